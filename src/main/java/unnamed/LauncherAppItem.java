package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.os.Build;
import android.text.TextUtils;

/**
 * A row of the app_labels table: one launchable activity of one user (key "serial|pkg/class",
 * component, package, activity, user serial, version) with its label, sort key and the user's
 * customisations. The loader's column-to-field mapping is documented in AppLabelDao_Impl.
 */
public final class LauncherAppItem implements AppInfo {
    public String appKey;
    /** The flattened component name (pkg/class). */
    public String component;
    public String pkg;
    public String activity;
    /** The user's serial number. */
    public long user;
    public long version;
    public String label;
    public String customLabel;
    public String fallbackName;
    public String language;
    public String searchKey;
    public int category;
    public long updateTime;
    public String sourceTag;
    public int rank;
    /** The freq column: launch count, the drawer's sort order. */
    public int freq;
    public int position;
    public boolean hidden;
    /**
     * The is_enabled column: false once the app is disabled on the device.
     */
    public boolean enabled = true;
    public int status;
    public long firstInstallTime;
    public boolean visible = true;
    public int flags = 0;
    /** Set while an update of this row's flags is queued for the main thread (WeatherCache). */
    public boolean pending;
    public boolean excluded;
    public boolean blocked;
    public String customIconPath;
    public String customCategory;
    public int customColor;
    public long categoryCheckTime;
    public String customSubtitle;
    /** Row id, kept for callers that list rows by id. */
    public long id;
    public boolean customized;
    /** Set when the reconcile matched this row with a stored one. */
    public boolean synced;
    public boolean active;
    public boolean started;
    public boolean pinned;
    /** Set once a category refresh is asked for the row and queued (DispatchRunnable 4). */
    public boolean refreshRequested;
    public boolean refreshQueued;
    /** A preferred row replaces a non-preferred one with the same key. */
    public boolean preferred;
    public int priority;
    public int row;
    public int profileId;
    public String parentId;
    public String originalKey;
    public String alias;
    public int groupId;
    public int categories;
    public String section;
    /** Scoped name ("scope:name") and the key used when no name is set. */
    public String scope;
    public String name;
    public String fallbackKey;
    public long downloadId;
    public int versionCode;
    public String extra;
    public long updatedAt;

    public LauncherAppItem(LauncherActivityInfo launcherActivityInfo, ItemFilterConfig itemFilterConfig) {
        android.content.ComponentName componentName = launcherActivityInfo.getComponentName();
        this.appKey = CliSetupUtils.buildComponentKey(launcherActivityInfo);
        this.component = componentName.flattenToString();
        this.pkg = componentName.getPackageName();
        this.activity = componentName.getClassName();
        this.user = UserSerials.instance.getSerialNumber(launcherActivityInfo.getUser());
        String str = this.appKey;
        this.excluded = itemFilterConfig.excludedKeys.contains(str);
        String str2 = this.activity;
        this.blocked = itemFilterConfig.blockedClassNames.contains(str2);
        updateFromInfo(launcherActivityInfo);
    }

    public final long getTimestamp() {
        return this.user;
    }

    @Override // unnamed.AppInfo
    public final int getItemType() {
        return 100002;
    }

    public final String getClassName() {
        return this.activity;
    }

    public final void setHidden(boolean z) {
        this.hidden = z;
    }

    public final String getTitle() {
        return getDisplayLabel();
    }

    public final String getKey() {
        return CliSetupUtils.buildKeyString(this.user, this.pkg);
    }

    @Override // unnamed.AppInfo
    public final boolean isHidden() {
        return this.hidden;
    }

    public final long getTypeId() {
        return 100002L;
    }

    @Override // unnamed.AppInfo
    public final void setRank(int i) {
        this.rank = i;
    }

    public final boolean isBlocked() {
        return this.blocked;
    }

    /** The label the app is shown with (its custom label if it has one). */
    public final String getLabel() {
        return getDisplayLabel();
    }

    public final String getDisplayLabel() {
        if (CoreApplication.instance.isNotDebuggable() && TextUtils.equals(this.customLabel, this.label)) {
            ErrorReporter5.warn("customLabel is equal label");
            return null;
        }
        if (!TextUtils.isEmpty(this.customLabel)) {
            return this.customLabel;
        }
        return this.label;
    }

    public final void updateFromInfo(LauncherActivityInfo launcherActivityInfo) {
        if (launcherActivityInfo != null) {
            this.label = ArgbUtils.asString(launcherActivityInfo.getLabel());
            this.language = CoreApplication.instance.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
            this.searchKey = ((LabelIndexer) AppContainer.instance.labelIndexer).buildSearchKey(getDisplayLabel());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.category = launcherActivityInfo.getApplicationInfo().category;
            } else {
                this.category = -1;
            }
            this.firstInstallTime = launcherActivityInfo.getFirstInstallTime();
        }
    }

    @Override // unnamed.AppInfo
    public final String getPackageName() {
        return this.pkg;
    }

    @Override // unnamed.AppInfo
    public final int getRank() {
        return this.rank;
    }

    public final boolean isExcluded() {
        return this.excluded;
    }

    public final long getId() {
        return id;
    }

    @Override // unnamed.AppInfo
    public final long getUserId() {
        return this.user;
    }

    @Override // unnamed.AppInfo
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // unnamed.AppInfo
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // unnamed.AppInfo
    public final String getPackageLabel() {
        return this.label;
    }

    @Override // unnamed.AppInfo
    public final String getDataKey() {
        return this.appKey;
    }

    @Override // unnamed.AppInfo
    public final String getComponentString() {
        return this.component;
    }

    /** The is_locked column, which the loader stores in hidden. */
    @Override // unnamed.AppInfo
    public final boolean isLocked() {
        return this.hidden;
    }

    /** The user's subtitle, else the custom category name. */
    public final String getSummary() {
        return customSubtitle != null ? customSubtitle : customCategory;
    }

    public final boolean hasFlags(int i) {
        if ((this.flags & i) != i) {
            return false;
        }
        return true;
    }

    public final void refresh() {
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).refreshAsync(this, null);
    }

    public LauncherAppItem() {
    }
}
