package com.google.firebase.firestore.model;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The key of a document: its path.
public final class DocumentKey implements Comparable<DocumentKey> {
    private final ResourcePath path;

    private DocumentKey(ResourcePath path) {
        this.path = path;
    }

    public static DocumentKey fromPath(ResourcePath path) {
        if (path.length() % 2 != 0) {
            throw new IllegalArgumentException("Invalid document path: " + path);
        }
        return new DocumentKey(path);
    }

    public static DocumentKey fromPathString(String path) {
        return fromPath(ResourcePath.fromString(path));
    }

    public ResourcePath getPath() {
        return path;
    }

    public ResourcePath getCollectionPath() {
        return path.popLast();
    }

    @Override
    public int compareTo(DocumentKey other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
