package unnamed;

/**
 * One app of the cross-promotion catalog: its package, catalog key, title and subtitle strings.
 * The app this catalog ships in (selfApp) is never promoted, so only the others are enabled.
 */
public final class PromoApp {
    public final String packageName;
    public final String key;
    public final int titleRes;
    public final int subtitle;
    public final boolean selfApp;
    public final boolean highlighted;
    public final boolean enabled;

    public PromoApp(String packageName, String key, int titleRes, int subtitle, boolean selfApp, boolean highlighted) {
        this.packageName = packageName;
        this.key = key;
        this.titleRes = titleRes;
        this.subtitle = subtitle;
        this.selfApp = selfApp;
        this.highlighted = highlighted;
        this.enabled = !selfApp;
    }

    @Override
    public String toString() {
        return "PromoApp(packageName=" + packageName + ", key=" + key + ")";
    }
}
