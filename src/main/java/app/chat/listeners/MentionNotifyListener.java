/*
 * Notifies the users collected in uids about a global-chat message, once the sender's name has
 * been read. For each other user it reads their notification settings and skips anyone who has
 * global-chat or all notifications turned off. It then reads their token, and
 * NotificationLanguageListener sends the push. Users flagged as mentioned also get a stored
 * Notifications entry, and their notify count is raised. alreadyNotified is shared by all per-user
 * callbacks, so a uid listed twice is handled once.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

import chat.model.MessageContext;
import database.DatabaseHelper;
import app.model.Notification;
import app.model.NotificationSettings;

public class MentionNotifyListener implements ValueEventListener {

    public final MessageActivity activity;
    public final List uids;
    public final List names;
    public final String message;

    public MentionNotifyListener(MessageActivity activity, List uids, List names, String message) {
        this.activity = activity;
        this.uids = uids;
        this.names = names;
        this.message = message;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // The snapshot holds the sender's display name, which must be present because toString is
        // called on it.
        final String senderName = dataSnapshot.getValue().toString();
        final List alreadyNotified = new ArrayList<>();
        final String yourUid = Home.getCurrentUserId();


        for (int i = 0; i < uids.size(); i++) {

            final String uid = ((MessageContext) uids.get(i)).getUid();

            // Entries without a uid and the sender's own entry are skipped before any settings
            // read starts.
            if (uid == null) {
                continue;
            }

            if (uid.equals(yourUid)) {
                continue;
            }

            // The index is copied into a final local so the anonymous listener can look up the
            // same entry when its callback runs later.
            final int index = i;

            DatabaseHelper.getReference("UserSettings", uid, "NotificationSettings").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // A user with no stored settings counts as opted in; only an existing record
                    // with either flag off stops them.
                    if (dataSnapshot.exists()) {
                        NotificationSettings settings = dataSnapshot.getValue(NotificationSettings.class);

                        if (!settings.isGetGlobalChat() || !settings.isGetNotifications()) {
                            return;
                        }
                    }

                    MessageContext chatUser = (MessageContext) uids.get(index);
                    String uid = chatUser.getUid();

                    // Duplicates are filtered here, at callback time, because the loop has started
                    // every read before any callback returns.
                    if (alreadyNotified.contains(uid)) {
                        return;
                    }

                    alreadyNotified.add(uid);

                    Home.getRootReference().child("Tokens").child(uid).addListenerForSingleValueEvent(new NotificationLanguageListener(activity, uid, senderName, message));

                    // Only entries marked as mentions get a stored notification; the push above
                    // goes to every opted-in user.
                    if (chatUser.isWasMention()) {

                        if (!uid.equals(Home.getCurrentUserId())) {
                            DatabaseReference notificationsRef = Home.getRootReference().child("Notifications");
                            // The last argument is the negated current time, so a newer
                            // notification holds a smaller value than an older one.
                            Notification notification = new Notification(Home.getCurrentUserId(), activity.getString(R.string.key___mentioned_in_global_chat), "", false, ServerValue.TIMESTAMP, -System.currentTimeMillis());

                            // A fresh push key is generated and passed through InvertiereKey, and
                            // the result is used as the child key.
                            String pushkey = notificationsRef.child(uid).push().getKey();
                            String ipushkey = InvertiereKey.invertiereKey(pushkey);
                            notificationsRef.child(uid).child(ipushkey).setValue(notification);
                            Home.incrementNotifyCount(uid);
                        }
                    }
                }
                @Override public void onCancelled(@NonNull DatabaseError databaseError) { }
            });
        }
    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) { }
}
