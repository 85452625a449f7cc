package unnamed;

/** One app row of the locked-apps picker: the app, its names, its user and whether it is picked. */
public final class ImageRequestKey {
    public LauncherAppItem appInfo;
    public String key;
    public String packageName;
    public String label;
    public String title;
    public long user;
    public long userId;
    public boolean selected;

    public ImageRequestKey(LauncherAppItem appInfo, String key, String packageName, String label, long user, boolean selected) {
        this.appInfo = appInfo;
        this.key = key;
        this.packageName = packageName;
        this.label = label;
        this.title = label;
        this.user = user;
        this.userId = user;
        this.selected = selected;
    }
}
