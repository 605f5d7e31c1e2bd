/*
 * Checks the categories page: opened from the drawer menu it lists three categories with Love
 * first, and a tap shows that category's three videos under its name. Going through the home
 * category button also reaches a video's details, and an empty answer from catListUrl gives the
 * no-data toast and no list.
 */
package app.home;

import static app.home.Screens.count;
import static app.home.Screens.subtitle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.HD.statusvideo.ActivityVideoDetails;
import com.example.util.AppHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Test
    public void theDrawersCategoriesAreShownAndATileOpensThatCategorysVideos() {
        Device d = Screens.main();
        d.step("menu:menu_go_category");

        assertEquals("Categories", subtitle(d));
        assertEquals(3, count(d, "rv_video"));
        assertEquals("Love", ((TextView) Screens.row(d, "rv_video", 0).findViewById(R.id.text)).getText().toString());
        d.step("item:rv_video:0");
        assertEquals("Love", subtitle(d));
        assertEquals(3, count(d, "rv_video"));
    }

    @Test
    public void aVideoOfACategoryOpenedFromHomeOpensItsDetails() {
        Device d = Screens.main();
        // Three steps: the home category button, then the second row, then the first row of the
        // list that follows.
        d.step("click:btn_cat_video");
        d.step("item:rv_video:1");
        d.step("item:rv_video:0");

        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        assertEquals("Funny Cat Moments", ((TextView) d.top().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anEmptyAnswerShowsNoDataAndNoList() {
        Device d = Screens.main();
        // Swapped after the main screen is up, so only the category list request gets the empty
        // answer.
        AppHelper.catListUrl = Screens.EMPTY;
        d.step("menu:menu_go_category");

        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, count(d, "rv_video"));
    }
}
