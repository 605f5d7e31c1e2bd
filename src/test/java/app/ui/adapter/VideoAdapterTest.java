/*
 * Opens Latest Videos from MainActivity's menu and runs the shared add-then-remove heart check on
 * row 0 of its list.
 */
package app.ui.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.Screens;
import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class VideoAdapterTest {
    @Test
    public void theHeartOnALatestRowAddsThenRemovesTheFavouriteWithToastAndIcon() {
        Device d = Screens.main();
        d.step("menu:menu_go_latest");

        Screens.assertHeartAddsThenRemoves(d, "rv_video", 0);
    }
}
