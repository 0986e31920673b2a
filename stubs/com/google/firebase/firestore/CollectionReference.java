// Stand-in for Cloud Firestore (com.google.firebase.firestore.CollectionReference): a collection of the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, Collections.emptyList(), Long.MAX_VALUE);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }

    /**
     * Writes only to the local store; the returned task is already complete.
     */
    public Task<DocumentReference> add(Object data) {
        DocumentReference doc = document(LocalDocumentStore.newId());
        LocalDocumentStore.set(doc.path, data);
        return Tasks.forResult(doc);
    }
}
