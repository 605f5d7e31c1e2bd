/*
 * Drives the main screen's all-videos page through Device steps: with the default answer eight
 * videos are listed and tapping the fourth opens its details; with AppHelper.allVideosUrl pointed
 * at Screens.EMPTY a no-data toast appears and no list is found.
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
public class AllVideoFragmentTest {
    @Test
    public void allVideosAreShownAndATapOpensTheDetails() {
        Device d = Screens.main();
        d.step("menu:action_video");

        assertEquals("All Videos", subtitle(d));
        assertEquals(8, count(d, "rv_video"));
        d.step("item:rv_video:3");
        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        assertEquals("Funny Cat Moments", ((TextView) d.top().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anEmptyAnswerShowsNoDataAndNoList() {
        Device d = Screens.main();
        // The URL is swapped after Screens.main() and before the menu step, so only the all-videos
        // request gets the empty answer.
        AppHelper.allVideosUrl = Screens.EMPTY;
        d.step("menu:action_video");

        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, count(d, "rv_video"));
    }
}
