/*
 * Toggles the new-message indicator for the chat partner: it reads a boolean and writes its
 * negation to Chat_NeueNachrichtIndikator/<partner id>. A missing value counts as true, so the
 * first write stores false.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class NewMessageIndicatorListener implements ValueEventListener {

    public final MessageActivity activity;

    public NewMessageIndicatorListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        boolean status = true;
        if (dataSnapshot.exists()) {
            // Throws ClassCastException if the stored value is not a boolean.
            status = (boolean) dataSnapshot.getValue();
        }

        activity.databaseReference.child("Chat_NeueNachrichtIndikator").child(activity.chatPartnerId).setValue(!status);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) { }
}
