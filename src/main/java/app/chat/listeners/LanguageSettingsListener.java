/*
 * First step in a chain of single reads that ends in a chat notification. It keeps the activity,
 * the recipient's id, the sender's name and the message text. Later listeners reach these fields
 * through their reference to this object. It treats its snapshot as the recipient's token and goes
 * on to read that user's LanguageCode setting.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class LanguageSettingsListener implements ValueEventListener {

    public final MessageActivity activity;
    public final String userId;
    public final String senderName;
    public final String messageText;

    public LanguageSettingsListener(MessageActivity activity, String userId, String senderName, String messageText) {
        this.activity = activity;
        this.userId = userId;
        this.senderName = senderName;
        this.messageText = messageText;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // With no stored value there is no token, so the chain stops here and no notification is
        // sent.
        if (!dataSnapshot.exists()) {
            return;
        }
        String token = dataSnapshot.getValue().toString();
        Home.getRootReference().child("UserSettings").child(userId).child("LanguageCode").addListenerForSingleValueEvent(new LocaleChangeListener(this, token));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
