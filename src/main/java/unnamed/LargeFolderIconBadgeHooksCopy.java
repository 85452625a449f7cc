// Methods of LargeFolderIcon, moved out of them: another version's overrides of its base view's tint and badge hooks (setBackgroundColorTint through a static ItemHandler.setTintForLayout, loadBadge through FolderRenderCallback/FolderRenderFallback, none of which this version has). Nothing calls either hook on any view: `grep -rn "setBackgroundColorTint\|\.loadBadge(" src --include=*.java --include=*.kt` finds only the declarations (BadgeView's own, which LargeFolderIcon now inherits, IconGridView's and these), so they stay out of the build (left-out.txt).
package unnamed;


final class LargeFolderIconBadgeHooksCopy {

    /**
     * Clearing cachedLayout makes getLayout build a fresh one.
     */
    @Override
    public final void setBackgroundColorTint(int color, int refreshDelayMs) {
        ItemHandler.setTintForLayout(color, refreshDelayMs, true);
        cachedLayout = null;
        updateLayout();
        updateLayoutMetrics();
    }

    /**
     * The fallback receives the incremented revision as its token.
     */
    @Override
    public final void loadBadge(String cacheKey, int currentFlags, AppsResult initResult) {
        if (itemInfo == null) return;
        if (host == null) return;

        int token = ++revision;
        ExecutorHolder handler = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new FolderRenderCallback(this, cacheKey, initResult, currentFlags, 0);
        dispatcher.primary = new FolderRenderFallback(this, token, 0);
        dispatcher.start();
    }

}
