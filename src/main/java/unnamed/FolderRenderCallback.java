package unnamed;

/**
 * Background step of a LargeFolderIcon badge load (loadBadge; TaskDispatcher2 kind 2 runs it off
 * the main thread and hands the result to FolderRenderFallback). Kind 0 sums the badge counts of
 * the folder's item keys, or takes the folder key's own count when it holds none; with badges off
 * the total is 0. The load's colour result and flags are kept with it.
 */
public final class FolderRenderCallback extends SwipeDragCallback {
    public final LargeFolderIcon folder;
    public final String cacheKey;
    public final AppsResult result;
    public final int flags;
    public final int kind;

    public FolderRenderCallback(LargeFolderIcon folder, String cacheKey, AppsResult result, int flags, int kind) {
        super(0);
        this.folder = folder;
        this.cacheKey = cacheKey;
        this.result = result;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object getState() {
        NotificationDotSettings settings = ((ServiceRegistry) AppContainer.instance).getService(NotificationDotSettings.class);
        if (settings == null || !(Boolean) settings.dotEnabled.getValue()) {
            return 0;
        }
        if (folder.itemKeys.isEmpty()) {
            return cacheKey == null ? 0 : BadgeStore.instance.countOf(cacheKey);
        }
        int total = 0;
        for (String itemKey : folder.itemKeys) {
            total += BadgeCounts.INSTANCE.getCount(itemKey);
        }
        return total;
    }
}
