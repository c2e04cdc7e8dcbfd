package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class TokenFetchListener implements ValueEventListener {

    public final MessageActivity activity;
    public final String uid;

    public TokenFetchListener(MessageActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        String userid = activity.chatPartnerId;
        String usertoken = dataSnapshot.getValue().toString();

        final String killRTDid = uid;
        String tmpuid = Home.getCurrentUserId();

        Home.getRootReference().child("Tokens").child(userid).addListenerForSingleValueEvent(new LanguageSettingsListener(activity, userid, usertoken, killRTDid));
    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }
}
