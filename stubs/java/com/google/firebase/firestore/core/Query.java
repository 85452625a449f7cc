package com.google.firebase.firestore.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.ResourcePath;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A query: the documents of one
// collection that pass all the filters.
public class Query {
    private final ResourcePath path;
    private final List<FieldFilter> filters;

    public Query(ResourcePath path, List<FieldFilter> filters) {
        this.path = path;
        this.filters = Collections.unmodifiableList(new ArrayList<>(filters));
    }

    public static Query atPath(ResourcePath path) {
        return new Query(path, Collections.emptyList());
    }

    public ResourcePath getPath() {
        return path;
    }

    public List<FieldFilter> getFilters() {
        return filters;
    }

    public Query filter(FieldFilter filter) {
        List<FieldFilter> list = new ArrayList<>(filters);
        list.add(filter);
        return new Query(path, list);
    }

    /** Whether the query is for exactly one document. */
    public boolean isDocumentQuery() {
        return path.length() % 2 == 0 && filters.isEmpty();
    }

    public boolean matches(Document document) {
        if (!document.isFoundDocument()) {
            return false;
        }
        ResourcePath docPath = document.getKey().getPath();
        boolean inPlace = isDocumentQuery() ? docPath.equals(path) : docPath.popLast().equals(path);
        if (!inPlace) {
            return false;
        }
        for (FieldFilter filter : filters) {
            if (!filter.matches(document instanceof MutableDocument
                    ? ((MutableDocument) document).getField(filter.getField()) : document.getData().get(filter.getField()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Query(" + path + ", " + filters.size() + " filters)";
    }
}
