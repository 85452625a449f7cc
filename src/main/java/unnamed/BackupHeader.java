package unnamed;

import org.json.JSONArray;

/**
 * What a backup holds, as counted when it is built or read: when it was made, its format and
 * schema versions, the row counts of each part, the scopes it covers and whether it lacks the
 * workspace. The source and layout fields (sourceVersion, sourceDevice, screenCount, dockCount,
 * gridSize, settingCount, iconCount, wallpaperCount) are filled in by the reader of a backup file
 * and stay empty on a header built for an export.
 */
public final class BackupHeader {
    public final long createdAt;
    public final int formatVersion;
    public final int schemaVersion;
    // Workspace rows (pages, items, folders and widgets of the home screen).
    public final int itemCount;
    // App customization rows, one per customized app.
    public final int appCount;
    public final int categoryCount;
    // App drawer folders and the apps inside them.
    public final int folderCount;
    public final int folderItemCount;
    public final int themeCount;
    public final int widgetCount;
    public final int hiddenCount;
    public final int lockedCount;
    public final JSONArray scopes;
    public final boolean missingWorkspace;

    public String sourceVersion = "";
    public String sourceDevice = "";
    public int screenCount;
    public int dockCount;
    public int settingCount;
    public int iconCount;
    public int wallpaperCount;
    // Columns x rows of the source's grid, as the backup names it.
    public String gridSize = "";

    public BackupHeader(long createdAt, int formatVersion, int schemaVersion, int itemCount, int appCount,
                        int categoryCount, int folderCount, int folderItemCount, int themeCount, int widgetCount,
                        int hiddenCount, int lockedCount, JSONArray scopes, boolean missingWorkspace) {
        this.createdAt = createdAt;
        this.formatVersion = formatVersion;
        this.schemaVersion = schemaVersion;
        this.itemCount = itemCount;
        this.appCount = appCount;
        this.categoryCount = categoryCount;
        this.folderCount = folderCount;
        this.folderItemCount = folderItemCount;
        this.themeCount = themeCount;
        this.widgetCount = widgetCount;
        this.hiddenCount = hiddenCount;
        this.lockedCount = lockedCount;
        this.scopes = scopes;
        this.missingWorkspace = missingWorkspace;
    }

    /** The header of a package's stats (the source fields stay empty). */
    public static BackupHeader of(BackupStats s) {
        return new BackupHeader(s.createdAt, s.fileVersion, s.schemaVersion, s.workspaceItemCount, s.appCustomizationCount,
                s.appCategoryCount, s.appDrawerFolderCount, s.appDrawerFolderItemCount, s.themeOverrideCount, s.installedWidgetCount,
                s.hiddenAppCount, s.lockedAppCount, s.completedScopes, s.workspaceItemCount == 0);
    }

    /** The header of an opened backup package: its stats, and the source fields its JSON names. */
    public static BackupHeader read(BackupArchive archive) {
        BackupHeader header = of(archive.stats);
        org.json.JSONObject source = archive.json.optJSONObject("source");
        if (source != null) {
            header.sourceVersion = source.optString("app_version_name", "");
        }
        org.json.JSONObject counts = archive.json.optJSONObject("counts");
        if (counts != null) {
            header.settingCount = counts.optInt("launcher_settings", 0);
        }
        return header;
    }
}
