// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentReference): a document of the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return LocalDocumentStore.lastSegment(path);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put(field, value);
        // An odd trailing argument is silently dropped here, while Firestore throws
        // IllegalArgumentException for an unpaired field.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            changes.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        if (LocalDocumentStore.update(path, changes)) return Tasks.forResult(null);
        return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: no document to update: " + path));
    }

    public Task<Void> delete() {
        LocalDocumentStore.delete(path);
        return Tasks.forResult(null);
    }

    /** The listener gets the current snapshot at once and again after every change, on the main looper. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return LocalDocumentStore.addListener(path, listener);
    }
}
