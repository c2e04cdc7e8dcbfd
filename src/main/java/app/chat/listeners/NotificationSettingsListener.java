/*
 * Last step of the notification chain. It sends the message only when the recipient allows
 * notifications and chat notifications.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import app.model.NotificationSettings;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class NotificationSettingsListener implements ValueEventListener {
    public final LocaleChangeListener localeListener;

    public NotificationSettingsListener(LocaleChangeListener localeListener) {
        this.localeListener = localeListener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        NotificationSettings ns;
        if (dataSnapshot.exists()) {
            // Otherwise a default NotificationSettings object is used, so its default flags decide
            // whether a notification is sent.
            ns = dataSnapshot.getValue(NotificationSettings.class);
        } else {
            ns = new NotificationSettings();
        }
        if (ns.isGetNotifications() && ns.isGetChats()) {
            // The title joins the localized prefix and the sender's name. For example, "New
            // message" and "User42" give "New message: User42".
            MessageActivity.sendNotification(
                    localeListener.languageListener.activity,
                    localeListener.token,
                    localeListener.newMessage + ": " + localeListener.languageListener.senderName,
                    localeListener.languageListener.messageText);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
