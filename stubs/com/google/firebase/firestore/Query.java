// Stand-in for Cloud Firestore (com.google.firebase.firestore.Query): filters and a limit over one collection of the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class Query {
    final String path;
    private final List<Predicate<DocumentSnapshot>> filters;
    private final long limit;

    Query(String path, List<Predicate<DocumentSnapshot>> filters, long limit) {
        this.path = path;
        this.filters = filters;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        Object wanted = LocalDocumentStore.toPlain(value);
        return with(doc -> {
            Object actual = doc.data().get(field);
            Integer c = LocalDocumentStore.compare(actual, wanted);
            // A missing field matches null here, while Firestore matches only a field set to null.
            return c != null ? c == 0 : java.util.Objects.equals(actual, wanted);
        });
    }

    public Query whereGreaterThan(String field, Object value) {
        Object bound = LocalDocumentStore.toPlain(value);
        return with(doc -> {
            Integer c = LocalDocumentStore.compare(doc.data().get(field), bound);
            return c != null && c > 0;
        });
    }

    public Query whereLessThan(String field, Object value) {
        Object bound = LocalDocumentStore.toPlain(value);
        return with(doc -> {
            Integer c = LocalDocumentStore.compare(doc.data().get(field), bound);
            return c != null && c < 0;
        });
    }

    public Query limit(long limit) {
        return new Query(path, filters, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (DocumentSnapshot doc : LocalDocumentStore.documentsOf(path)) {
            // Results stay in id order; with a range filter Firestore orders by that field first,
            // so limit may keep other documents.
            if (found.size() >= limit) break;
            boolean matches = true;
            for (Predicate<DocumentSnapshot> filter : filters) matches &= filter.test(doc);
            if (matches) found.add(doc);
        }
        return Tasks.forResult(new QuerySnapshot(Collections.unmodifiableList(found)));
    }

    private Query with(Predicate<DocumentSnapshot> filter) {
        List<Predicate<DocumentSnapshot>> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(path, more, limit);
    }
}
