// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database client): a location in
// the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Random;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime = -1;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    /**
     * Unlike the real client, no check here rejects '.', '#', '$', '[' or ']' in the path.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, join(path, pathString));
    }

    /** A child with a new key: 8 characters of the clock, then 12 random ones (counted up within a millisecond). */
    public DatabaseReference push() {
        return child(pushId());
    }

    public String getKey() {
        return key();
    }

    /**
     * Returns void here; the real setValue and removeValue return a Task<Void>.
     */
    public void setValue(Object value) {
        db.write(path, value);
    }

    public void removeValue() {
        db.write(path, null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(db, path);
    }

    private static synchronized String pushId() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastRandom.length - 1;
            while (lastRandom[i] == 63) lastRandom[i--] = 0;
            lastRandom[i]++;
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastRandom.length; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }
}
