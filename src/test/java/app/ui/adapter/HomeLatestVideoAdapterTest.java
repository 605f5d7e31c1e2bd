/*
 * Starts MainActivity by itself and runs the shared add-then-remove heart check on row 0 of the
 * home latest videos list.
 */
package app.ui.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.Screens;
import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class HomeLatestVideoAdapterTest {
    @Test
    public void theHeartOnAHomeLatestRowAddsThenRemovesTheFavouriteWithToastAndIcon() {
        Device d = Screens.main();

        Screens.assertHeartAddsThenRemoves(d, "rv_latest_video", 0);
    }
}
