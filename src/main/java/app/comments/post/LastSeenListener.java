/*
 * Fills the profile status text from a single read of a user's last-seen timestamp. It reaches the
 * TextView, context and activity through the OnlineStatusListener's ProfileListener. A missing
 * node or a zero timestamp shows the offline text. Any other value shows the last_seen string, a
 * space and the time formatted by StringFormatStuff. An exception anywhere in that path shows the
 * loading-failed text instead.
 */
package app.comments.post;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.maga.R;

public class LastSeenListener implements ValueEventListener {
    public final OnlineStatusListener onlineStatusListener;

    public LastSeenListener(OnlineStatusListener onlineStatusListener) {
        this.onlineStatusListener = onlineStatusListener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            onlineStatusListener.profileListener.statusTextView.setText(onlineStatusListener.profileListener.context.getString(R.string.formatted_offline));
        } else {
            try {
                // The cast needs the stored value to arrive as a Long; any other type throws here
                // and ends in the catch block below.
                long lastSeenTimestamp = (long) snapshot.getValue();

                // Zero is handled like a missing node and shows the offline text, and the return
                // skips the formatting.
                if (lastSeenTimestamp == 0) {
                    onlineStatusListener.profileListener.statusTextView.setText(onlineStatusListener.profileListener.context.getString(R.string.formatted_offline));
                    return;
                }

                String timeOfLastSeen = StringFormatStuff.getFormattedTimeFromTimeStamp(lastSeenTimestamp, true, onlineStatusListener.profileListener.fragmentActivity);
                String output = onlineStatusListener.profileListener.context.getString(R.string.last_seen) + " " + timeOfLastSeen;
                onlineStatusListener.profileListener.statusTextView.setText(output);
            } catch (Exception e) {
                e.printStackTrace();
                onlineStatusListener.profileListener.statusTextView.setText(onlineStatusListener.profileListener.context.getString(R.string.loading_failed));
            }
        }
    }

    /**
     * A cancelled read leaves whatever status text is already shown.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // do nothing
    }
}
