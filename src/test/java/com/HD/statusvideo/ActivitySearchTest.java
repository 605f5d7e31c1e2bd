/*
 * Checks the search screen reached from MainActivity's toolbar. Matches are listed and each opens
 * its details, and a query with no match shows the no-data line instead of the list. With the
 * search interstitial on, back finishes the screen only after the main looper runs. searchFromMain
 * starts every test the same way.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {
    private Device searchFromMain(String query) {
        Device d = new Device(null);
        d.step("start:MainActivity");
        d.step("search:" + query);
        return d;
    }

    @Test
    public void aQueryFromTheToolbarListsTheMatchingVideosAndEachOpensItsDetails() {
        Device d = searchFromMain("love");

        assertEquals(ActivitySearch.class, d.top().getClass());
        // Opening search counts as one screen pass.
        assertEquals(1, AppHelper.screenPassCount);
        assertEquals(1, ((RecyclerView) d.view("rv_video")).getAdapter().getItemCount());
        assertEquals("Love Song Status", ((TextView) d.view("text")).getText().toString());
        d.step("item:rv_video:0");
        assertEquals(ActivityVideoDetails.class, d.top().getClass());
        // Tapping a row records its id as the selected video before the details screen opens.
        assertEquals("1", AppHelper.selectedVideoId);
    }

    @Test
    public void withTheSearchInterstitialOnBackLeavesThroughTheAd() {
        // The flag is switched on before searching, so the screen already sees it when it starts.
        AppPrefs.setShowSearchInst(MyApplication.getInstance(), true);
        Device d = searchFromMain("love");

        d.top().onBackPressed();
        // Back does not finish the screen at once; it finishes only after the queued work on the
        // main looper has run.
        assertFalse(d.top().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.top().isFinishing());
    }

    @Test
    public void aQueryWithNoMatchShowsTheNoDataMessage() {
        Device d = searchFromMain("zzz");

        assertEquals(View.VISIBLE, d.view("txt_no_data").getVisibility());
        assertEquals(d.app.getString(R.string.no_data),
                ((TextView) d.view("txt_no_data")).getText().toString());
        // The list is hidden rather than shown empty.
        assertEquals(View.GONE, d.view("rv_video").getVisibility());
    }
}
