/*
 * Given the sender's name snapshot, starts the notification for a one-to-one message. It reads the
 * chat partner's token and hands it, along with the partner id, name and message text, to
 * LanguageSettingsListener.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class TokenFetchListener implements ValueEventListener {

    public final MessageActivity activity;
    public final String messageText;

    public TokenFetchListener(MessageActivity activity, String messageText) {
        this.activity = activity;
        this.messageText = messageText;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        String userid = activity.chatPartnerId;
        // The snapshot must hold a value, since toString is called on it; its string form is used
        // as the sender name.
        String senderName = dataSnapshot.getValue().toString();

        String tmpuid = Home.getCurrentUserId();

        Home.getRootReference().child("Tokens").child(userid).addListenerForSingleValueEvent(new LanguageSettingsListener(activity, userid, senderName, messageText));
    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }
}
