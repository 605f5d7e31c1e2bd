/*
 * Checks favourites through the heart controls. Hearts on the latest-video rows and the details
 * screen's menu heart add videos, the favourites page lists them, and removing one on its details
 * leaves the list empty on return. menuHeart reads the drawable resource the toolbar's menu_fav
 * icon was created from, so a test can tell the filled heart from the outlined one.
 */
package app.home;

import static app.home.Screens.count;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.HD.statusvideo.ActivityVideoDetails;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {
    private static String title(Device d, int n) {
        return ((TextView) Screens.row(d, "rv_video", n).findViewById(R.id.text)).getText().toString();
    }

    private static int menuHeart(Device d) {
        Toolbar toolbar = d.top().findViewById(R.id.toolbar);
        // getCreatedFromResId gives the drawable resource id the icon was created from, which the
        // tests compare with heart_filled and heart_outlined.
        return org.robolectric.Shadows.shadowOf(toolbar.getMenu().findItem(R.id.menu_fav).getIcon()).getCreatedFromResId();
    }

    @Test
    public void theFavouritesAreListedAsTheyAreEachTimeAndATapOpensTheDetails() {
        Device d = Screens.main();
        Screens.row(d, "rv_latest_video", 0).findViewById(R.id.image_add_to_fav).performClick();
        d.step("menu:action_favorite");
        assertEquals(1, count(d, "rv_video"));
        // Going home and back to favourites checks that the page is rebuilt with both additions
        // rather than keeping the earlier single row.
        d.step("menu:action_home");
        Screens.row(d, "rv_latest_video", 1).findViewById(R.id.image_add_to_fav).performClick();
        d.step("menu:action_favorite");

        assertEquals("Favourites", Screens.subtitle(d));
        assertEquals(2, count(d, "rv_video"));
        // Videos are listed in the order they were added: Diwali Lights at row 0, Funny Cat
        // Moments at row 1.
        assertEquals("Funny Cat Moments", title(d, 1));
        d.step("item:rv_video:0");
        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        assertEquals("Diwali Lights", ((TextView) d.top().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void theDetailsMenuHeartAddsTheVideoWithItsToastAndIcon() {
        Device d = Screens.main();
        d.step("item:rv_all_video:1");
        d.step("menu:menu_fav");

        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_filled, menuHeart(d));
        d.step("back");
        d.step("menu:action_favorite");
        assertEquals("Romantic Rain", title(d, 0));
    }

    @Test
    public void aFavouriteRemovedOnItsDetailsIsGoneFromTheListOnReturn() {
        Device d = Screens.main();
        Screens.row(d, "rv_latest_video", 0).findViewById(R.id.image_add_to_fav).performClick();
        d.step("menu:action_favorite");
        d.step("item:rv_video:0");
        assertEquals(R.drawable.heart_filled, menuHeart(d));
        d.step("menu:menu_fav");

        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_outlined, menuHeart(d));
        // After back, the favourites list is read again, so the removed video no longer counts.
        d.step("back");
        assertEquals("Favourites", Screens.subtitle(d));
        assertEquals(0, count(d, "rv_video"));
    }
}
