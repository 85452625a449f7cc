package com.google.firebase.firestore.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A document that can be changed:
// its key, data, version and when it was read.
public final class MutableDocument implements Document {
    private final DocumentKey key;
    private final Map<String, Value> data = new LinkedHashMap<>();
    private long version;
    private long readTime;
    private boolean found;

    public MutableDocument(DocumentKey key) {
        this.key = key;
    }

    public static MutableDocument newInvalidDocument(DocumentKey key) {
        return new MutableDocument(key);
    }

    public MutableDocument convertToFoundDocument(long version, Map<String, Value> values) {
        this.version = version;
        this.found = true;
        data.clear();
        data.putAll(values);
        return this;
    }

    public MutableDocument convertToNoDocument(long version) {
        this.version = version;
        this.found = false;
        data.clear();
        return this;
    }

    public MutableDocument setReadTime(long readTime) {
        this.readTime = readTime;
        return this;
    }

    public long getReadTime() {
        return readTime;
    }

    @Override
    public DocumentKey getKey() {
        return key;
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public boolean isFoundDocument() {
        return found;
    }

    @Override
    public Map<String, Value> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Value getField(String field) {
        return data.get(field);
    }

    public void setField(String field, Value value) {
        data.put(field, value);
    }

    @Override
    public String toString() {
        return "MutableDocument{key=" + key + ", version=" + version + ", found=" + found + ", data=" + data + "}";
    }
}
