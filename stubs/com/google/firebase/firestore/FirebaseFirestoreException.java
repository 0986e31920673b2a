// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestoreException): a failed store operation.
package com.google.firebase.firestore;

/**
 * Unlike Firestore's exception, this carries no error Code.
 */
public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
