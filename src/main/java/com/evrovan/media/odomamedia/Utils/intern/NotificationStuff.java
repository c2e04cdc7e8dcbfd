/*
 * Sends push notifications through the ApiInterface client. It first reads the recipient's token
 * from the database, and for comments, likes and follows it first reads their notification
 * settings. sendIfWanted checks the settings and then calls sendNotifiaction, which reads the
 * token and enqueues the request. Each database read is an asynchronous single read, so every
 * method returns before anything is sent.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.ApiClient;
import com.evrovan.media.odomamedia.Messages.ApiInterface;
import com.evrovan.media.odomamedia.Messages.DataModel;
import com.evrovan.media.odomamedia.Messages.NotificationModel;
import com.evrovan.media.odomamedia.Messages.RootModel;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.chat.listeners.MessageNotificationCallback;
import app.model.NotificationSettings;

/** Push notifications to a user, sent to the registration token stored under Tokens/uid. */
public class NotificationStuff {

    public static void sendNotifiaction(final String toUid, final String title, final String body) {
        Home.getRootReference().child("Tokens").child(toUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A user without a stored token gets no notification, and nothing is retried.
                if (!dataSnapshot.exists()) return;
                // The title goes into both the notification part and the data part; the data part
                // also carries a fixed "30".
                RootModel rootModel = new RootModel(dataSnapshot.getValue().toString(), new NotificationModel(title, body), new DataModel(title, "30"));
                // enqueue sends the request asynchronously, and MessageNotificationCallback
                // receives the outcome.
                ApiClient.getClient().create(ApiInterface.class).sendNotification(rootModel).enqueue(new MessageNotificationCallback());
            }

            // A cancelled read silently drops the notification.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    public static void sendCollapsedNotification_Comment(String toUid, Context context, String senderName, String text) {
        // For a comment, the title is the sender name plus the localized phrase and the body is
        // the comment text. For likes and follows, the title is the sender name alone.
        sendIfWanted(toUid, senderName + " " + context.getString(R.string.commented_your_post), text, false);
    }

    public static void sendCollapsedNotification_Like(String toUid, Context context, String senderName) {
        // Only this method passes isLike as true, so only likes are also subject to the
        // recipient's like setting.
        sendIfWanted(toUid, senderName, context.getString(R.string.liked_your_post), true);
    }

    public static void sendCollapsedNotification_Subscribed(String toUid, Context context, String senderName) {
        sendIfWanted(toUid, senderName, context.getString(R.string.started_following_you), false);
    }

    // only if the recipient's NotificationSettings allow notifications (and likes, for a like)
    private static void sendIfWanted(final String toUid, final String title, final String body, final boolean isLike) {
        Home.getRootReference().child("UserSettings").child(toUid).child("NotificationSettings").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Without stored settings a default NotificationSettings is used, so its default
                // values decide whether such a user is notified.
                NotificationSettings settings = dataSnapshot.exists() ? dataSnapshot.getValue(NotificationSettings.class) : new NotificationSettings();
                // For example, getNotifications true with getLikes false lets comments and follows
                // through but drops likes.
                if (settings.isGetNotifications() && (!isLike || settings.isGetLikes())) {
                    sendNotifiaction(toUid, title, body);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
