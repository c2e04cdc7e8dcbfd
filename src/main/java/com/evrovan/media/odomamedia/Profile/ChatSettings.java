package com.evrovan.media.odomamedia.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.maga.R;

import app.binding.RadioPanelBinding;

/**
 * Whether others see when I was last online: Home leaves lastseen/me at my time on disconnect, or 0 when hidden.
 * Also the way to the muted users, whose messages in chats and posts in the feed stay hidden.
 */
public class ChatSettings extends AppCompatActivity {

    private static final String KEY_SHOW_LAST_SEEN = "KEY___SHOW_LAST_SEEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioPanelBinding binding = RadioPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        (preferences.getBoolean(KEY_SHOW_LAST_SEEN, true) ? binding.firstChoice : binding.secondChoice).setChecked(true);
        binding.firstChoice.setOnClickListener(v -> preferences.edit().putBoolean(KEY_SHOW_LAST_SEEN, true).apply());
        binding.secondChoice.setOnClickListener(v -> preferences.edit().putBoolean(KEY_SHOW_LAST_SEEN, false).apply());
        binding.closeButton.setOnClickListener(v -> finish());
        findViewById(R.id.settingsMutedUsers).setOnClickListener(v -> startActivity(new Intent(this, ManageMutedUsers.class)));
    }
}
