/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore): documents
 * live in this process's memory, keyed by "collection/document". Stored values are copied the way
 * Firestore stores them: maps become HashMaps, lists ArrayLists, whole numbers Long, other numbers
 * Double, and objects a map of their getters and public fields.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseFirestore {
    static final Executor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    final Map<String, Object> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
            return value;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are turned into strings here, where Firestore's mapper rejects a map whose
                // keys are not strings.
                map.put(entry.getKey().toString(), copy(entry.getValue()));
            }
            return map;
        }
        // Any other object, enums included, becomes a map of its getters and public fields;
        // Firestore stores an enum as its name instead.
        try {
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && getter.getParameterCount() == 0
                        && !Modifier.isStatic(getter.getModifiers()) && !name.equals("getClass")) {
                    map.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), copy(getter.invoke(value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    map.put(field.getName(), copy(field.get(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), e);
        }
        return map;
    }
}
