/*
 * Lays out two full-width items with SpacingItemDecoration and reads back their insets, their
 * width and the gap between them.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.decoration.TestList;

@RunWith(RobolectricTestRunner.class)
public class SpacingItemDecorationTest {
    @Test
    public void everySideGetsTheDimensionSoNeighboursSitTwiceItApart() {
        RecyclerView list = TestList.laidOut(new LinearLayoutManager(RuntimeEnvironment.getApplication()),
                new SpacingItemDecoration(RuntimeEnvironment.getApplication(), R.dimen.item_offset), 2);

        // Each 720 px row loses 8 px on both sides, so each item is 720 - 16 = 704 px wide.
        assertEquals("8/8/8/8/704 8/8/8/8/704", TestList.offsets(list)); // item_offset 4dp = 8 px
        // The first item's 8 px bottom inset plus the second's 8 px top inset: 16 px.
        assertEquals(16, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }
}
