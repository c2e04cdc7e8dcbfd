// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database client): the data a query saw
// at one moment; children come in the query's order.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Query query;
    private final Object value;  // part of the tree, never changed; getValue hands out copies

    DataSnapshot(Query query, Object value) {
        this.query = query;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return query.key();
    }

    /** Long, Double, Boolean, String, or a HashMap of these; null if there is no data. */
    public Object getValue() {
        return Mapper.convert(value, Object.class);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.convert(value, valueType);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : query.sorted((Map<String, Object>) value)) {
                children.add(new DataSnapshot(new DatabaseReference(query.db, Query.join(query.path, e.getKey())), e.getValue()));
            }
        }
        return children;
    }
}
