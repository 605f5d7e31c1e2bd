/*
 * Tests RemoteProxy over an in-process Binder. call wraps a Binder whose onTransact checks the
 * interface descriptor and then writes either the given exception or a success followed by 42.
 * Both tests send a parcel from obtainRequestParcel through transactAndRead.
 */
package ads.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    private static final String DESCRIPTOR = "ads.binder.IAdService";

    /** The remote side checks the descriptor, then answers with failure or with 42. */
    private Parcel call(RuntimeException failure) {
        RemoteProxy proxy = new RemoteProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the request parcel begins with this descriptor,
                // so reading 42 back also shows that the request starts with it.
                data.enforceInterface(DESCRIPTOR);
                if (failure != null) {
                    reply.writeException(failure);
                } else {
                    reply.writeNoException();
                    reply.writeInt(42);
                }
                return true;
            }
        }, DESCRIPTOR) {
        };
        return proxy.transactAndRead(proxy.obtainRequestParcel());
    }

    @Test
    public void theRequestStartsWithTheDescriptorAndTheReplyIsReturned() {
        assertEquals(42, call(null).readInt());
    }

    @Test
    public void anExceptionTheRemoteSideWroteIsThrownToTheCaller() {
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> call(new IllegalStateException("no ad")));
        assertEquals("no ad", thrown.getMessage());
    }
}
