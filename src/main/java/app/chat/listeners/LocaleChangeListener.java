/*
 * Finds the "new message" title in the recipient's language, then reads their notification
 * settings. The result is stored in the public newMessage field, which
 * NotificationSettingsListener reads. That listener is only attached after this field is set, so
 * the order holds.
 */
package app.chat.listeners;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.maga.R;

import java.util.Locale;

public class LocaleChangeListener implements ValueEventListener {
    public final LanguageSettingsListener languageListener;
    public final String token;
    public String newMessage;

    public LocaleChangeListener(LanguageSettingsListener languageListener, String token) {
        this.languageListener = languageListener;
        this.token = token;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // If the user has no LanguageCode setting, English is used.
        String languageCode = "en";
        if (dataSnapshot.exists()) {
            languageCode = dataSnapshot.getValue().toString().trim();
        }
        Resources res = languageListener.activity.getResources();
        // Change locale settings in the app.
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = new Locale(languageCode);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = languageListener.activity.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        // A separate context built from the changed configuration resolves the string in the
        // chosen language.
        Resources r = languageListener.activity.createConfigurationContext(conf).getResources();
        newMessage = r.getString(R.string.new_message);

        // check whether the user wants to get chat notifications
        Home.getRootReference().child("UserSettings").child(languageListener.userId).child("NotificationSettings").addListenerForSingleValueEvent(
                new NotificationSettingsListener(this)
        );
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
