// Stand-in for Cloud Firestore (com.google.firebase.firestore.QuerySnapshot): the documents a query found.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firestore's, not Iterable and without size() or isEmpty().
 */
public final class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public <T> List<T> toObjects(Class<T> valueType) {
        List<T> result = new ArrayList<>();
        for (DocumentSnapshot doc : documents) result.add(doc.toObject(valueType));
        return result;
    }
}
