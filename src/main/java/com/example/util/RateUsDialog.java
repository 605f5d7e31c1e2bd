/*
 * Shows a rating prompt built from the rate_us layout unless AppPrefs records that the user has
 * already rated. show stores the context, a new dialog and the callback in static fields, and
 * setupAndShow then wires three controls to them. setupAndShow reads those fields, so it must only
 * run after show. Every control, cancel included, calls onRated and dismisses the dialog; the two
 * rate controls also open this app's store page.
 */
package com.example.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.honeydew.videostatuslyrical.statusdownloader.R;

public class RateUsDialog {

    /**
     * Static fields, so they keep the last show call's context and dialog until the next call
     * replaces them.
     */
    static Context context;
    static Dialog dialog;
    static RateUsCallback callback;

    public static void setupAndShow() {
        // When the user has already rated, the dialog created by show is never displayed.
        if (AppPrefs.getHasRated(context)) {
            return;
        }

        // A transparent window background means only the layout's own drawing is visible, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView rateUsImage = dialog.findViewById(R.id.rating_image);
        com.bumptech.glide.Glide.with(context).load(R.drawable.rate_us)
                .into(rateUsImage);


        LinearLayout rateUs = dialog.findViewById(R.id.rateUs);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = context.getPackageName();
                AppHelper.openPlayStoreApp(context, packageName);
                if (callback != null) {
                    callback.onRated();
                }
                dialog.dismiss();
            }
        });

        Button btnRate = dialog.findViewById(R.id.btn_rate_us);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = context.getPackageName();
                AppHelper.openPlayStoreApp(context, packageName);
                if (callback != null) {
                    callback.onRated();
                }
                dialog.dismiss();
            }
        });
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel also reports onRated, so this callback does not let callers tell a
                // dismissal from a rating.
                if (callback != null) {
                    callback.onRated();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called after either rate control or cancel, just before the dialog is dismissed.
     */
    public interface RateUsCallback {
        public void onRated();
    }

    public static void show(Context c, RateUsCallback clb) {
        context = c;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.rate_us);
        callback = clb;
        setupAndShow();
    }
}
