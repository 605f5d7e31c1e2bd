/*
 * Checks that IResultReceiver calls cross a binder boundary intact. A stub collects each result
 * code and bundle value. The proxy returned by asInterface parcels each call to that stub, and the
 * test covers both a filled bundle and null.
 */
package app.result;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IResultReceiverTest {
    @Test
    public void resultsSentThroughTheProxyReachTheStubWithOrWithoutABundle() {
        List<Object> got = new ArrayList<>();
        IResultReceiver.ResultReceiverStub stub = new IResultReceiver.ResultReceiverStub() {
            @Override
            public void onResult(int code, Bundle data) {
                got.add(code);
                got.add(data == null ? null : data.getString("file"));
            }
        };
        // As another process sees it: a binder with no local interface, so each call is parcelled.
        IResultReceiver remote = IResultReceiver.ResultReceiverStub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding onTransact to the stub's transact makes the stub unpack exactly what
                // the proxy wrote.
                return stub.transact(code, data, reply, flags);
            }
        });
        Bundle data = new Bundle();
        data.putString("file", "a.mp4");

        remote.onResult(3, data);
        remote.onResult(4, null);

        // Results arrive in call order, and a null bundle stays null instead of turning into an
        // empty one.
        assertEquals(Arrays.asList(3, "a.mp4", 4, null), got);
    }
}
