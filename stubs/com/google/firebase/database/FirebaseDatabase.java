// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database client): one in-memory JSON
// tree (nested maps, copied on write so snapshots never change) with its listeners. Every event is posted to the
// main looper, never raised inside the caller's own call; a listener hears again whenever the data its query sees
// changes. goOffline() stands for the app losing its connection: the kept onDisconnect writes are carried out. A
// ServerValue.increment write adds to the number stored at its path at the moment it is carried out.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static final Object UNSET = new Object();
    private static FirebaseDatabase instance;

    private Object data;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Object[]> disconnectWrites = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** For tests: empties the tree and drops all listeners and kept onDisconnect writes. */
    public static synchronized void reset() {
        FirebaseDatabase db = getInstance();
        synchronized (db) {
            db.data = null;
            for (Registration r : db.registrations) r.active = false;
            db.registrations.clear();
            db.disconnectWrites.clear();
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Query.join("", path));
    }

    public void goOffline() {
        List<Object[]> writes;
        synchronized (this) {
            writes = new ArrayList<>(disconnectWrites);
            disconnectWrites.clear();
        }
        for (Object[] w : writes) write((String) w[0], w[1]);
    }

    synchronized Object get(String path) {
        Object node = data;
        for (String k : Query.keys(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return node;
    }

    void write(String path, Object value) {
        // ServerValue.TIMESTAMP takes the device clock here, where the real server fills in its
        // own time.
        Object tree = Mapper.toTree(value, System.currentTimeMillis());
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            Object sv = tree instanceof Map ? ((Map<?, ?>) tree).get(".sv") : null;
            // Only an increment that is the whole written value is resolved; one inside a written
            // map is stored as its raw ".sv" map, while the real client resolves server values
            // anywhere in a write.
            if (sv instanceof Map) tree = ((Long) ((Map<?, ?>) sv).get("increment")) + (get(path) instanceof Long ? (Long) get(path) : 0L);
            data = put(data, Query.keys(path), 0, tree);
            for (Registration r : registrations) {
                String p = r.query.path;
                if (p.isEmpty() || path.isEmpty() || p.equals(path) || p.startsWith(path + "/") || path.startsWith(p + "/")) affected.add(r);
            }
        }
        for (Registration r : affected) post(r);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    synchronized void onDisconnect(String path, Object value) {
        disconnectWrites.add(new Object[] {path, value});
    }

    void register(Query query, Object listener, boolean once) {
        Registration r = new Registration(query, listener, once);
        synchronized (this) {
            registrations.add(r);
        }
        post(r);
    }

    /** Removes the listener from this query, or, for a plain location, from every query at that location. */
    synchronized void unregister(Query query, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener.equals(listener) && (r.query.equals(query) || query.isDefault() && r.query.path.equals(query.path))) {
                r.active = false;
                it.remove();
            }
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private final class Registration implements Runnable {

        final Query query;
        final Object listener;
        final boolean once;
        boolean active = true;
        Object last = UNSET;  // the data last delivered (main thread only)

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        @Override
        public void run() {
            Object now;
            synchronized (FirebaseDatabase.this) {
                if (!active) return;
                now = query.evaluate();
                if (last != UNSET && Objects.equals(last, now)) return;
                if (once) {
                    active = false;
                    registrations.remove(this);
                }
            }
            Object before = last;
            last = now;
            if (listener instanceof ValueEventListener) {
                ((ValueEventListener) listener).onDataChange(new DataSnapshot(query, now));
            } else {
                childEvents((ChildEventListener) listener, before == UNSET ? null : before, now);
            }
        }

        /** Firebase's order: removed, added, then moved and changed; each with the key of the child before it. */
        @SuppressWarnings("unchecked")
        private void childEvents(ChildEventListener l, Object before, Object now) {
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
            Map<String, Object> cur = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            List<String> oldKeys = orderedKeys(old), newKeys = orderedKeys(cur);
            for (String k : oldKeys) if (!cur.containsKey(k)) l.onChildRemoved(child(k, old.get(k)));
            String prev = null;
            for (String k : newKeys) {
                if (!old.containsKey(k)) l.onChildAdded(child(k, cur.get(k)), prev);
                prev = k;
            }
            List<String> oldCommon = new ArrayList<>(oldKeys), newCommon = new ArrayList<>(newKeys);
            oldCommon.retainAll(cur.keySet());
            newCommon.retainAll(old.keySet());
            prev = null;
            for (String k : newKeys) {
                if (old.containsKey(k) && !cur.get(k).equals(old.get(k))) {
                    int i = oldCommon.indexOf(k), j = newCommon.indexOf(k);
                    if (!Objects.equals(i > 0 ? oldCommon.get(i - 1) : null, j > 0 ? newCommon.get(j - 1) : null)) {
                        l.onChildMoved(child(k, cur.get(k)), prev);
                    }
                    l.onChildChanged(child(k, cur.get(k)), prev);
                }
                prev = k;
            }
        }

        private List<String> orderedKeys(Map<String, Object> children) {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, Object> e : query.sorted(children)) keys.add(e.getKey());
            return keys;
        }

        private DataSnapshot child(String key, Object value) {
            return new DataSnapshot(new DatabaseReference(FirebaseDatabase.this, Query.join(query.path, key)), value);
        }
    }
}
