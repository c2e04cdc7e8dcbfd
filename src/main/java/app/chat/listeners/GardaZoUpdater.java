/*
 * Decides, from whether the received snapshot exists, to either update the chat's entry under
 * ChatUebersicht/chatId field by field or create it whole from the constructor values. On update,
 * it writes one side's unseen flag, the message text, the sender flag and a server timestamp. It
 * then starts a nested one-time read that increments that side's new-message counter. On create,
 * it orders the two user ids to fill a PrivateChat and writes it in one call. All inputs are fixed
 * when the object is built.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import chat.model.PrivateChat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/*
* Listens, if the chat already exists.
*
* If it does, its updated. Otherwise, a new one is created.
* */
public class GardaZoUpdater implements ValueEventListener {

    /**
     * Picks the side whose fields change: true selects the User2 unseen flag and counter, false
     * the User1 ones.
     */
    public final boolean fromUser1;
    public final String chatId;
    public final String lastMessage;
    public final String firstUserId;
    public final String secondUserId;

    public GardaZoUpdater( boolean fromUser1,
                                String chatId,
                                String lastMessage,
                                String firstUserId,
                                String secondUserId) {
        this.fromUser1 = fromUser1;
        this.chatId = chatId;
        this.lastMessage = lastMessage;
        this.firstUserId = firstUserId;
        this.secondUserId = secondUserId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Each field below is written by its own setValue, so other children of the entry stay as
        // they are and the writes land independently.
        if (dataSnapshot.exists()){
            // set lastMessageSeenByUser... to false
            if (fromUser1){
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageSeenByUser2").setValue(false);
            } else {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageSeenByUser1").setValue(false);
            }

            // set lastMessage
            Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessage").setValue(lastMessage);

            // set lastMessageFromUser...
            if (fromUser1){
                // lastMessageFromUser1 always receives the same value as fromUser1, true for true
                // and false for false.
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageFromUser1").setValue(true);
            } else {
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageFromUser1").setValue(false);
            }

            // set timestamp
            Home.getRootReference().child("ChatUebersicht").child(chatId).child("lastMessageTimestamp").setValue(ServerValue.TIMESTAMP);


            // countNewMessages...
            if (fromUser1){
                // The counter is read once and written back inside the callback, so the increment
                // happens only after the read returns.
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser2")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // Firebase returns stored whole numbers as Long, which this cast
                                // expects.
                                long newMessagesCount = (long) dataSnapshot.getValue();

                                // A stored -1 restarts the count at 1, and any other value n
                                // becomes n + 1, for example 0 to 1 or 4 to 5.
                                if(newMessagesCount == -1){
                                    newMessagesCount = 1;
                                } else {
                                    newMessagesCount = newMessagesCount + 1;
                                }

                                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser2").setValue(newMessagesCount);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
            } else {
                // Mirrors the User2 branch above for countNewMessagesUser1, with the same -1 rule.
                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser1")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                long newMessagesCount = (long) dataSnapshot.getValue();

                                if(newMessagesCount == -1){
                                    newMessagesCount = 1;
                                } else {
                                    newMessagesCount = newMessagesCount + 1;
                                }

                                Home.getRootReference().child("ChatUebersicht").child(chatId).child("countNewMessagesUser1").setValue(newMessagesCount);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
            }



        } else {
            // Create new one because there is no chat yet -> and this is the first message

            boolean user1IsFirst;
            boolean user1IsSecond;

            // True when firstUserId sorts before secondUserId under String.compareTo, for example
            // "abc" against "abd"; equal ids give false.
            boolean isFirstBeforeSecond = firstUserId.compareTo(secondUserId) < 0;

            int newMessagesUser1;
            int newMessagesUser2;

            // With ids "a" and "b" this sets user1IsFirst true, user1IsSecond false, newMessagesUser1
            // -1 and newMessagesUser2 1. Swapping the ids flips all four values, so the two counts
            // always have opposite signs.
            if (isFirstBeforeSecond){
                user1IsFirst = true;
                user1IsSecond = false;
                newMessagesUser1 = -1;
                newMessagesUser2 = 1;
            } else {
                user1IsFirst = false;
                user1IsSecond = true;
                newMessagesUser1 = 1;
                newMessagesUser2 = -1;
            }

            // user1IsFirst is passed twice, in the third and sixth positions, and
            // ServerValue.TIMESTAMP is a placeholder that the server replaces with its own time on
            // write.
            PrivateChat overviewEntry = new PrivateChat(
                    firstUserId,
                    secondUserId,
                    user1IsFirst,
                    user1IsSecond,
                    lastMessage,
                    user1IsFirst,
                    ServerValue.TIMESTAMP,
                    newMessagesUser1,
                    newMessagesUser2,
                    chatId);

            // setValue on the chatId node replaces everything stored there with the new entry.
            Home.getRootReference()
                    .child("ChatUebersicht")
                    .child(chatId)
                    .setValue(overviewEntry);
        }
    }

    /**
     * A cancelled read writes nothing, so neither the update nor the create happens.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
