// Stand-in for Cloud Firestore's server (com.google.firebase.firestore): the in-memory document store, one per process, behind the stand-in API classes.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Documents by full path ("users/u1", "users/u1/ai_meanings/x"); values are plain: String, Long, Double, Boolean, List, Map, null. */
public final class LocalDocumentStore {
    static final Gson GSON = new Gson();
    private static final Object LOCK = new Object();
    private static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    private static final Map<String, List<EventListener<DocumentSnapshot>>> LISTENERS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private LocalDocumentStore() {}

    /** Used by the auth stand-in's sign-in: writes field=value into the document only if the document does not exist. */
    public static void createIfMissing(String path, String field, Object value) {
        synchronized (LOCK) {
            if (DOCS.containsKey(path)) return;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(field, toPlain(value));
            DOCS.put(path, data);
        }
        notifyListeners(path);
    }

    static String newId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    static DocumentSnapshot snapshot(String path) {
        synchronized (LOCK) {
            Map<String, Object> data = DOCS.get(path);
            return new DocumentSnapshot(lastSegment(path), data == null ? null : new LinkedHashMap<>(data));
        }
    }

    /** The documents directly inside a collection, ordered by id. */
    static List<DocumentSnapshot> documentsOf(String collectionPath) {
        String prefix = collectionPath + "/";
        List<DocumentSnapshot> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Map.Entry<String, Map<String, Object>> e : DOCS.tailMap(prefix).entrySet()) {
                String path = e.getKey();
                if (!path.startsWith(prefix)) break;
                if (path.indexOf('/', prefix.length()) >= 0) continue; // inside a subcollection
                result.add(new DocumentSnapshot(lastSegment(path), new LinkedHashMap<>(e.getValue())));
            }
        }
        return result;
    }

    static void set(String path, Object object) {
        Object plain = toPlain(object);
        if (!(plain instanceof Map)) throw new IllegalArgumentException("A document must be an object: " + object);
        @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) plain;
        synchronized (LOCK) {
            DOCS.put(path, data);
        }
        notifyListeners(path);
    }

    /** Applies field/value pairs (a FieldValue value is applied to the current value); false if the document does not exist. */
    static boolean update(String path, Map<String, Object> changes) {
        synchronized (LOCK) {
            Map<String, Object> data = DOCS.get(path);
            if (data == null) return false;
            // Each key is taken as one top-level field name, where Firestore's update would read a
            // dotted key such as "a.b" as a nested path.
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                Object value = change.getValue();
                if (value instanceof FieldValue) {
                    value = ((FieldValue) value).applyTo(data.get(change.getKey()));
                } else {
                    value = toPlain(value);
                }
                data.put(change.getKey(), value);
            }
        }
        notifyListeners(path);
        return true;
    }

    static void delete(String path) {
        synchronized (LOCK) {
            DOCS.remove(path);
        }
        notifyListeners(path);
    }

    static ListenerRegistration addListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> list = LISTENERS.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
        list.add(listener);
        DocumentSnapshot current = snapshot(path);
        post(() -> {
            if (list.contains(listener)) listener.onEvent(current, null);
        });
        return () -> list.remove(listener);
    }

    private static void notifyListeners(String path) {
        List<EventListener<DocumentSnapshot>> list = LISTENERS.get(path);
        if (list == null || list.isEmpty()) return;
        DocumentSnapshot current = snapshot(path);
        for (EventListener<DocumentSnapshot> listener : list) {
            post(() -> {
                if (list.contains(listener)) listener.onEvent(current, null);
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A value as the store keeps it: model objects go through Gson (field names as Gson writes them). */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof FieldValue) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        // Any other Number, BigDecimal included, is cut to a long here, e.g. 2.7 becomes 2;
        // Firestore rejects BigDecimal.
        if (value instanceof Number) return ((Number) value).longValue();
        // A Date goes through Gson's default adapter and is kept as a formatted string, where
        // Firestore keeps a Timestamp.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) map.put(e.getKey(), fromJson(e.getValue()));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) list.add(fromJson(e));
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String number = p.getAsString();
        if (number.matches("-?\\d+")) {
            try {
                return Long.parseLong(number);
            } catch (NumberFormatException tooBig) {
                return p.getAsDouble();
            }
        }
        return p.getAsDouble();
    }

    /** Ordering used by the query filters: numbers with numbers, strings with strings, booleans with booleans; null if not comparable. */
    static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            if (x instanceof Long && y instanceof Long) return Long.compare(x.longValue(), y.longValue());
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return null;
    }
}
