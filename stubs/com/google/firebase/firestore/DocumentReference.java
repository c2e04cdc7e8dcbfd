/* Stand-in for Cloud Firestore's DocumentReference: reads and replaces one in-memory document. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.call(FirebaseFirestore.MAIN, () -> new DocumentSnapshot(FirebaseFirestore.copy(firestore.documents.get(path))));
    }

    public Task<Void> set(Object data) {
        Object document = FirebaseFirestore.copy(data);
        // The task completes once the in-memory map is updated; Firestore completes it only after
        // the server accepts the write.
        return Tasks.call(FirebaseFirestore.MAIN, () -> {
            firestore.documents.put(path, document);
            return null;
        });
    }
}
