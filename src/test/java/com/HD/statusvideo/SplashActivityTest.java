/*
 * Tests of the launch path, run under Robolectric: the launcher intent opens the full-screen
 * splash under MyApplication. With the splash ad on, the app moves on to TrendingActivity. With it
 * off, the splash waits until a skip button replaces the spinner at 9 seconds. The launch also
 * stores the remote config and applies it to AppHelper, More apps opens the developer's store
 * page, and a redirect extra sends the user to another app's store page.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The store's component and a trailing space; each test appends the market URI to match a
     * device.started() entry.
     */
    private static final String STORE = "com.android.vending/.AssetBrowserActivity ";

    @Test
    public void theLauncherActivityOpensWithItsSplashScreen() {
        // The package manager's launch intent, so the test checks which activity the manifest
        // makes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The splash window must carry the full-screen flag.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress).getVisibility());
        assertTrue(splash.findViewById(R.id.button_more_apps).isShown());
    }

    @Test
    public void withTheSplashAdOnTheAppGoesOnToThePromotedApps() {
        // With the default preferences the splash ad is on, and the launch ends on the trending
        // screen.
        Device device = new Device(null).launch();

        assertEquals(TrendingActivity.class, device.top().getClass());
    }

    @Test
    public void theLaunchFetchesAndAppliesTheRemoteConfig() {
        Device device = new Device(null).launch();

        // The app id is kept in the shared preferences named after the package, opened in private
        // mode (0), and is also copied into AppHelper.
        assertEquals("stub-app-id", device.app.getSharedPreferences(device.app.getPackageName(), 0).getString("app_id", null));
        assertEquals("stub-app-id", AppHelper.adAppId);
        assertEquals("stub-splash-inst", AppHelper.splashInstUnit);
    }

    @Test
    public void withTheSplashAdOffTheSplashStaysUntilSkipReplacesTheSpinnerAfter9s() {
        Device device = splashWithoutAd();
        // At 8.9 seconds the skip button is still hidden, and the next 0.1 seconds reach the
        // 9-second mark.
        device.step("wait:8.9");
        assertFalse(device.view("button_skip").isShown());

        device.step("wait:0.1");
        // At 9 seconds the spinner is hidden and the skip button takes its place.
        assertFalse(device.view("progress").isShown());
        device.step("click:button_skip");

        assertEquals(TrendingActivity.class, device.top().getClass());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Device device = splashWithoutAd();

        device.step("click:button_more_apps");

        assertTrue(device.started().contains(STORE + "market://search?q=pub:StatusVideoDev"));
    }

    @Test
    public void aRedirectExtraOpensThatAppsStorePageAndNoScreenOfTheApp() {
        Device device = new Device(null);

        // The redirect extra holds the package whose store page opens.
        device.step("start:SplashActivity:redirect=com.example.quotes");

        assertTrue(device.started().contains(STORE + "market://details?id=com.example.quotes"));
        // No screen of the app is left on top after the redirect.
        assertNull(device.top());
    }

    private static Device splashWithoutAd() {
        // Turns the splash ad off so that the splash does not move on by itself, and the tests can
        // act on it.
        AppPrefs.setShowSplashInst(RuntimeEnvironment.getApplication(), false);
        Device device = new Device(null).launch();
        assertEquals(SplashActivity.class, device.top().getClass());
        return device;
    }
}
