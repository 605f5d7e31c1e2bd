/*
 * Wraps a result callback so it can be parcelled. Writing it sends a Binder, and reading that back
 * yields an IResultReceiver that forwards each result to the writer's onReceiveResult. Subclasses
 * override onReceiveResult to act on the code and Bundle.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiverParcel implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new Parcelable.Creator<ResultReceiverParcel>() {
        public ResultReceiverParcel createFromParcel(Parcel parcel) {
            return new ResultReceiverParcel(parcel);
        }

        public ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };

    // This field is final and null, so LocalReceiver never posts to a Handler, and results run on
    // whatever thread delivers the Binder call.
    final Handler handler = null;

    IResultReceiver receiver;

    class LocalReceiver extends IResultReceiver.ResultReceiverStub {
        LocalReceiver() {
        }

        public void onResult(int resultCode, Bundle resultData) {
            Handler handler = ResultReceiverParcel.this.handler;
            if (handler != null) {
                handler.post(new ResultDispatch(resultCode, resultData));
            } else {
                ResultReceiverParcel.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ResultDispatch implements Runnable {

        final int resultCode;

        final Bundle resultData;

        ResultDispatch(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultReceiverParcel.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    ResultReceiverParcel(Parcel parcel) {
        // If the binder lives in this process, asInterface returns the writer's own LocalReceiver,
        // so results go straight to the writer's onReceiveResult.
        this.receiver = IResultReceiver.ResultReceiverStub.asInterface(parcel.readStrongBinder());
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent writes share one LocalReceiver, so every parcel carries the
        // same binder; an instance built from a parcel writes the binder it read.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalReceiver();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
