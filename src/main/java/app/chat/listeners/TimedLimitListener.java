/*
 * Reads when the user was limited and, if that time is less than 24 hours ago, shows the
 * daily-limit dialog and stops sending, as DailyLimitListener does. Older markers are ignored, so
 * the limit lapses one day after it was set.
 */
package app.chat.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.maga.R;

public class TimedLimitListener implements ValueEventListener {

    public final MessageActivity activity;

    public TimedLimitListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {
            Log.v("DraugasD", "siehe an: 1");

            long now = System.currentTimeMillis();

            // getValue(Long.class) is unboxed, so the stored value must be readable as a Long.
            long blockedAt = dataSnapshot.getValue(Long.class);

            long diff = now - blockedAt;

            // The limit is 24*60*60*1000 = 86,400,000 ms, with the cast to long applied first. For
            // example, a block 3 hours ago gives a diff of 10,800,000, which still blocks; a
            // timestamp in the future gives a negative diff and also blocks.
            if (diff < (long) 24 * 60 * 60 * 1000) {

                new DialogOneButton(activity, activity.getString(R.string.ReachedDailyChattingLimit), "", activity.getString(R.string.ok_caps), null, false).createAndShow();
                activity.binding.sendButton.setEnabled(false);
                activity.binding.inputBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed read shows an error toast and leaves input enabled.
     */
    @Override public void onCancelled(@NonNull DatabaseError databaseError) {
        UtilActivity.showErrorToast(activity);
    }
}
