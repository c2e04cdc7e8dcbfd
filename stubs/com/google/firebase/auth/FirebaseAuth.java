/*
 * Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth): an email/password
 * sign-in service whose accounts live in this process's memory. Results arrive on the main looper.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseAuth {
    static final Executor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return Tasks.call(MAIN, () -> {
            checkCredentials(email, password);
            if (accounts.containsKey(email)) {
                // Real Firebase Auth throws FirebaseAuthUserCollisionException here, not a plain
                // FirebaseException.
                throw new FirebaseException("The email address is already in use by another account.");
            }
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), password);
            accounts.put(email, user);
            return signedIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.call(MAIN, () -> {
            checkCredentials(email, password);
            FirebaseUser user = accounts.get(email);
            if (user == null) {
                throw new FirebaseException("There is no user record corresponding to this identifier.");
            }
            if (!user.password.equals(password)) {
                throw new FirebaseException("The password is invalid or the user does not have a password.");
            }
            return signedIn(user);
        });
    }

    // the service refuses a missing or badly formed e-mail and a password of fewer than 6 characters
    private static void checkCredentials(String email, String password) throws FirebaseException {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new FirebaseException("The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            // Real Firebase Auth throws FirebaseAuthWeakPasswordException here, not a plain
            // FirebaseException.
            throw new FirebaseException("The given password is invalid. [ Password should be at least 6 characters ]");
        }
    }

    private AuthResult signedIn(FirebaseUser user) {
        currentUser = user;
        return () -> user;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
