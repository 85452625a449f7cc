package unnamed

import org.json.JSONArray

/**
 * What a backup holds, counted from its manifest and backup.json when the archive is opened: its
 * versions and creation time, the number of each kind of entry, and the scopes it covers.
 */
class BackupStats(
    @JvmField val createdAt: Long,
    @JvmField val fileVersion: Int,
    @JvmField val schemaVersion: Int,
    @JvmField val workspaceItemCount: Int,
    @JvmField val appCustomizationCount: Int,
    @JvmField val appCategoryCount: Int,
    @JvmField val appDrawerFolderCount: Int,
    @JvmField val appDrawerFolderItemCount: Int,
    @JvmField val themeOverrideCount: Int,
    @JvmField val installedWidgetCount: Int,
    @JvmField val hiddenAppCount: Int,
    @JvmField val lockedAppCount: Int,
    @JvmField val completedScopes: JSONArray
)
