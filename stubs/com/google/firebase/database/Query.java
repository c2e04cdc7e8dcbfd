// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database client): a location plus order,
// range and limit, evaluated on the in-memory tree of FirebaseDatabase. Two queries are equal when path and
// parameters are, so a listener can be removed through another reference to the same place.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    private static final int BY_PRIORITY = 0, BY_KEY = 1, BY_CHILD = 2;

    final FirebaseDatabase db;
    final String path;
    private int orderBy = BY_PRIORITY;  // no orderBy: by priority, which nothing here sets, so all null, then by key
    private String orderChild;
    private Object start, end;          // null: open
    private int limitFirst, limitLast;  // 0: none

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    /**
     * The real client throws when a second orderBy is called on one query; here the last one wins.
     */
    public Query orderByKey() {
        Query q = copy();
        q.orderBy = BY_KEY;
        return q;
    }

    public Query orderByChild(String path) {
        Query q = copy();
        q.orderBy = BY_CHILD;
        q.orderChild = path;
        return q;
    }

    /**
     * A second startAt (or endAt) replaces the first here; the real client throws instead.
     */
    public Query startAt(String value) {
        Query q = copy();
        q.start = value;
        return q;
    }

    public Query endAt(String value) {
        Query q = copy();
        q.end = value;
        return q;
    }

    /**
     * The real client throws on a limit of zero or less and on a second limit for one query; here
     * any value is kept, 0 or less means no limit, and both limits may apply together.
     */
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limitFirst = limit;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limitLast = limit;
        return q;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.register(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.register(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.register(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unregister(this, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Query)) return false;
        Query q = (Query) o;
        return db == q.db && path.equals(q.path) && orderBy == q.orderBy && Objects.equals(orderChild, q.orderChild)
                && Objects.equals(start, q.start) && Objects.equals(end, q.end) && limitFirst == q.limitFirst
                && limitLast == q.limitLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, orderBy, orderChild, start, end, limitFirst, limitLast);
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.orderChild = orderChild;
        q.start = start;
        q.end = end;
        q.limitFirst = limitFirst;
        q.limitLast = limitLast;
        return q;
    }

    boolean isDefault() {
        return orderBy == BY_PRIORITY && start == null && end == null && limitFirst == 0 && limitLast == 0;
    }

    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The data this query sees: the node itself, or its matching children in query order. Call under db's lock. */
    Object evaluate() {
        Object node = db.get(path);
        if (isDefault() || !(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> list = sorted((Map<String, Object>) node);
        list.removeIf(e -> start != null && compareTo(e, start) < 0 || end != null && compareTo(e, end) > 0);
        if (limitFirst > 0 && list.size() > limitFirst) list = list.subList(0, limitFirst);
        if (limitLast > 0 && list.size() > limitLast) list = list.subList(list.size() - limitLast, list.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) result.put(e.getKey(), e.getValue());
        return result.isEmpty() ? null : result;
    }

    /** Children in this query's order: by the order value (null, false, true, numbers, strings, objects), then key. */
    List<Map.Entry<String, Object>> sorted(Map<String, Object> children) {
        List<Map.Entry<String, Object>> list = new ArrayList<>(children.entrySet());
        list.sort((a, b) -> {
            int c = orderBy == BY_KEY ? 0 : compareValues(orderValue(a), orderValue(b));
            return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
        });
        return list;
    }

    private int compareTo(Map.Entry<String, Object> e, Object bound) {
        return orderBy == BY_KEY ? compareKeys(e.getKey(), (String) bound) : compareValues(orderValue(e), bound);
    }

    private Object orderValue(Map.Entry<String, Object> e) {
        if (orderBy != BY_CHILD) return null;
        Object v = e.getValue();
        for (String k : keys(orderChild)) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        return v;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        return v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || rank(a) != 3 && rank(a) != 4) return c;
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }

    /** Keys that are 32-bit integers come first, numerically; then the rest as strings. */
    private static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static String join(String base, String child) {
        StringBuilder sb = new StringBuilder(base);
        for (String k : child.split("/")) if (!k.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(k);
        return sb.toString();
    }
}
