/*
 * A one-method Binder interface that carries an int result code and an optional Bundle between
 * processes. The stub takes incoming transactions and calls onResult. asInterface picks the local
 * object or wraps the binder in a proxy. The proxy writes the parcel layout the stub reads:
 * interface token, code, a presence flag, then the Bundle.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void onResult(int resultCode, Bundle resultData);

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public ResultReceiverStub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object instead of a proxy, so both sides must use the same string.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A local IResultReceiver is returned as is, so calls stay in-process; any other
            // binder, or a local interface of another type, is wrapped in a proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) ? new ResultReceiverProxy(iBinder) : (IResultReceiver) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            // Fields are read in write order: the result code, then a flag where nonzero means a
            // Bundle follows, so 7,1,bundle becomes onResult(7, bundle) and 7,0 becomes
            // onResult(7, null).
            onResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }

        private static class ResultReceiverProxy implements IResultReceiver {
            private IBinder binder;

            ResultReceiverProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            // Sends the result to the remote side in the layout read by onTransact
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply parcel means this call returns without waiting
                    // for onResult to run on the other side.
                    this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the remote side is gone; nothing to deliver
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
