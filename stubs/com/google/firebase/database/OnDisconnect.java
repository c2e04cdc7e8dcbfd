// Stand-in for com.google.firebase.database.OnDisconnect (Firebase Realtime Database client): the write is kept and
// carried out when the connection ends (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

public class OnDisconnect {

    private final FirebaseDatabase db;
    private final String path;

    OnDisconnect(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public void setValue(Object value) {
        db.onDisconnect(path, value);
    }
}
