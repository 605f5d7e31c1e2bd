/*
 * Follows the update flow through Device. A launch runs the remote config fetch, and the tests
 * read what it stored in AppPrefs and in AppHelper's static fields: once as fetched, and once with
 * the fetch URL property cleared so the defaults stay. With the update flags preset, MainActivity
 * shows the update dialog. Its update-now button opens the app's store page, and for a forced
 * update either button leaves no activity on the stack.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.HD.statusvideo.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The flags are written before the start step, so MainActivity already has them when it is
     * created.
     */
    private Device startMainWithUpdate(boolean force) {
        AppPrefs.setUpdateAvailable(app, true);
        AppPrefs.setForceUpdate(app, force);
        Device d = new Device(null);
        d.step("start:MainActivity");
        return d;
    }

    @Test
    public void theLaunchFetchesThePublishedValuesStoresThemAndMarksTheUpdate() {
        new Device(null).launch();

        assertTrue(AppPrefs.isUpdateAvailable(app));
        assertFalse(AppPrefs.isForceUpdate(app));
        assertTrue(AppPrefs.isShowTrendingApps(app));
        assertEquals(3, AppPrefs.getScreenPassCountLimit(app));
        assertEquals("stub-search-inst", AppHelper.searchInstUnit);
        assertEquals("market://search?q=pub:StatusVideoDev", AppHelper.marketSearchUrl);
        assertEquals("https://api.statusvideo.example/privacy.html", AppHelper.websiteUrl);
        assertEquals("https://api.statusvideo.example/videostatus/php/api.php?settings", AppHelper.settingsUrl);
    }

    @Test
    public void aFailedFetchLeavesTheDefaultsAndMarksNoUpdate() {
        // clearProperty hands back the old value so the finally block can restore it for later
        // tests.
        String url = System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY);
        try {
            new Device(null).launch();
        } finally {
            System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, url);
        }

        assertFalse(AppPrefs.isUpdateAvailable(app));
        assertFalse(AppPrefs.isShowTrendingApps(app));
        assertEquals("YOUR_FLOAT_SLOT_D", AppHelper.searchInstUnit);
        assertEquals("market://search?q=pub:ExampleDev", AppHelper.marketSearchUrl);
    }

    @Test
    public void withAnUpdateMainShowsTheDialogAndUpdateNowOpensTheStorePage() {
        Device d = startMainWithUpdate(false);
        assertEquals(app.getString(R.string.update_message),
                ((TextView) d.dialog().findViewById(android.R.id.message)).getText().toString());

        // android:button1 is the platform id android.R.id.button1, the dialog's positive button;
        // Device looks it up in the android package.
        d.step("click:android:button1");
        assertTrue(d.started().contains("android.intent.action.VIEW market://details?id=" + app.getPackageName()));
        // The store intent leaves the app, so Device only records it, and MainActivity is still on
        // top.
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void aForcedUpdateClosesTheScreenOnCancel() {
        Device d = startMainWithUpdate(true);
        d.step("click:android:button2");

        // top() is null only once Device has removed every activity from its stack, here after the
        // screen finished.
        assertNull(d.top());
    }

    @Test
    public void aForcedUpdateClosesTheScreenWhenLeftThroughUpdateNow() {
        Device d = startMainWithUpdate(true);
        d.step("click:android:button1");

        assertNull(d.top());
    }
}
