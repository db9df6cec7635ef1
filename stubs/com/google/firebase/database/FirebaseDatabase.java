// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this project: one in-memory
// JSON tree per process, no server and no persistence. Value listeners hear the current value at once and again
// on every change under their path, on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** Nested LinkedHashMaps with String, Long, Double and Boolean leaves; never changed in place. */
    private Object root;
    private final List<Object[]> registrations = new ArrayList<>();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** Test seam of this stand-in: empties the tree and forgets every listener. */
    public static void resetForTests() {
        synchronized (instance) {
            instance.root = null;
            instance.registrations.clear();
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.join("", path));
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static Object valueAt(Object node, String path) {
        for (String part : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    private static Object put(Object node, String[] parts, int i, Object value) {
        if (i == parts.length) return value;
        Map<String, Object> copy = node instanceof Map ? new LinkedHashMap<>(cast(node)) : new LinkedHashMap<>();
        Object child = put(copy.get(parts[i]), parts, i + 1, value);
        if (child == null) copy.remove(parts[i]); else copy.put(parts[i], child);
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }

    /** Turns what the app writes into tree values: maps and lists become nodes, numbers Long or Double. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> node = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) node.put(String.valueOf(i), child);
            }
        } else {
            // This stub throws for any other object, whereas Firebase stores a bean's public
            // fields and getter values as children.
            throw new DatabaseException("Values of type " + value.getClass().getName() + " can't be stored by this stand-in");
        }
        return node.isEmpty() ? null : node;
    }

    /** Writes each path's value in one change, then tells every listener whose value changed. */
    void write(Map<String, Object> valuesByPath) {
        List<Object[]> changed = new ArrayList<>();
        Object after;
        synchronized (this) {
            Object before = root;
            after = before;
            // This stub applies the paths in map order, so a later path inside an earlier one
            // overrides it; Firebase's updateChildren instead rejects an update where one key's
            // path lies inside another's.
            for (Map.Entry<String, Object> e : valuesByPath.entrySet()) {
                after = put(after, segments(e.getKey()), 0, normalize(e.getValue()));
            }
            root = after;
            for (Object[] r : registrations) {
                String path = ((DatabaseReference) r[0]).getPath();
                if (!Objects.equals(valueAt(before, path), valueAt(after, path))) changed.add(r);
            }
        }
        for (Object[] r : changed) deliver(r, after, true);
    }

    synchronized Object read(String path) {
        return valueAt(root, path);
    }

    void listen(DatabaseReference ref, ValueEventListener listener, boolean once) {
        Object[] registration = {ref, listener};
        Object current;
        synchronized (this) {
            if (!once) registrations.add(registration);
            current = root;
        }
        deliver(registration, current, !once);
    }

    synchronized void unlisten(DatabaseReference ref, ValueEventListener listener) {
        registrations.removeIf(r -> r[1] == listener && ((DatabaseReference) r[0]).getPath().equals(ref.getPath()));
    }

    /**
     * This stub never calls onCancelled; Firebase calls it when the server refuses or drops a
     * listen, for example for lack of permission.
     */
    private void deliver(Object[] registration, Object tree, boolean onlyWhileRegistered) {
        DatabaseReference ref = (DatabaseReference) registration[0];
        DataSnapshot snapshot = new DataSnapshot(ref, valueAt(tree, ref.getPath()));
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (onlyWhileRegistered && !registrations.contains(registration)) return;
            }
            ((ValueEventListener) registration[1]).onDataChange(snapshot);
        });
    }
}
