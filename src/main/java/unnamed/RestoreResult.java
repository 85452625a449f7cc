package unnamed;

import java.util.ArrayList;

/**
 * What one restore did: the counts per kind of restored data, the widget ids that it bound
 * (widgetIds), the ones it allocated and still has to release (pendingWidgetIds) and the ones
 * found stale. result names the outcome for logs.
 */
public final class RestoreResult {
    public final ArrayList<Integer> widgetIds = new ArrayList<>();
    public final ArrayList<Integer> pendingWidgetIds = new ArrayList<>();
    public final ArrayList<Integer> staleWidgetIds = new ArrayList<>();
    public String result = "";
    public int restoredCount;
    public int failedCount;
    public int boundCount;
    public int unboundCount;
    public int restoredItems;
    public int restoredWidgets;
    public int restoredFolders;
    public int restoredThemes;
    public int restoredCustomizations;
    public int skippedFolders;
    public int itemCount;
    public int assetCount;
    public int labelCount;
    public int categoryCount;
    public int fontCount;
    public int folderCount;
    public int keyCount;
}
