/*
 * Checks one category's videos: from the category menu the third row, Festival, lists two videos
 * under its name, and the second opens its details. With catVideosUrl set to Screens.EMPTY plus
 * ?cat_id= the same steps give the no-data toast and no list.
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
public class CategoryVideoFragmentTest {
    @Test
    public void aCategorysVideosAreShownUnderItsNameAndATapOpensTheDetails() {
        Device d = Screens.main();
        d.step("menu:action_category");
        d.step("item:rv_video:2");

        assertEquals("Festival", subtitle(d));
        assertEquals(2, count(d, "rv_video"));
        d.step("item:rv_video:1");
        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        assertEquals("New Year Wishes", ((TextView) d.top().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anEmptyAnswerShowsNoDataAndNoList() {
        Device d = Screens.main();
        // Set after main() and before the category steps, so the category list still loads and
        // only the video request for the tapped category gets the empty answer.
        AppHelper.catVideosUrl = Screens.EMPTY + "?cat_id=";
        d.step("menu:action_category");
        d.step("item:rv_video:2");

        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, count(d, "rv_video"));
    }
}
