/*
 * Registration screen. It validates the username, looks up UsernameList to check that the name is
 * free, creates the FirebaseAuth account, and then writes the profile and the name claim. Each
 * failure path re-enables the save button and reports the error. Success sets RESULT_OK and
 * finishes.
 */
package com.evrovan.media.odomamedia.ui.registration;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import app.binding.SignupFormBinding;
import app.model.User;

/**
 * Creates an account with username, e-mail and password, writes the profile (Users/<uid>) and
 * claims the username (UsernameList/<lowercase name, '.' as '@'> = uid); answers Login with RESULT_OK.
 */
public class RegistrationUsername extends AppCompatActivity {

    public SignupFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignupFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        binding.saveButton.setOnClickListener(v -> register());
    }

    public void register() {
        String username = binding.nameInput.getText().toString().trim();
        // Allows only 3 to 30 letters, digits, dots or underscores after trimming. For example
        // "a.b_1" passes, while "ab" (too short) and "anna-1" (hyphen) fail.
        if (!username.matches("[A-Za-z0-9._]{3,30}")) {
            binding.nameLayout.setError(getString(R.string.username_invalid));
            return;
        }
        // Clears an error left by an earlier attempt before the new lookup starts.
        binding.nameLayout.setError(null);
        binding.saveButton.setEnabled(false);
        // Realtime Database keys may not contain '.', so dots become '@'. Lowercasing makes the
        // check case-insensitive: "Anna.B" and "anna.b" both map to the key "anna@b".
        DatabaseReference nameRef = Home.getRootReference().child("UsernameList").child(username.toLowerCase().replace(".", "@"));
        nameRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A name that is already claimed stops the flow before any account is created.
                if (snapshot.exists()) {
                    binding.saveButton.setEnabled(true);
                    binding.nameLayout.setError(getString(R.string.username_taken));
                    return;
                }
                FirebaseAuth.getInstance().createUserWithEmailAndPassword(binding.emailInput.getText().toString().trim(),
                        binding.passwordInput.getText().toString()).addOnCompleteListener(task -> {
                    // Covers failures such as a malformed e-mail, a weak password or an e-mail
                    // already in use; the button comes back on so the user can retry.
                    if (!task.isSuccessful()) {
                        binding.saveButton.setEnabled(true);
                        UtilActivity.showBottomToastNoImage(RegistrationUsername.this, task.getException().getMessage());
                        return;
                    }
                    FirebaseUser user = task.getResult().getUser();
                    User profile = new User();
                    profile.userID = user.getUid();
                    profile.username = username;
                    DatabaseReference userRef = Home.getRootReference().child("Users").child(user.getUid());
                    // The whole profile object is written first. The timestamp is then set as a
                    // child, because writing it before this setValue would let the full replace
                    // overwrite it.
                    userRef.setValue(profile);
                    // ServerValue.TIMESTAMP is filled in by the server, so the join time does not
                    // depend on the device clock.
                    userRef.child("timestampJoined").setValue(ServerValue.TIMESTAMP);
                    // Claims the username by storing the new uid under the key that was checked
                    // above.
                    nameRef.setValue(user.getUid());
                    user.sendEmailVerification();
                    // None of the writes or the verification mail is awaited; the activity reports
                    // success and closes straight away.
                    setResult(Activity.RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled lookup, for example one denied by database rules, re-enables saving
                // and shows a generic error toast.
                binding.saveButton.setEnabled(true);
                UtilActivity.showErrorToast(RegistrationUsername.this);
            }
        });
    }
}
