package unnamed;

/**
 * A row of the app_labels table: an app (key, package, component, activity, user) with its
 * label and sort key, the user's customisations, its category and the usage and state flags.
 */
public final class AppLabel extends AppInfoBase {
    public String appKey;
    public String pkg;
    public String component;
    public String activity;
    public long user;
    public long version;
    public String label;
    public String lang;
    public String sortKey;
    public String customLabel;
    public String customIconPath;
    public String customIconAssetRef;
    public String customCategory;
    public int customColor;
    public int color;
    public int category;
    public long categoryCheckTime;
    public boolean isEnabled;
    public boolean isLocked;
    public boolean isMain;
    public boolean isSingle;
    public int freq;
    public long installTime;
    public int visibility;

    public String getKey() {
        return appKey;
    }
}
