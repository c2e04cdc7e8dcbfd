/*
 * Wraps an IResultReceiver binder so that a result callback can be passed through a Parcel to
 * another component or process. A wrapper read from a Parcel holds the sending side, either a
 * local object or a remote proxy, and sendResult calls it. Writing a wrapper creates a local stub
 * once, and results sent to that stub reach this instance's onResult. The instance that was
 * written receives results, and the copy rebuilt from the Parcel sends them.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiverWrapper implements Parcelable {

    public static final Creator<ResultReceiverWrapper> CREATOR =
            new Creator<ResultReceiverWrapper>() {
                @Override
                public ResultReceiverWrapper createFromParcel(Parcel source) {
                    return new ResultReceiverWrapper(source);
                }

                @Override
                public ResultReceiverWrapper[] newArray(int size) {
                    return new ResultReceiverWrapper[size];
                }
            };
    public IResultReceiver receiver;


    public ResultReceiverWrapper(Parcel in) {
        // A null binder leaves receiver null, so sendResult on this copy does nothing.
        IBinder binder = in.readStrongBinder();
        if (binder == null) {
            receiver = null;
        } else {
            // reuse a local receiver, otherwise talk to the remote one through a proxy
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : IResultReceiver.Stub.asInterface(binder);
        }
    }

    public void onResult(int resultCode, Bundle data) {

    }

    public void sendResult(int resultCode, Bundle data) {
        // With no receiver nothing is sent, and a RemoteException thrown when the remote side has
        // gone away is caught and dropped.
        if (receiver != null) {
            try {
                receiver.send(resultCode, data);
            } catch (RemoteException e) {

            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so concurrent writes create only one stub and every parcel carries the same
        // binder.
        synchronized (this) {
            if (receiver == null) {
                receiver =
                        new ResultReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public class ResultReceiverStub extends IResultReceiver.Stub {

        @Override
        public void send(int resultCode, Bundle resultData) {
            // Forwards to the enclosing wrapper's onResult, which subclasses override to receive
            // the result.
            ResultReceiverWrapper.this.onResult(resultCode, resultData);
        }
    }
}
