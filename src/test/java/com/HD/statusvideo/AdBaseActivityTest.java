/*
 * Tests of how ads shape the app's screens, each run under Robolectric. An interstitial holds a
 * navigation back until the main looper's posted work runs. The main interstitial is loaded and
 * shown on a count of navigations. Banners and prefetches appear in the views and the log. The
 * storage-permission answer either loads the in-app feed or explains the refusal. A screen that
 * has gone into the background ignores its interstitial request.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.greedygame.core.adview.GGAdview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class AdBaseActivityTest {
    /**
     * The test process's application, used to read Robolectric's record of started activities and
     * to set preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper that are due now; the tests call it to release work
     * that the ad code has posted.
     */
    private static void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoadedInterstitialShowsAndTheNavigationWaitsForItToClose() {
        Device device = new Device(null);
        device.step("start:TrendingActivity:action=int:1");

        // The click shows the loaded interstitial first, so no activity may start yet.
        device.view("btnNextScreen").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once the posted work has run, the held-back navigation goes ahead and MainActivity is
        // started.
        runPostedWork();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheMainInterstitialOnEveryGridColumnsThNavigationGoesThroughIt() {
        // Switches on the main interstitial, which the pass-counting navigation below depends on.
        AppPrefs.setShowMainInst(app, true);
        Device device = new Device(null);
        device.step("start:MainActivity");
        MainActivity main = (MainActivity) device.top();
        Intent about = new Intent(main, ActivityAboutUs.class);

        // The screenPassCountLimit-th navigation loads the main interstitial; the next
        // screenPassCountLimit-th waits for it.
        for (int i = 1; i < 2 * AppHelper.screenPassCountLimit; i++) main.handleIntent(about);
        // Lets the interstitial loaded during the loop finish its posted work before the next
        // navigation.
        runPostedWork();
        // With a limit of 3, the loop above made five navigations, and this is the sixth, which
        // should wait for the interstitial.
        main.handleIntent(about);
        int started = 0;
        while (shadowOf(app).getNextStartedActivity() != null) started++;
        // Every navigation but the last started at once, so the last one was held back.
        assertEquals(2 * AppHelper.screenPassCountLimit - 1, started);
        // Releasing the posted work lets the held-back navigation to the about screen start.
        runPostedWork();

        assertEquals(about.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void bannersShowWhenLoadedAndPrefetchesReport() {
        Device device = new Device(null);

        device.step("start:TrendingActivity");

        // The placeholder's first child must be a visible GGAdview, which means the banner loaded
        // and was attached.
        ViewGroup banner = (ViewGroup) device.view("bigBannerPlaceholder2");
        assertTrue(banner.getChildAt(0) instanceof GGAdview && banner.getChildAt(0).isShown());
        // Looks for a log line under the ADS tag that ends with the main native unit id, which
        // shows that the prefetch happened.
        assertTrue(ShadowLog.getLogsForTag("ADS").stream().anyMatch(
                log -> log.msg.endsWith("prefetched  unit id = " + AppHelper.mainNativeUnit)));
    }

    @Test
    public void aGrantedPermissionRequestLoadsTheInAppFeed() {
        Device device = askedForStorage();

        // Delivers the grant straight to the activity's result callback with request code 1, as if
        // the user had answered the dialog.
        device.top().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets the feed load finish, after which the saved in-app version is 1.
        device.settle();

        assertEquals(1, new AppPrefs().getInappVersion(app));
    }

    @Test
    public void aRefusedPermissionRequestShowsTheExplainingDialog() {
        Device device = askedForStorage();

        device.top().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        // A denial brings up the alert dialog with this exact message, typos included.
        assertEquals("Please provide this permission inorder to user the app",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With the permission refused, no feed is loaded and the saved version stays 0.
        assertEquals(0, new AppPrefs().getInappVersion(app));
    }

    @Test
    public void afterOnStopShowInterstitialThenDoesNothing() {
        Device device = new Device(null);
        device.step("start:TrendingActivity:action=int:1");
        Activity trending = device.top();
        // Starting another screen on top sends the trending screen through onStop before its
        // button is clicked.
        device.step("start:ActivityAboutUs");

        // The full R path is needed because this file does not import that package's R.
        trending.findViewById(com.honeydew.videostatuslyrical.statusdownloader.R.id.btnNextScreen).performClick();
        device.settle();

        // The stopped screen must not navigate, so the about screen stays on top.
        assertEquals(ActivityAboutUs.class, device.top().getClass());
    }

    /** The splash (its ad off) asks for the storage permission that this device has not granted. */
    private Device askedForStorage() {
        // With the splash ad off, the splash stays on screen and makes the permission request
        // itself.
        AppPrefs.setShowSplashInst(app, false);
        Device device = new Device(null);
        // The denial must come before the launch, or the splash would find the permission granted
        // and never ask.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        device.launch();
        // Checks that the first permission in the splash's last request is the storage one.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(device.top()).getLastRequestedPermission().requestedPermissions[0]);
        return device;
    }
}
