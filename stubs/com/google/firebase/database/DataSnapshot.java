// Stand-in for Firebase Realtime Database's DataSnapshot, written for this project: the value found at one
// reference's path of the in-memory tree when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.valueAt(value, DatabaseReference.join("", path)));
    }

    /** Children in key order: keys that are whole numbers first, by value, then the others alphabetically. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (!(value instanceof Map)) return children;
        List<String> keys = new ArrayList<>(FirebaseDatabase.cast(value).keySet());
        keys.sort((a, b) -> {
            // Only keys of up to nine digits count as numbers in this stub; Firebase orders any
            // key that fits a 32-bit integer numerically.
            boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
            if (na && nb) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            return na != nb ? (na ? -1 : 1) : a.compareTo(b);
        });
        for (String key : keys) children.add(child(key));
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The value as plain Java objects: Map, String, Long, Double or Boolean; null where nothing is. */
    public Object getValue() {
        // Nodes always come back as Maps in this stub, whereas Firebase returns a List for a node
        // whose keys are mostly consecutive whole numbers from 0.
        return plain(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        Class<?> type = valueType;
        if (type == Object.class) return (T) plain(value);
        if ((type == String.class && value instanceof String) || (type == Map.class && value instanceof Map)) return (T) plain(value);
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) return (T) value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class || type == long.class) return (T) (Long) n.longValue();
            if (type == Integer.class || type == int.class) return (T) (Integer) n.intValue();
            if (type == Double.class || type == double.class) return (T) (Double) n.doubleValue();
            if (type == Float.class || type == float.class) return (T) (Float) n.floatValue();
        }
        // Any other target class fails in this stub, whereas Firebase fills a bean class from the
        // node's children by property name.
        throw new DatabaseException("Failed to convert a value of type " + value.getClass().getName() + " to " + type.getName());
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : FirebaseDatabase.cast(node).entrySet()) copy.put(e.getKey(), plain(e.getValue()));
        return copy;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
