package unnamed;

/**
 * The CLI's stored command lists (aliases and startup commands): version counts the edits made
 * to them, so that a list opened before an edit can tell it is out of date.
 */
public final class CliCommandStore {
    public static volatile int version;

    private CliCommandStore() {
    }

    /** Records one edit of the stored commands. */
    public static synchronized void bumpVersion() {
        version++;
    }
}
