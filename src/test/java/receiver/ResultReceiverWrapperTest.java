/*
 * Checks that a ResultReceiverWrapper rebuilt from a parcel through CREATOR forwards sendResult to
 * the original's onResult, passing the same Bundle.
 */
package receiver;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverWrapperTest {
    @Test
    public void parceledCopySendsToTheOriginal() {
        Bundle[] received = new Bundle[1];
        // The original is built from a parcel holding only a null binder, rewound to position 0 so
        // the constructor reads it from the start.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        ResultReceiverWrapper original = new ResultReceiverWrapper(empty) {
            @Override public void onResult(int r, Bundle data) { received[0] = data; }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle data = new Bundle();
        ResultReceiverWrapper.CREATOR.createFromParcel(parcel).sendResult(7, data);
        assertSame(data, received[0]);
    }
}
