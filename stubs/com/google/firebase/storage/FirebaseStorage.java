/*
 * Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage): objects
 * are files under the app's files dir ("storage/<path>"), reached through the default FirebaseApp's
 * application context. Results and progress arrive on the main looper.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.concurrent.Executor;

public class FirebaseStorage {
    static final Executor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    static File file(String path) {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "storage/" + path);
    }
}
