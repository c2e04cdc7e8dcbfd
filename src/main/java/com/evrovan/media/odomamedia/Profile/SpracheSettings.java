/*
 * Lets the user pick English or German. The stored preference decides which choice starts out
 * checked: any value other than "de" (case ignored), and a missing one, counts as English. choose
 * stores the new value and starts Home in a fresh task.
 */
package com.evrovan.media.odomamedia.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;

import app.binding.RadioSettingsBinding;

/** Language choice (en/de) kept in pref KEY___APP_LANGUAGE_CHOSEN; the app restarts to apply it. */
public class SpracheSettings extends AppCompatActivity {

    public RadioSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RadioSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean german = PreferenceManager.getDefaultSharedPreferences(this).getString("KEY___APP_LANGUAGE_CHOSEN", "en").equalsIgnoreCase("de");
        (german ? binding.secondChoice : binding.firstChoice).setChecked(true);

        binding.backButton.setOnClickListener(v -> finish());
        binding.firstChoice.setOnClickListener(v -> choose("en"));
        binding.secondChoice.setOnClickListener(v -> choose("de"));
    }

    public void choose(String lang) {
        // Unlike apply, commit writes synchronously, so the value is already stored when Home is
        // started below.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("KEY___APP_LANGUAGE_CHOSEN", lang).commit();
        Intent restart = new Intent(this, Home.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the current task, this screen
        // included, so the app comes back up from Home.
        restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(restart);
    }
}
