/*
 * Shows the legal_terms screen and stores the user's answer as a boolean in the default shared
 * preferences. The static rejectButton flag decides whether the reject choice is visible, and it
 * is read only in onCreate, so callers must set it before starting the activity.
 */
package com.evrovan.media.odomamedia.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.maga.R;

/** Terms of use and privacy policy. Agreeing stores pref AGRRED_TO_LAWSTUFF_KEY; rejecting (if offered) closes the app. */
public class Rechtlich2 extends AppCompatActivity {

    public static final String AGRRED_TO_LAWSTUFF_KEY = "AGRRED_TO_LAWSTUFF_KEY";
    /**
     * Static and read only in onCreate, so changing it while the screen is already shown leaves
     * the visible button as it was.
     */
    public static boolean rejectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_terms);

        findViewById(R.id.legal_agree).setOnClickListener(v -> {
            // commit() writes synchronously, so the agreement is stored before the activity
            // finishes.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(AGRRED_TO_LAWSTUFF_KEY, true).commit();
            finish();
        });
        View reject = findViewById(R.id.legal_reject);
        reject.setVisibility(rejectButton ? View.VISIBLE : View.GONE);
        reject.setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(AGRRED_TO_LAWSTUFF_KEY, false).commit();
            // Stores false, then finishAffinity() closes this activity together with the
            // activities below it in the task that share its affinity.
            finishAffinity();
        });
    }
}
