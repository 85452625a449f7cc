/*
 * Immutable holder pairing a ConfigMessage5 payload with creation and expiry long values and a
 * pinned flag, all set once by the constructor.
 */
package unnamed;

public final class SnapshotEntry {
    public final long createdAt;
    public final long expiresAt;
    public final boolean isPinned;
    public final ConfigMessage5 payload;

    public SnapshotEntry(long createdAt, long expiresAt, boolean isPinned, ConfigMessage5 payload) {
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.isPinned = isPinned;
        this.payload = payload;
    }
}
