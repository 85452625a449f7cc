package unnamed;

/** A stored entry tagged with the version it was written at. */
public abstract class VersionedEntry {
    public final int version;

    public VersionedEntry(int version) {
        this.version = version;
    }
}
