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
    /** Row id, state bits (2, 4 and 8 hide it) and whether the user has changed the row. */
    public long id;
    public int flags;
    public boolean customized;
    public boolean active;
    public boolean started;
    public boolean pinned;
    /** A preferred row replaces a non-preferred one with the same key. */
    public boolean preferred;
    public int rank;
    public int priority;
    public int row;
    public int profileId;
    public String parentId;
    public String originalKey;
    public String alias;
    public int groupId;
    public int categories;
    public String section;
    public String customSubtitle;
    /** Scoped name ("scope:name") and the key used when no name is set. */
    public String scope;
    public String name;
    public String fallbackKey;
    public long downloadId;
    public int versionCode;
    public String extra;
    public long updatedAt;

    public String getKey() {
        return appKey;
    }

    public long getId() {
        return id;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    /** The user's subtitle, else the custom category name. */
    public String getSummary() {
        return customSubtitle != null ? customSubtitle : customCategory;
    }
}
