package unnamed;

/**
 * An app that may seed the desk suggestions: its key ("profile|package/class"), the key of the
 * entry to prefer when only its package matches, its profile serial and its package.
 */
public final class AppSeed {
    public final String key;
    public final String preferredKey;
    public final long profile;
    public final String packageName;

    public AppSeed(String key, String preferredKey, long profile, String packageName) {
        this.key = key;
        this.preferredKey = preferredKey;
        this.profile = profile;
        this.packageName = packageName;
    }
}
