/*
 * Sends a push notification for a new chat message at the end of three chained one-time reads. The
 * snapshot this listener receives supplies a registration token, and nothing else happens unless
 * it exists. The listener then reads the user's LanguageCode under UserSettings and builds
 * Resources for that locale. Next it reads NotificationSettings and sends the request only when
 * both switches checked there are on. Each read starts inside the previous read's callback, so
 * they always run in that order.
 */
package app.chat.listeners;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.ApiClient;
import com.evrovan.media.odomamedia.Messages.ApiInterface;
import com.evrovan.media.odomamedia.Messages.DataModel;
import com.evrovan.media.odomamedia.Messages.NotificationModel;
import com.evrovan.media.odomamedia.Messages.RootModel;
import com.evrovan.nnkphbs.maga.R;

import app.model.NotificationSettings;

import java.util.Locale;

public class NewMessageNotifier implements ValueEventListener {

    /**
     * userId keys both UserSettings lookups, and senderName goes into the title. messageText goes to
     * NotificationModel, apart from the registration token read from the snapshot.
     */
    public final String userId;
    public final Activity activity;
    public final String senderName;
    public final String messageText;

    public NewMessageNotifier(String userId, Activity activity, String senderName, String messageText) {
        this.userId = userId;
        this.activity = activity;
        this.senderName = senderName;
        this.messageText = messageText;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // Kept as a local and captured by both nested listeners, which run later on the
            // database callback.
            String registrationToken = dataSnapshot.getValue().toString();

            // get language
            Home.getRootReference()
                    .child("UserSettings")
                    .child(userId)
                    .child("LanguageCode")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot languageDataSnapshot) {
                            String languageCode;
                            // A missing code falls back to "en", and trim turns a stored " de "
                            // into "de" before it reaches Locale.
                            if (languageDataSnapshot.exists()) {
                                languageCode = languageDataSnapshot.getValue().toString().trim();
                            } else {
                                languageCode = "en";
                            }

                            // Apply the user's language to the configuration
                            Configuration config = new Configuration(activity.getResources().getConfiguration());
                            config.locale = new Locale(languageCode);

                            // Display metrics of the activity's default display.
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // Resources of a context with the copied configuration, so getString
                            // resolves R.string.new_message in the chosen language without
                            // changing the activity's own.
                            Resources resources = activity.createConfigurationContext(config).getResources();
                            String newMessage = resources.getString(R.string.new_message);

                            Home.getRootReference()
                                    .child("UserSettings")
                                    .child(userId)
                                    .child("NotificationSettings")
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot notificationSettingsDataSnapshot) {

                                            NotificationSettings notificationSettings;
                                            if (notificationSettingsDataSnapshot.exists()) {
                                                // Firebase maps the stored child fields onto
                                                // NotificationSettings by its bean-style mapping.
                                                notificationSettings = notificationSettingsDataSnapshot.getValue(NotificationSettings.class);
                                            } else {
                                                // No settings stored for that user: fall back to the defaults
                                               notificationSettings = new NotificationSettings();
                                            }

                                            // Both switches must be true; if either is false, no
                                            // request is built.
                                            if (notificationSettings.isGetNotifications() && notificationSettings.isGetChats()) {
                                                // For senderName "X" the title is "<new_message in
                                                // the user's language>: X"; the same title goes into
                                                // both NotificationModel and DataModel.
                                                String title = newMessage + ": " + senderName;
                                                RootModel rootModel = new RootModel(registrationToken, new NotificationModel(title, messageText), new DataModel(title, "30"));
                                                // The outcome of sendNotification is handed to a
                                                // MessageNotificationCallback.
                                                ApiClient.getClient().create(ApiInterface.class).sendNotification(rootModel)
                                                        .enqueue(new MessageNotificationCallback());
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });
                        }

                        // If this read is cancelled, the settings read and the send never start.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
