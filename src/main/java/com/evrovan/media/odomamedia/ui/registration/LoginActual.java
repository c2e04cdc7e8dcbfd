/*
 * Sign-in screen for an e-mail and password account. Text watchers enable the submit button, and
 * the submit handler calls FirebaseAuth. The activity finishes with RESULT_OK only after a
 * successful sign-in. Leaving through the toggle button returns no result.
 */
package com.evrovan.media.odomamedia.ui.registration;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_LogIn;

import app.binding.LoginFormBinding;

/** Signs in with e-mail and password; answers Login with RESULT_OK once signed in. */
public class LoginActual extends AppCompatActivity {

    public LoginFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // the button is enabled only while both fields are filled
        binding.emailInput.addTextChangedListener(new MyButtonObserver_LogIn(binding.submitButton, this, true, binding.passwordInput));
        // Each field gets its own observer and is handed the other field, so an edit in either
        // field checks both fields together.
        binding.passwordInput.addTextChangedListener(new MyButtonObserver_LogIn(binding.submitButton, this, true, binding.emailInput));

        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
        binding.toggleButton.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(v -> {
            // Disabled while the request is pending, so a second tap cannot start a parallel
            // sign-in; only the failure branch turns it back on.
            binding.submitButton.setEnabled(false);
            // The e-mail is trimmed and the password is not, so leading or trailing spaces count
            // as part of the password.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(binding.emailInput.getText().toString().trim(),
                    binding.passwordInput.getText().toString()).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    binding.submitButton.setEnabled(true);
                    // Shows the exception's own message to the user, and the re-enabled button
                    // lets them correct the fields and retry.
                    UtilActivity.showBottomToastNoImage(this, task.getException().getMessage());
                }
            });
        });
    }
}
