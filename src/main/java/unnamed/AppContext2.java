package unnamed;

/**
 * The notification listener's change mark: markDirty counts each post, removal and replay of a
 * notification, so a reader can tell whether the posted notifications changed since it last
 * looked at version.
 */
public final class AppContext2 {
    public static final AppContext2 instance = new AppContext2();

    public volatile long version;

    public void markDirty() {
        version++;
    }
}
