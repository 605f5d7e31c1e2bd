/*
 * Opens All Videos through the action_video menu step and runs the shared add-then-remove heart
 * check on row 0 of its list.
 */
package app.ui.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.Screens;
import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {
    @Test
    public void theHeartOnAnAllVideosRowAddsThenRemovesTheFavouriteWithToastAndIcon() {
        Device d = Screens.main();
        d.step("menu:action_video");

        Screens.assertHeartAddsThenRemoves(d, "rv_video", 0);
    }
}
