/*
 * Immutable record of one recent app, holding a package name, a launch source code and a
 * timestamp, and compared by all three fields.
 */
package unnamed;

import java.util.Objects;

public final class RecentAppEntry {
    public final String packageName;
    public final int launchSource;
    public final long timestamp;

    /**
     * The arguments come in source, timestamp, package order, which differs from the order of the
     * fields.
     */
    public RecentAppEntry(int launchSource, long timestamp, String packageName) {
        this.packageName = packageName;
        this.launchSource = launchSource;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentAppEntry)) {
            return false;
        }
        RecentAppEntry recentAppEntry = (RecentAppEntry) obj;
        return this.timestamp == recentAppEntry.timestamp && this.packageName.equals(recentAppEntry.packageName) && this.launchSource == recentAppEntry.launchSource;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries always hash alike.
        return Objects.hash(this.packageName, MathUtils.box(this.launchSource), Long.valueOf(this.timestamp));
    }

    @Override
    public final String toString() {
        // Source 1 prints RECENT_LAUNCH, 2 prints RECENT_INSTALL and anything else prints the text
        // "null", e.g. "pkg(RECENT_LAUNCH@1000)".
        String label;
        StringBuilder append = new StringBuilder().append(this.packageName).append("(");
        int source = this.launchSource;
        if (source == 1) {
            label = "RECENT_LAUNCH";
        } else if (source == 2) {
            label = "RECENT_INSTALL";
        } else {
            label = "null";
        }
        return append.append(label).append("@").append(this.timestamp).append(")").toString();
    }
}
