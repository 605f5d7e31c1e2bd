/*
 * Tests of the trending-apps screen, run under Robolectric. launchedWithTheFeed first lets the
 * launch save the in-app feed to AppPrefs, then opens the screen with the action extra. The screen
 * fills the grid from the saved feed, and a tapped item opens its app's store page. Next leads on
 * to the main screen. The screen shows the no-apps text for an empty list and hides both views
 * when the trending-apps preference is off.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.util.AppPrefs;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class TrendingActivityTest {

    /** After the launch has saved the feed: the screen reads the saved feed once, when it opens. */
    private static Device launchedWithTheFeed() {
        Device device = new Device(null).launch();
        // Settles up to 50 times, stopping as soon as the saved feed JSON is no longer empty, so
        // the screen opened next has a feed to read.
        for (int i = 0; i < 50 && new AppPrefs().getInappJson(RuntimeEnvironment.getApplication()).isEmpty(); i++) {
            device.settle();
        }
        // The action extra is what shows the Next button, as the hidden-Next test below confirms.
        device.step("start:TrendingActivity:action=int:1");
        return device;
    }

    @Test
    public void theGridShowsEachAppsNameAndRatingWithItsIcon() {
        RecyclerView grid = (RecyclerView) launchedWithTheFeed().view("rvInApp");

        // The feed saved at launch holds three apps.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The first row's view is taken from the layout manager at position 0.
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Photo Frames", ((TextView) first.findViewById(R.id.appName)).getText().toString());
        assertEquals("4.5", ((TextView) first.findViewById(R.id.appRating)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.appIcon)).getDrawable());
    }

    @Test
    public void aTapOpensTheStorePageOfItsAppId() {
        Device device = launchedWithTheFeed();

        // An "item:" step taps the row at the given position in the named RecyclerView.
        device.step("item:rvInApp:2");

        assertTrue(device.started().contains(
                "com.android.vending/.AssetBrowserActivity market://details?id=com.example.ringtones"));
    }

    @Test
    public void nextFromTheSplashLeadsOnToTheMainScreen() {
        // With the splash ad on, the launch ends on the trending screen, whose Next button is then
        // clicked.
        Device device = new Device(null).launch();

        device.step("click:btnNextScreen");

        assertEquals(MainActivity.class, device.top().getClass());
    }

    @Test
    public void openedWithoutTheActionExtraNextIsHidden() {
        Device device = new Device(null);

        device.step("start:TrendingActivity");

        assertFalse(device.view("btnNextScreen").isShown());
    }

    @Test
    public void withNoAppsTheNoTrendingAppsTextShowsInsteadOfTheGrid() {
        AppPrefs saved = new AppPrefs();
        // Saves a feed whose list is empty, along with version 1, before the screen opens.
        saved.setInappJson(RuntimeEnvironment.getApplication(), "{\"version\":1,\"list\":[]}");
        saved.setInappVersion(RuntimeEnvironment.getApplication(), 1);
        Device device = new Device(null);

        device.step("start:TrendingActivity");

        assertTrue(device.view("noTrendingAppAvailable").isShown());
        assertFalse(device.view("rvInApp").isShown());
    }

    @Test
    public void withShowTrendingAppsOffTheGridStaysHiddenThoughAppsExist() {
        Device device = launchedWithTheFeed();
        // Turning the preference off after the launch and opening the screen again shows that the
        // preference alone hides the grid.
        AppPrefs.setShowTrendingApps(RuntimeEnvironment.getApplication(), false);
        device.step("start:TrendingActivity:action=int:1");

        assertFalse(device.view("rvInApp").isShown());
        assertFalse(device.view("noTrendingAppAvailable").isShown());
    }
}
