// Stand-in for Cloud Firestore (com.google.firebase.firestore.FieldValue): increment, applied by the local store on update.
package com.google.firebase.firestore;

public final class FieldValue {
    private final long delta;

    private FieldValue(long delta) {
        this.delta = delta;
    }

    public static FieldValue increment(long delta) {
        return new FieldValue(delta);
    }

    Object applyTo(Object current) {
        if (current instanceof Double) return (Double) current + delta;
        if (current instanceof Number) return ((Number) current).longValue() + delta;
        return delta;
    }
}
