/*
 * Checks that a ResultReceiverParcel can be written to a parcel and read back through CREATOR, and
 * that the copy's receiver delivers a result code and bundle to the original's onReceiveResult.
 */
package app.result;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverParcelTest {
    @Test
    public void aResultSentThroughACopyReadFromAParcelReachesTheOriginal() {
        List<Object> got = new ArrayList<>();
        ResultReceiverParcel original = new ResultReceiverParcel(Parcel.obtain()) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                got.add(code);
                got.add(data.getString("file"));
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from where the write began rather than
        // from past its end.
        parcel.setDataPosition(0);
        ResultReceiverParcel copy = ResultReceiverParcel.CREATOR.createFromParcel(parcel);

        Bundle data = new Bundle();
        data.putString("file", "a.mp4");
        // Calling the copy's receiver must reach the anonymous original above, which proves the
        // copy refers back to it.
        copy.receiver.onResult(7, data);

        assertEquals(List.of(7, "a.mp4"), got);
    }
}
