package unnamed;

import java.util.Arrays;

/** The values a dock search item is shown from; equal keys share one cached item. */
public final class ItemKey {
    public final long expiry;
    public final String url;
    public final String region;
    public final long timestamp;
    public final int count;
    public final String label;
    public final String packageName;
    public final String className;
    public final boolean active;
    public final boolean ready;
    public final boolean pending;
    public final int version;
    public final int type;
    public final String query;
    public final int themeColor;

    public ItemKey(long expiry, String url, String region, long timestamp, int count, String label, String packageName, String className, boolean active, boolean ready, boolean pending, int version, int type, String query, int themeColor) {
        this.expiry = expiry;
        this.url = url;
        this.region = region;
        this.timestamp = timestamp;
        this.count = count;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.active = active;
        this.ready = ready;
        this.pending = pending;
        this.version = version;
        this.type = type;
        this.query = query;
        this.themeColor = themeColor;
    }

    private Object[] values() {
        return new Object[]{expiry, url, region, timestamp, count, label, packageName, className, active, ready, pending, version, type, query, themeColor};
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemKey && Arrays.equals(values(), ((ItemKey) other).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
