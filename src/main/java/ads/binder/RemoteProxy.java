/*
 * A base for binder client proxies. A subclass gets a request parcel already stamped with the
 * interface token, writes its arguments into it and passes it to transactAndRead, which sends
 * transaction 1 and returns the reply parcel.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  protected final Parcel obtainRequestParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  /**
   * This method takes ownership of the request parcel and always recycles it. On failure the reply
   * is recycled here; on success the caller must recycle it.
   */
  protected final Parcel transactAndRead(Parcel parcel) {
    try {
      Parcel obtain = Parcel.obtain();
      try {
        this.binder.transact(1, parcel, obtain, 0);
        // Rethrows any exception the remote side wrote into the reply before the reply is handed
        // back.
        obtain.readException();
        return obtain;
      } catch (RuntimeException | RemoteException e) {
        obtain.recycle();
        throw e;
      }
    } catch (RemoteException e) {
      // passed on unchecked, as this method declares no exceptions
      throw sneakyThrow(e);
    } finally {
      parcel.recycle();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
