// Part of the stand-in for the Firebase Realtime Database client: turns written objects into the JSON tree (maps,
// Long, Double, Boolean, String; beans through public getters and fields, @Exclude left out, null left out,
// ServerValue.TIMESTAMP resolved to the clock) and tree values back into the requested class (beans through a
// no-argument constructor, then setters or public fields; unknown keys ignored).
package com.google.firebase.database;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Mapper {

    private Mapper() {
    }

    static Object toTree(Object o, long now) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        // Any other Number, such as a Short or BigDecimal, is cut to a long here; the real mapper
        // refuses numbers other than int, long, float and double.
        if (o instanceof Number) return ((Number) o).longValue();
        Map<String, Object> out = new HashMap<>();
        if (o instanceof Map) {
            if ("timestamp".equals(((Map<?, ?>) o).get(".sv"))) return now;
            // Keys pass through String.valueOf here; the real mapper throws on a Map whose keys
            // are not Strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(out, String.valueOf(e.getKey()), e.getValue(), now);
            return out.isEmpty() ? null : out;
        }
        // A List gets no special handling here, so it is stored through its getters (isEmpty
        // becomes an "empty" key), whereas the real mapper stores the List's items.
        try {
            Set<String> seen = new HashSet<>();
            for (Method m : o.getClass().getMethods()) {
                String n = m.getName();
                int prefix = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
                if (prefix == 0 || n.length() == prefix || m.getParameterCount() > 0 || m.getReturnType() == void.class
                        || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                        || m.isAnnotationPresent(Exclude.class)) continue;
                String key = named(m, propertyName(n.substring(prefix)));
                seen.add(key);
                m.setAccessible(true);
                put(out, key, m.invoke(o), now);
            }
            for (Field f : o.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class) || !seen.add(named(f, f.getName()))) continue;
                put(out, named(f, f.getName()), f.get(o), now);
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + o.getClass().getName(), e);
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> out, String key, Object value, long now) {
        Object v = toTree(value, now);
        if (v != null) out.put(key, v);
    }

    static Object convert(Object v, Type type) {
        Class<?> c = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (c.isPrimitive()) c = MethodType.methodType(c).wrap().returnType();
        if (v == null) return null;
        if (!(v instanceof Map) && c.isInstance(v)) return v;
        try {
            if (v instanceof Number && (c == Long.class || c == Double.class || c == Float.class)) {
                return c == Long.class ? (Object) ((Number) v).longValue()
                        : c == Double.class ? (Object) ((Number) v).doubleValue() : (Object) ((Number) v).floatValue();
            }
            if (v instanceof Number && c == Integer.class) return Math.toIntExact(((Number) v).longValue());
            if (v instanceof Map && c.isAssignableFrom(HashMap.class)) {
                Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), convert(e.getValue(), valueType));
                return out;
            }
            if (v instanceof Map && !c.getName().startsWith("java.")) {
                Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object bean = constructor.newInstance();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) setProperty(bean, (String) e.getKey(), e.getValue());
                return bean;
            }
        } catch (ReflectiveOperationException | ArithmeticException e) {
            throw new DatabaseException("Failed to convert a value to " + c.getName(), e);
        }
        throw new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName(), null);
    }

    /**
     * A key with no matching setter or public field is skipped silently here; the real mapper logs
     * a warning for it.
     */
    private static void setProperty(Object bean, String key, Object value) throws ReflectiveOperationException {
        for (Method m : bean.getClass().getMethods()) {
            String n = m.getName();
            if (n.startsWith("set") && n.length() > 3 && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                    && !m.isAnnotationPresent(Exclude.class) && named(m, propertyName(n.substring(3))).equals(key)) {
                m.setAccessible(true);
                m.invoke(bean, convert(value, m.getGenericParameterTypes()[0]));
                return;
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (named(f, f.getName()).equals(key) && !Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)) {
                f.set(bean, convert(value, f.getGenericType()));
                return;
            }
        }
    }

    /** The key given by @PropertyName, else the Java name. */
    private static String named(java.lang.reflect.AccessibleObject a, String javaName) {
        PropertyName p = a.getAnnotation(PropertyName.class);
        return p != null ? p.value() : javaName;
    }

    /** Property name of an accessor without its prefix: leading capitals lowered ("PhotoID" is "photoID"). */
    private static String propertyName(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }
}
