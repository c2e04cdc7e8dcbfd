/* Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document as read, or of its absence. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Object data;

    DocumentSnapshot(Object data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) data;
    }
}
