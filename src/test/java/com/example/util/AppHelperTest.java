/*
 * Robolectric checks of two AppHelper size helpers on a resumed activity. The expected numbers
 * assume the screen the comments give: 720 px wide at 2 px per dp.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dpToPxScalesByTheDensityAndTruncates() {
        // 10.3 dp × 2 = 20.6 px, so expecting 20 pins down that the fraction is cut off, not
        // rounded.
        assertEquals(20, AppHelper.dpToPx(activity, 10.3f)); // xhdpi: 2 px per dp
    }

    @Test
    public void computeItemWidthSplitsTheScreenIntoColumnsBetweenPaddings() {
        // 720 px wide, 16 dp = 32 px padding four times: (720 - 128) / 3 = 197 (remainder dropped)
        assertEquals(197, AppHelper.computeItemWidth(activity, 3, 16));
    }
}
