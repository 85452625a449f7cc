package unnamed;

/** An app entry: its package and label, and the cached token, app version and time it came with. */
public final class AppInfo2 {
    public String packageName;
    public String label;
    public String token;
    public String appVersion;
    public long timestamp;
}
