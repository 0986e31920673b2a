// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): entry point to the local in-memory document store.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Firestore, this never validates the collection path.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
