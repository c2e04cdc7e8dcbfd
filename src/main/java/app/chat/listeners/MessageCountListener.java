/*
 * Increments GlobalChat/MessageCount under the activity's databaseReference, using the same
 * read-then-write pattern as GlobalMessageCountListener. A missing value counts as zero, so the
 * first write stores 1, and a stored 7 becomes 8.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class MessageCountListener implements ValueEventListener {

    public final MessageActivity activity;

    public MessageCountListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        long count = 0L;
        if (dataSnapshot.exists()) {
            // The cast requires a whole number delivered as Long; any other stored type throws.
            count = (long) dataSnapshot.getValue();
        }

        Long newCount = ++count;

        activity.databaseReference.child("GlobalChat").child("MessageCount").setValue(newCount);
    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }
}
