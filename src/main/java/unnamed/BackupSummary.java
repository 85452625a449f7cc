package unnamed;

import org.json.JSONArray;

/**
 * The header of a built backup: when it was made, its format and schema versions, how many
 * rows of each kind it holds, and the scopes it covers.
 */
public final class BackupSummary {
    public final long createdAt;
    public final int formatVersion;
    public final int schemaVersion;
    public final int workspaceCount;
    public final int customizationCount;
    public final int categoryCount;
    public final int folderCount;
    public final int folderItemCount;
    public final int themeCount;
    public final int widgetCount;
    public final int hiddenCount;
    public final int lockedCount;
    public final JSONArray scopes;

    public BackupSummary(long createdAt, int formatVersion, int schemaVersion, int workspaceCount,
                         int customizationCount, int categoryCount, int folderCount, int folderItemCount,
                         int themeCount, int widgetCount, int hiddenCount, int lockedCount, JSONArray scopes) {
        this.createdAt = createdAt;
        this.formatVersion = formatVersion;
        this.schemaVersion = schemaVersion;
        this.workspaceCount = workspaceCount;
        this.customizationCount = customizationCount;
        this.categoryCount = categoryCount;
        this.folderCount = folderCount;
        this.folderItemCount = folderItemCount;
        this.themeCount = themeCount;
        this.widgetCount = widgetCount;
        this.hiddenCount = hiddenCount;
        this.lockedCount = lockedCount;
        this.scopes = scopes;
    }
}
