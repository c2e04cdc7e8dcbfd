/*
 * Sends a push notification in the recipient's own language. Given the recipient's token snapshot,
 * it reads their LanguageCode setting and builds a resource context for that locale. It uses that
 * context to translate the title suffix, then calls MessageActivity.sendNotification with the
 * token, title and message. Without a token, nothing is read or sent.
 */
package app.chat.listeners;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.maga.R;

import java.util.Locale;

public class NotificationLanguageListener implements ValueEventListener {

    public final MessageActivity activity;
    public final String uid;
    public final String senderName;
    public final String message;

    public NotificationLanguageListener(MessageActivity activity, String uid, String senderName, String message) {
        this.activity = activity;
        this.uid = uid;
        this.senderName = senderName;
        this.message = message;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) {
            return;
        }

        // The token is captured in a final local so the nested listener can still use it after
        // this callback returns.
        final String token = dataSnapshot.getValue().toString();

        Home.getRootReference().child("UserSettings").child(uid).child("LanguageCode").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // English is used when no language code is stored.
                String languageCode = "en";
                if (dataSnapshot.exists()) {
                    languageCode = dataSnapshot.getValue().toString().trim();
                }

                // The configuration is copied so that changing its locale does not touch the
                // activity's own resources.
                Configuration c = new Configuration(activity.getResources().getConfiguration());
                c.locale = new Locale(languageCode);
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                // createConfigurationContext returns resources bound to the chosen locale, and
                // Android falls back to default strings when that language has none.
                Resources translatorResources = activity.createConfigurationContext(c).getResources();
                final String inTheGlobalChatInThisLanguage = translatorResources.getString(R.string.in_the_global_chat);

                // For example, sender Sam with code de gets "Sam " followed by the German
                // in_the_global_chat string.
                String title = senderName + " " + inTheGlobalChatInThisLanguage;

                MessageActivity.sendNotification(activity, token, title, message);
            }

            @Override public void onCancelled(@NonNull DatabaseError databaseError) { }
        });

    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) { }
}
