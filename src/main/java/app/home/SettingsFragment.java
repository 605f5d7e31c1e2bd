/*
 * Builds a settings screen. Its notification switch mirrors a flag held by the application object,
 * and its three rows open the about page, the privacy page and the developer page. All wiring
 * happens in onCreateView, while onCreateOptionsMenu empties the options menu whenever this screen
 * provides it.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.HD.statusvideo.ActivityAboutUs;
import com.HD.statusvideo.ActivityPrivacy;
import com.HD.statusvideo.MyApplication;
import com.example.util.AppHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.onesignal.OneSignal;

public class SettingsFragment extends Fragment {
    MyApplication app;
    SwitchCompat notificationSwitch;
    LinearLayout aboutLayout, privacyLayout, rateLayout;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item, including any the host activity added, so no menu entries show for
        // this screen.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the menu would
        // not be cleared.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Kept in a field so the switch listener can write the preference later, after
        // onCreateView has returned.
        app = MyApplication.getInstance();

        notificationSwitch = rootView.findViewById(R.id.switch_notification);
        aboutLayout = rootView.findViewById(R.id.lytAbout);
        privacyLayout = rootView.findViewById(R.id.lytPrivacy);
        rateLayout = rootView.findViewById(R.id.lytRateApp);


        // The stored state is applied before the listener is attached, so this first setChecked
        // triggers neither a preference write nor a OneSignal call.
        notificationSwitch.setChecked(app.isNotificationEnabled());

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The preference is stored first, then the same value is passed to OneSignal. Both
                // happen on every toggle.
                app.setNotificationEnabled(b);
                OneSignal.setSubscription(b);
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), ActivityAboutUs.class);
                // Launches with the hosting activity as context; requireActivity throws if the
                // fragment is no longer attached when the row is clicked.
                startActivity(intent);
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), ActivityPrivacy.class);
                startActivity(intent);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getContext() as the argument, not requireActivity() like the other two links.
                AppHelper.openDeveloperPage(getContext());
            }
        });

        return rootView;
    }

}
