/*
 * Drives the home feed through the shared Device steps and checks what it shows and where each tap
 * leads. Screens.home() reaches the feed from the launch, past the intro and the update dialog,
 * with the New Apps row on. Screens.main() starts MainActivity by itself with the config defaults,
 * so that row stays hidden. Several tests swap an AppHelper URL for an error file before the
 * screen starts, because each request reads its field when it runs. One test holds the app's
 * AsyncTasks so that an answer can arrive after the user has left home.
 */
package app.home;

import static app.home.Screens.count;
import static app.home.Screens.subtitle;
import static app.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.HD.statusvideo.ActivityVideoDetails;
import com.HD.statusvideo.TrendingActivity;
import com.example.util.AppHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void theHomeFeedShowsTheBannersTheRowsWithTheirCountsAndTheNewApps() {
        Device d = Screens.home();

        ViewPager pager = (ViewPager) d.visible("viewPager");
        // Two banners are served, so the pager can only move between pages 0 and 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("8 Videos", text(d, "txt_latest_video_no"));
        assertEquals("8 Videos", text(d, "txt_all_video_no"));
        assertEquals("3 Categories", text(d, "txt_cat_video_no"));
        assertEquals("3 New Apps", text(d, "txt_all_inapp_number"));
        // The row's count text and its list size both come from the same 3 promoted apps.
        assertEquals(3, count(d, "rv_all_inapp"));
        // After the first wait the pager has moved to page 1; after the next it wraps back to page
        // 0, since a count of 2 has no page 2.
        d.step("wait:5");
        assertEquals(1, pager.getCurrentItem());
        d.step("wait:2.5");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theNewAppsRowIsHiddenWhenShowTrendingAppsIsOff() {
        Device d = Screens.main();

        // When the flag is off, the header and the list are hidden outright rather than left
        // empty.
        assertEquals(View.GONE, d.view("lay_all_text_inapp").getVisibility());
        assertEquals(View.GONE, d.view("rv_all_inapp").getVisibility());
    }

    @Test
    public void aBannerTapOpensItsUrl() {
        Device d = Screens.main();
        d.step("item:viewPager:0");

        // Device.started() records each started intent as its action followed by its data, so this
        // matches the view intent for banner 0's link.
        assertTrue(d.started().contains("android.intent.action.VIEW https://www.statusvideo.example/top-love"));
    }

    @Test
    public void aBannerWithAnEmptyUrlShowsTheNoUrlToast() {
        Device d = Screens.main();
        d.step("item:viewPager:1");

        assertEquals("No link for this item", ShadowToast.getTextOfLatestToast());
        // The empty link starts no view intent at all.
        assertFalse(d.started().toString().contains("VIEW"));
    }

    @Test
    public void seeAllLatestOpensLatestWithItsDrawerItemCheckedAndBackReturnsHome() {
        Device d = Screens.main();
        d.step("click:btn_latest_video");

        assertEquals("Latest Videos", subtitle(d));
        // Latest is the drawer's second item, while All Videos and Categories below are bottom bar
        // items 2 and 1.
        assertTrue(((NavigationView) d.view("navigation_view")).getMenu().getItem(1).isChecked());
        assertEquals(8, count(d, "rv_video"));
        // Back pops the list, restores the Home subtitle and shows the banner pager again.
        d.step("back");
        assertEquals("Home", subtitle(d));
        assertTrue(d.view("viewPager").isShown());
    }

    @Test
    public void seeAllVideosOpensAllVideosWithItsBottomItemCheckedAndBackReturnsHome() {
        Device d = Screens.main();
        d.step("click:btn_all_video");

        assertEquals("All Videos", subtitle(d));
        assertTrue(((BottomNavigationView) d.view("bottom_navigation")).getMenu().getItem(2).isChecked());
        assertEquals(8, count(d, "rv_video"));
        d.step("back");
        assertEquals("Home", subtitle(d));
        assertTrue(d.view("viewPager").isShown());
    }

    @Test
    public void seeAllCategoriesOpensTheCategoriesWithTheirBottomItemCheckedAndBackReturnsHome() {
        Device d = Screens.main();
        d.step("click:btn_cat_video");

        assertEquals("Categories", subtitle(d));
        assertTrue(((BottomNavigationView) d.view("bottom_navigation")).getMenu().getItem(1).isChecked());
        // Categories reuse rv_video, which here holds 3 category tiles instead of videos.
        assertEquals(3, count(d, "rv_video"));
        d.step("back");
        assertEquals("Home", subtitle(d));
        assertTrue(d.view("viewPager").isShown());
    }

    @Test
    public void aCategoryTileOpensThatCategorysVideosWithItsNameAsSubtitle() {
        Device d = Screens.main();
        // Tile 1 is the Funny category: its name becomes the subtitle and its 3 videos fill the
        // list.
        d.step("item:rv_cat_video:1");

        assertEquals("Funny", subtitle(d));
        assertEquals(3, count(d, "rv_video"));
    }

    @Test
    public void theNewAppsButtonOpensTheTrendingApps() {
        Device d = Screens.home();
        d.step("click:btn_all_inapp");

        assertEquals(TrendingActivity.class, d.top().getClass());
    }

    @Test
    public void aPromotedAppOpensItsLink() {
        Device d = Screens.home();
        d.step("item:rv_all_inapp:1");

        assertTrue(d.started().contains("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.example.quotes"));
    }

    @Test
    public void aVideoOpensItsDetails() {
        Device d = Screens.main();
        d.step("item:rv_all_video:1");

        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        // Row 1 of the home all-videos list is Romantic Rain, and the details screen shows that
        // title.
        assertEquals("Romantic Rain", ((TextView) d.top().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anEmptyBannerAnswerShowsNoDataAndRequestsNothingMore() {
        // This is set before the activity starts, because the banner request reads the field when
        // it runs.
        AppHelper.homeBannerUrl = Screens.EMPTY;
        Device d = Screens.main();

        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // The latest list never gets an adapter and its count text stays empty, which shows that
        // nothing was requested after the empty banner answer.
        assertNull(((androidx.recyclerview.widget.RecyclerView) d.view("rv_latest_video")).getAdapter());
        assertEquals("", ((TextView) d.view("txt_latest_video_no")).getText().toString());
    }

    @Test
    public void aVideoEntryMissingAKeyEndsParsingWithTheEntriesBeforeItShown() {
        AppHelper.homeVideosUrl = Screens.MISSING_KEY;
        Device d = Screens.main();

        // Parsing stops at the entry that lacks a key, so the 1 entry before it is kept and no
        // categories are shown.
        assertEquals("1 Videos", text(d, "txt_latest_video_no"));
        assertEquals(1, count(d, "rv_latest_video"));
        assertEquals("0 Categories", text(d, "txt_cat_video_no"));
    }

    @Test
    public void leavingHomeBeforeAnEmptyHomeDataAnswerArrivesShowsNothing() {
        AppHelper.homeVideosUrl = Screens.EMPTY;
        // From here on, each AsyncTask the app starts is held, so the test decides when each
        // answer arrives.
        List<Runnable> held = Screens.holdTasks();
        Device d = Screens.main();
        // Releases the tasks started at launch; any task they start stays held until after the
        // menu has moved to Latest.
        Screens.runHeld(held);
        d.step("menu:menu_go_latest");
        Screens.runHeld(held);

        // The late empty answer must not raise a toast once home is gone.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Latest Videos", subtitle(d));
    }
}
