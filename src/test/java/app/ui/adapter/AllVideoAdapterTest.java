/*
 * Opens the search screen with the query Love and runs the shared add-then-remove heart check on
 * row 0 of its results list.
 */
package app.ui.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.Screens;
import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class AllVideoAdapterTest {
    @Test
    public void theHeartOnASearchResultRowAddsThenRemovesTheFavouriteWithToastAndIcon() {
        Device d = new Device(null);
        d.step("start:ActivitySearch:search=Love");

        Screens.assertHeartAddsThenRemoves(d, "rv_video", 0);
    }
}
