/*
 * Checks what a RecyclerTapListener reports for a quick tap and for a long hold on a four-item
 * TestList, next to the items' own click listeners. setUp records each child's own clicks by
 * position, and the listener's callbacks as "click n" or "long n". press holds one point for a
 * given time, so the hold length is the only thing that differs between the tests.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ui.decoration.TestList;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTapListenerTest {
    private final List<String> reported = new ArrayList<>();
    private final List<Integer> childClicks = new ArrayList<>();
    private RecyclerView list;

    @Before
    public void setUp() {
        // The empty decoration adds no insets, so the 50 px rows sit at y 0, 50, 100 and 150.
        list = TestList.laidOut(new LinearLayoutManager(RuntimeEnvironment.getApplication()),
                new RecyclerView.ItemDecoration() {
                }, 4);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A copy for the lambda to capture. Child index equals adapter position here because
            // all four items fit on screen from position 0.
            int position = i;
            list.getChildAt(i).setOnClickListener(v -> childClicks.add(position));
        }
        list.addOnItemTouchListener(new RecyclerTapListener(list.getContext(), list, new RecyclerTapListener.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                reported.add("click " + position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
                reported.add("long " + position);
            }
        }));
    }

    /** Presses the third item (y 100 to 150). */
    private void press(long millis) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 125, 0));
        // Advancing the main looper by the hold time runs any message delayed that long before the
        // up arrives. 50 ms stays under Android's long-press timeout, and 1000 ms passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 300, 125, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapReportsTheItemsPositionAndTheItemStillGetsItsClick() {
        press(50);
        assertEquals(List.of("click 2"), reported);
        assertEquals(List.of(2), childClicks);
    }

    @Test
    public void aLongPressIsReportedAsALongClickOnly() {
        press(1000);
        assertEquals(List.of("long 2"), reported);
    }
}
