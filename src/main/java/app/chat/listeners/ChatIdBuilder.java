package app.chat.listeners;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.gardazo.FirebaseRefs;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.maga.R;

import helpers.ChildQuery;
import database.DatabaseHelper;
import chat.model.ChatMessage;

public class ChatIdBuilder {
    public static Uri pendingImageUri;

    public static String chatIdFor(String currentUserId, String toUserId) {
        if (currentUserId.compareTo(toUserId) < 0) {
            return new StringBuilder().append(currentUserId).append("_").append(toUserId).toString();
        } else {
            return new StringBuilder().append(toUserId).append("_").append(currentUserId).toString();
        }
    }

    public static String build(String currentUserId, String toUserId) { return chatIdFor(currentUserId, toUserId); }



    //send the text of the input box and clear the box on success
    public static void sendFromInput(final EditText inputBox,
                                     final Activity activity,
                                     final String recipientId,
                                     final Uri imageUri,
                                     final EditText inputToClear,
                                     final SendCallback callback) {
        final String messageText = inputBox.getText().toString();
        sendMessage(messageText, activity, recipientId, imageUri, inputToClear, new SendCallback(0) {
            @Override
            public void onStart() { callback.onStart(); }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                inputBox.setText("");
            }

            @Override
            public void onError(int msgId) {
                callback.onError(msgId);
            }

            @Override
            public boolean canSend() { return callback.canSend(); }
        });
    }

    //send messages small function
    public static void sendMessage(String messageText,
                                   Activity activity,
                                   String recipientId,
                                   Uri imageUri,
                                   EditText inputToClear,
                                   final SendCallback callback) {
        // use the provided imageUri parameter
        pendingImageUri = imageUri;
        final String preparedText = StringFormatStuff.prepareForPublish(messageText);
        if (TextUtils.isEmpty(preparedText) && pendingImageUri == null)
            return;
        if (!TimeLimits.isActionAllowed(activity, "IS_SENDING_MESSAGE_ALLOWED", 1000L)) {
            TimeLimits.showStandardYoureTooFast(activity,
                    activity.getString(R.string.YoureTooFast),
                    activity.getString(R.string.YoureTooFast_message), false,
                    activity);
            return;
        }
        final String senderId = Home.getCurrentUserId();
        //first we check if the user we write to has blocked us

        FirebaseRefs.getReference("BlockedUsers", recipientId).child(senderId).addListenerForSingleValueEvent(new ValueEventListener() {
            //we wait for the DataSnapshot and go on in the onDataChange
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //if we are blocked: show toast else continue with sending
                if (!dataSnapshot.exists()) {
                    if (callback.canSend()) {
                        callback.onStart();
                    final String senderId = Home.getCurrentUserId();
                    DatabaseReference myRef = Home.getRootReference();
                    //get an inverted push key as the ID of the message
                    final String chatMessageId = InvertiereKey.invertiereKey(myRef.child("Chats").push().getKey());
                    //get the id for the chat (one chat between two users even if many messages!)
                    final String chatId = ChatIdBuilder.chatIdFor(senderId, recipientId);

                    //check if the sender is the first user of the chat id
                    final boolean fromSender = chatId.contains(senderId + "_");

                    //create the ChatMessage Object filled with all the informations we have
                    ChatMessage chatMessage = new ChatMessage(
                            chatMessageId,
                            preparedText,
                            ServerValue.TIMESTAMP,
                            "",
                            imageUri == null ? "" : imageUri.toString(),
                            fromSender,
                            0L
                    );

                    //write this ChatMessageObject into the database
                    myRef.child("Chats")
                            .child(chatId)
                            .child(chatMessageId)
                            .setValue(chatMessage);

                    ChildQuery.of(Home.getRootReference().child("Users"), "username")
                            .addListenerForSingleValueEvent(
                                    new PushTokenListener(recipientId, preparedText ,activity)
                            );

                    //now we update the chat overview of the chat
                    final String fromUserId = Home.getCurrentUserId();
                    final String toUserId = recipientId ;

                    DatabaseHelper.getReference("ChatUebersicht", chatId, "lastMessageFromUser1")
                            .addListenerForSingleValueEvent(
                                    new GardaZoUpdater(fromSender ,chatId, preparedText, fromUserId, toUserId)
                            );

                    // Add to user1 and user2 Userlist the chatId and the negated time
                    String currentUserId = Home.getCurrentUserId();
                    long time = System.currentTimeMillis();
                    DatabaseHelper.getReference("ChatUebersichtListe", currentUserId, chatId)
                            .setValue(-time);
                    Home.getRootReference().child("ChatUebersichtListe")
                            .child(toUserId)
                            .child(chatId)
                            .setValue(-time);

                    //mark the chat as having new messages for the recipient
                    myRef.child("Chats_AnzahlNeue")
                            .child(toUserId)
                            .child(chatId)
                            .setValue(true);
                        callback.onSuccess();
                    }
                } else {
                    UtilActivity.showBottomToastNoImage(activity, activity.getString(R.string.you_are_blocked));
                }

            }
            //sth went wrong
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                callback.onError(R.string.error_occurred);
            }
        });
    }

}
