/*
 * Adds one to the global chat's stored message count after reading the current value, treating a
 * missing value as zero.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

import database.DatabaseHelper;

public class GlobalMessageCountListener implements ValueEventListener {

    public GlobalMessageCountListener(MessageActivity messageActivity) {
    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        long count = 0L;
        if (dataSnapshot.exists()) {
            // The cast requires the stored number to arrive as a Long; a non-integer value throws
            // here.
            count = (long) dataSnapshot.getValue();
        }

        // For example, a stored 41 becomes 42, and a missing value gives 1.
        Long newCount = ++count;

        // The write goes to Chats_Info/GLOBAL_CHAT_ID/MessagesCount, whatever reference the caller
        // read from.
        DatabaseReference mCountRef = DatabaseHelper.getReference("Chats_Info", "GLOBAL_CHAT_ID", "MessagesCount");
        mCountRef.setValue(newCount);
    }
}
