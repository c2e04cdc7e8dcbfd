/*
 * Handles a single read of a ban record for the current user. If the record exists, it shows a
 * one-button ban dialog and closes the activity's task, either when OK is tapped or after ten
 * seconds, whichever fires. A missing record leaves the chat untouched.
 */
package app.chat.listeners;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.maga.R;

public class BannedUserListener implements ValueEventListener {

    public final MessageActivity activity;

    public BannedUserListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {

            View.OnClickListener onOkClick = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // finishAndRemoveTask also drops the task from the recents list, so the user
                    // cannot switch back into the chat.
                    activity.finishAndRemoveTask();
                }
            };

            // The dialog has an empty second text, and its OK handler ends the task.
            new DialogOneButton(activity, activity.getString(R.string.YouAreBanned), "", activity.getString(R.string.ok_caps), onOkClick, false).createAndShow();

            // Close the activity after 10 seconds
            new Handler().postDelayed(new Runnable() {
                // This timer runs whether or not the dialog was answered.
                public void run() {
                    activity.finishAndRemoveTask();
                }
            }, 10000);
        }
    }

    /**
     * A cancelled read is ignored, so a failed ban lookup lets the user stay in the chat.
     */
    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }
}
