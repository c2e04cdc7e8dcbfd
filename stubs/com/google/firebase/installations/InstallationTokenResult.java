/*
 * Stand-in for Firebase Installations' InstallationTokenResult (com.google.firebase:firebase-installations):
 * the token that FirebaseInstallations.getToken answers.
 */
package com.google.firebase.installations;

public class InstallationTokenResult {
    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
