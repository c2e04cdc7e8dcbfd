/* Stand-in for Firebase Storage's StorageReference: a path to a stored object (a file, see FirebaseStorage). */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(joined.toString());
    }

    public StorageReference getRoot() {
        return new StorageReference("");
    }

    public String getPath() {
        return "/" + path;
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(path, () -> bytes);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(path, () -> {
            try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        });
    }

    public Task<Uri> getDownloadUrl() {
        // Answers a file Uri of the stored file, where Firebase Storage answers an https download
        // URL carrying a token.
        return Tasks.call(FirebaseStorage.MAIN, () -> Uri.fromFile(existing()));
    }

    private File existing() throws FirebaseException {
        File file = FirebaseStorage.file(path);
        if (!file.isFile()) {
            // Firebase Storage fails with a StorageException coded object-not-found instead.
            throw new FirebaseException("Object does not exist at location " + getPath());
        }
        return file;
    }
}
