/*
 * Takes the sender's name from the snapshot and then reads the recipient's entry under Tokens. It
 * hands the recipient id, activity, sender name and message text to NewMessageNotifier, which runs
 * when that second read finishes. In ChatIdBuilder this listener is attached to a ChildQuery on
 * Users with "username".
 */
package app.chat.listeners;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.gardazo.FirebaseRefs;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

//in push method try to get the token of the user we send the message to

public class PushTokenListener implements ValueEventListener {

    public final String recipientId;
    public final String messageText;
    public final Activity activity;

    public PushTokenListener(String recipientId, String messageText, Activity activity) {
        this.recipientId = recipientId;
        this.messageText = messageText;
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataUsername) {
        // The snapshot value is turned into a string to give the sender's name.
        String senderName = dataUsername.getValue().toString();

        Home.getCurrentUserId();

        // read the token of the recipient
        FirebaseRefs.getReference("Tokens", recipientId).addListenerForSingleValueEvent(
                new NewMessageNotifier(recipientId, activity, senderName, messageText));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
