/*
 * Lays out three items in a horizontal row with EdgeSpacingDecoration and compares each item's
 * insets and width.
 */
package ui.decoration;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeSpacingDecorationTest {
    @Test
    public void onlyTheFirstItemOfTheRowGetsLeftSpacingAndEachItemTheGivenWidth() {
        LinearLayoutManager row = new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false);
        // Only the first item has a left inset. With 20 px on every right side, neighbours sit 20
        // px apart, and each item takes the given width of 100 px.
        assertEquals("20/20/20/20/100 0/20/20/20/100 0/20/20/20/100",
                TestList.offsets(TestList.laidOut(row, new EdgeSpacingDecoration(100, 3, 20, true), 3)));
    }
}
