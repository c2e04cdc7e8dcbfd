/*
 * Updates the overview entry of one chat after a message is sent. If the snapshot this listener
 * was attached to exists, it changes single fields of the existing entry: the receiver's seen
 * flag, the last message text, which side sent it and a server timestamp; it then reads the
 * receiver's new-message counter and writes it back one higher. If the snapshot is missing, it
 * writes a whole new PrivateChat entry instead. Both branches address the entry under
 * ChatUebersicht by chatId, and fromUser1 picks which side's fields change.
 */
package app.chat.listeners;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.maga.R;

import chat.model.PrivateChat;

public class ChatUpdateListener implements ValueEventListener {
    public final MessageActivity activity;
    public final boolean fromUser1;
    public final String chatId;
    public final String userText;
    public final String imageUrl;
    public final String fromUserId;
    public final String toUserId;


    public ChatUpdateListener(MessageActivity activity, boolean fromUser1, String chatId, String userText, String imageUrl, String fromUserId, String toUserId) {
        this.activity = activity;
        this.fromUser1 = fromUser1;
        this.chatId = chatId;
        this.userText = userText;
        this.imageUrl = imageUrl;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The snapshot's existence decides between updating single fields of an existing entry and
        // creating the whole entry.
        if (dataSnapshot.exists()) {
            // the other user has not seen the new message yet
            if (fromUser1) {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageSeenByUser2").setValue(false);
            } else {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageSeenByUser1").setValue(false);
            }

            String lastMessage;
            // An image-only message shows the photo label. For example, empty text with a
            // non-empty image URL gives the photo string, while text "hi" with an image keeps
            // "hi".
            if (TextUtils.isEmpty(userText) && !TextUtils.isEmpty(imageUrl)) {
                lastMessage = activity.getString(R.string.photo);
            } else {
                lastMessage = userText;
            }
            Home.getRootReference()
                    .child("ChatUebersicht")
                    .child(chatId).child("lastMessage")
                    .setValue(lastMessage);
            if (fromUser1) {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageFromUser1").setValue(true);
            } else {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageFromUser1").setValue(false);
            }

            Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageTimestamp").setValue(ServerValue.TIMESTAMP);

            // The counter is read first and then written, so each send needs a second round trip.
            // A stored -1 counts as 0: -1 becomes 1, and 3 becomes 4.
            if (fromUser1) {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser2")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                long old_value = (long) dataSnapshot.getValue();
                                if (old_value == -1) {
                                    old_value = 0;
                                }
                                long new_value = old_value + 1;
                                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser2").setValue(new_value);
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                            }
                        });
            } else {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser1")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                long old_value = (long) dataSnapshot.getValue();
                                if (old_value == -1) {
                                    old_value = 0;
                                }
                                long new_value = old_value + 1;
                                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser1").setValue(new_value);
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                            }
                        });
            }
        } else {
            // This local value hides the field and is worked out from the id order, the same order
            // chatIdFor uses, so the smaller id is user 1. For example, from "a1" to "b2" gives
            // true.
            boolean fromUser1 = fromUserId.compareTo(toUserId) < 0;
            // The two arguments -1 and 1 swap places with fromUser1. The increment branch above
            // turns a stored -1 into 1 on the next message.
            PrivateChat overviewEntry = new PrivateChat(
                    fromUserId,
                    toUserId,
                    fromUser1,
                    !fromUser1,
                    TextUtils.isEmpty(userText) && !TextUtils.isEmpty(imageUrl) ? activity.getString(R.string.photo) : userText,
                    fromUser1,
                    ServerValue.TIMESTAMP,
                    fromUser1 ? -1 : 1,
                    fromUser1 ? 1 : -1,
                    chatId);
            // setValue replaces the whole entry at this path with the new object.
            Home.getRootReference().child("ChatUebersicht").child(chatId).setValue(overviewEntry);
        }
    }

    /**
     * A cancelled read writes nothing, so the overview stays as it was.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
