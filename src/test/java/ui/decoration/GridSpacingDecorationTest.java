/*
 * Compares the insets of six items in a three-column grid with 30 px spacing.
 */
package ui.decoration;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {
    private static String grid(boolean includeEdge) {
        return TestList.offsets(TestList.laidOut(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3),
                new GridSpacingDecoration(100, 3, 30, includeEdge), 6));
    }

    @Test
    public void withEdgesTheOuterColumnsGetTheFullSpacingAndTheFirstRowATop() {
        // Across the columns, left falls 30, 20, 10 and right rises 10, 20, 30, so each item's
        // pair sums to 40.
        assertEquals("30/10/30/30/100 20/20/30/30/100 10/30/30/30/100 30/10/0/30/100 20/20/0/30/100 10/30/0/30/100",
                grid(true));
    }

    @Test
    public void withoutEdgesOnlyInnerGapsAndRowsAfterTheFirstGetSpacing() {
        // Here each pair sums to 20, the outer sides get 0, and only the second row has a top.
        assertEquals("0/20/0/30/100 10/10/0/30/100 20/0/0/30/100 0/20/30/30/100 10/10/30/30/100 20/0/30/30/100",
                grid(false));
    }
}
