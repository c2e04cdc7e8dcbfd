/*
 * Stand-in for Firebase Auth's FirebaseUser: an in-memory account. No mail is sent here;
 * sendEmailVerification records the request, and the next reload() finds the address verified,
 * as if the link had been followed.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    final String password;
    private boolean verificationSent;
    private boolean emailVerified;

    FirebaseUser(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        return Tasks.call(FirebaseAuth.MAIN, () -> {
            verificationSent = true;
            return null;
        });
    }

    public Task<Void> reload() {
        return Tasks.call(FirebaseAuth.MAIN, () -> {
            emailVerified = verificationSent;
            return null;
        });
    }
}
