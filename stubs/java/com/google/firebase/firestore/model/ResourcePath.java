package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A path of segments, like
// "rooms/a/messages/b".
public final class ResourcePath implements Comparable<ResourcePath> {
    public static final ResourcePath EMPTY = new ResourcePath(Collections.emptyList());

    private final List<String> segments;

    private ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    public static ResourcePath fromString(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return new ResourcePath(Collections.unmodifiableList(parts));
    }

    public static ResourcePath fromSegments(List<String> segments) {
        return new ResourcePath(Collections.unmodifiableList(new ArrayList<>(segments)));
    }

    public ResourcePath append(String segment) {
        List<String> parts = new ArrayList<>(segments);
        parts.addAll(Arrays.asList(segment.split("/")));
        return new ResourcePath(Collections.unmodifiableList(parts));
    }

    public ResourcePath popLast() {
        return new ResourcePath(segments.subList(0, Math.max(0, segments.size() - 1)));
    }

    public String getLastSegment() {
        return segments.isEmpty() ? "" : segments.get(segments.size() - 1);
    }

    public int length() {
        return segments.size();
    }

    public List<String> getSegments() {
        return segments;
    }

    public boolean isPrefixOf(ResourcePath other) {
        return segments.size() <= other.segments.size() && other.segments.subList(0, segments.size()).equals(segments);
    }

    public String canonicalString() {
        return String.join("/", segments);
    }

    @Override
    public int compareTo(ResourcePath other) {
        for (int i = 0; i < Math.min(segments.size(), other.segments.size()); i++) {
            int c = segments.get(i).compareTo(other.segments.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return canonicalString();
    }
}
