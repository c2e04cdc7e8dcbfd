/* Stand-in for Firebase Auth's AuthResult: the result of a sign-in or sign-up, carrying its user. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
