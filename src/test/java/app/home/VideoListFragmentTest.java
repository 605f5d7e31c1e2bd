/*
 * Checks the latest videos list opened from MainActivity's menu: its rows, a tap through to the
 * details, and an empty answer that arrives either while the list is shown or after it has been
 * left. The latest URL is swapped after MainActivity starts but before the menu step, because the
 * list reads it only when it opens.
 */
package app.home;

import static app.home.Screens.count;
import static app.home.Screens.subtitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.HD.statusvideo.ActivityVideoDetails;
import com.example.util.AppHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    @Test
    public void theLatestVideosAreShownNewestFirstAndATapOpensTheDetails() {
        Device d = Screens.main();
        d.step("menu:menu_go_latest");

        assertEquals("Latest Videos", subtitle(d));
        assertEquals(8, count(d, "rv_video"));
        d.step("item:rv_video:0");
        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        // Row 0 is Diwali Lights, the newest entry.
        assertEquals("Diwali Lights", ((TextView) d.top().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anEmptyAnswerShowsNoDataAndNoList() {
        Device d = Screens.main();
        AppHelper.latestVideosUrl = Screens.EMPTY;
        d.step("menu:menu_go_latest");

        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // Screens.count returns -1 when no adapter was set, so the empty answer must leave the
        // list without one.
        assertEquals(-1, count(d, "rv_video"));
    }

    @Test
    public void leavingTheListBeforeAnEmptyAnswerArrivesShowsNothing() {
        Device d = Screens.main();
        AppHelper.latestVideosUrl = Screens.EMPTY;
        List<Runnable> held = Screens.holdTasks();
        d.step("menu:menu_go_latest");
        // The list is left for Favourites while its request is still held, so the empty answer
        // arrives afterwards.
        d.step("menu:menu_go_favourite");
        Screens.runHeld(held);

        // The list that is no longer shown must not raise a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Favourites", subtitle(d));
    }
}
