package model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a multi-app selector: each bucket (a category or letter) as a header row followed
 * by its apps, then the apps added without a bucket. Written from a worker thread and read by the
 * adapter on the main thread, so every access is synchronized.
 */
public class ItemList {
    private final LinkedHashMap<String, List> buckets = new LinkedHashMap<>();
    private final ArrayList items = new ArrayList();

    public synchronized void putBucket(String label, List apps) {
        buckets.put(label, apps == null ? new ArrayList() : new ArrayList(apps));
    }

    public synchronized void addAll(List apps) {
        if (apps != null) {
            items.addAll(apps);
        }
    }

    public synchronized void replaceAll(List apps) {
        buckets.clear();
        items.clear();
        addAll(apps);
    }

    public synchronized int size() {
        int size = items.size();
        for (List apps : buckets.values()) {
            size += 1 + apps.size();
        }
        return size;
    }

    /** The row at position: a bucket label (String) for a header row, else the app. */
    public synchronized Object get(int position) {
        int index = position;
        for (Map.Entry<String, List> bucket : buckets.entrySet()) {
            if (index == 0) {
                return bucket.getKey();
            }
            index--;
            List apps = bucket.getValue();
            if (index < apps.size()) {
                return apps.get(index);
            }
            index -= apps.size();
        }
        return items.get(index);
    }

    public synchronized boolean isHeader(int position) {
        return get(position) instanceof String;
    }
}
