// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentSnapshot): a document's data at one moment (no data if it does not exist).
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    Map<String, Object> data() {
        return data == null ? Collections.emptyMap() : data;
    }

    public String getId() {
        return id;
    }

    public String getString(String field) {
        Object value = data().get(field);
        // A value of another type gives null here and in getLong, where Firestore's typed getters
        // throw a RuntimeException.
        return value instanceof String ? (String) value : null;
    }

    public Long getLong(String field) {
        Object value = data().get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /** The document as a model object, by Gson (the model's field names); null if the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        return LocalDocumentStore.GSON.fromJson(LocalDocumentStore.GSON.toJsonTree(data), valueType);
    }
}
