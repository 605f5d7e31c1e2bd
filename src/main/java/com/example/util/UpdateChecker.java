/*
 * Sets up remote config and starts a fetch whose results RemoteConfigFetchListener and then
 * ActivateCompleteListener apply. It also shows a dialog that sends the user to the store listing.
 * The constructor initialises Firebase and the config settings before any fetch can be started.
 * ActivateCompleteListener reads the context and latestVersionCodeKey fields.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.honeydew.videostatuslyrical.statusdownloader.R;

public class UpdateChecker {

    /**
     * Name of the remote parameter compared with the installed versionCode.
     */
    String latestVersionCodeKey = "latest_version_code";

    Context context;


    public UpdateChecker(Context context){
        this.context=context;
        initRemoteConfig();
    }

    public void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The getters return these XML resource defaults for any parameter the fetch did not
        // supply.
        remoteConfig.setDefaultsAsync(R.xml.default_vals);
        // The interval is 1 * 10 * 60 = 600 seconds. A call within ten minutes of the last
        // successful fetch is served from cached values, and the listener still runs.
        remoteConfig.fetch(1 * 10 * 60).addOnCompleteListener(new RemoteConfigFetchListener(this, remoteConfig));
    }

    public void initRemoteConfig(){
        // Initialisation runs only when FirebaseApp.getApps reports an empty result, so building several
        // checkers repeats no setup.
        if(FirebaseApp.getApps(context).isEmpty()){
            FirebaseApp.initializeApp(context, FirebaseOptions.fromResource(context));
        }
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Built with no options, so the library's default settings apply.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
    }

    public void showUpdateDialog(final boolean finishActivity){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(context.getString(R.string.update_message));
        // Not cancelable, so back presses and outside touches leave the dialog open; only the
        // buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Tries the store app's market URI first; if no activity handles it, the same
                    // listing opens as a web URL.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                // Cancelling dismisses the dialog, which also runs the dismiss listener below.
                dialog.cancel();
            }
        });
        Log.e("TAG", "-**************************************************************************************************************");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finishActivity) {
                    ((Activity) context).finish();
                }
            }
        });
        // Runs after either button closes the dialog. With finishActivity true, the activity
        // therefore ends after Update now too, and context must then be an Activity for the cast.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishActivity) {
                    ((Activity) context).finish();
                }
            }
        });
        builder.show();
    }


}
