/*
 * Opens the settings screen from MainActivity's menu and checks each entry. The notification
 * switch shows the stored flag, writes a change back and passes it on to OneSignal. About, Privacy
 * and Rate each open their own screen or intent. openSettings gives every test the same fresh
 * start.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.HD.statusvideo.ActivityAboutUs;
import com.HD.statusvideo.ActivityPrivacy;
import com.HD.statusvideo.MyApplication;
import com.example.util.AppHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private Device openSettings() {
        Device d = new Device(null);
        d.step("start:MainActivity");
        d.step("menu:menu_go_setting");
        return d;
    }

    @Test
    public void theNotificationSwitchShowsTheSettingAndStoresAndHandsOnAChange() {
        // Both the stored flag and OneSignal's subscribed field start false, so the switch must
        // open unchecked and one click must turn both on.
        MyApplication.getInstance().setNotificationEnabled(false);
        OneSignal.subscribed = false;
        Device d = openSettings();
        assertFalse(((CompoundButton) d.view("switch_notification")).isChecked());

        d.step("click:switch_notification");
        assertTrue(MyApplication.getInstance().isNotificationEnabled());
        assertTrue(OneSignal.subscribed);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Device d = openSettings();
        d.step("click:lytAbout");

        assertEquals(ActivityAboutUs.class, d.top().getClass());
        assertEquals("Version 1.0", ((TextView) d.view("text_version")).getText().toString());
        ArrayList<View> name = new ArrayList<>();
        // The app name may sit in any view of the About window, so the whole window is searched by
        // text.
        d.window().findViewsWithText(name, d.app.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(name.isEmpty());
    }

    @Test
    public void privacyLoadsThePrivacyPage() {
        Device d = openSettings();
        d.step("click:lytPrivacy");

        assertEquals(ActivityPrivacy.class, d.top().getClass());
        // The privacy WebView must have loaded AppHelper.websiteUrl.
        assertEquals(AppHelper.websiteUrl, shadowOf((WebView) d.view("web_privacy")).getLastLoadedUrl());
    }

    @Test
    public void rateOpensTheDevelopersPageInTheStore() {
        Device d = openSettings();
        d.step("click:lytRateApp");

        // The last started intent must be the store's browser activity, with the market search URL
        // as its data.
        assertEquals("com.android.vending/.AssetBrowserActivity " + AppHelper.marketSearchUrl,
                d.started().get(d.started().size() - 1));
    }
}
