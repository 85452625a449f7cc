/*
 * Runs in the background to rename a pinned folder in the home metadata store. If the rename took
 * effect, it reloads the layout for the desk index. It always posts a RenameResultTask carrying
 * the desk, view, callback and result, where the result is null when no reload happened.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class PinnedFolderRenameTask implements Runnable {
    public final RenameCallback extra;
    public final long layout;
    public final String newName;
    public final DeskSyncResult position;
    public final int index;
    public final int desk;
    public final DeskView tab;
    public final LauncherLayout timestamp;

    public PinnedFolderRenameTask(LauncherLayout launcherLayout, long layout, String str, DeskSyncResult rect, int index, int desk, DeskView cellLayout, RenameCallback callback) {
        this.timestamp = launcherLayout;
        this.layout = layout;
        this.newName = str;
        this.position = rect;
        this.index = index;
        this.desk = desk;
        this.tab = cellLayout;
        this.extra = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long layout = this.layout;
        String str = this.newName;
        DeskSyncResult rect = this.position;
        int index = this.index;
        DeskSyncResult result = null;
        try {
            HomeMetadataRepository homeMetadataRepository = LauncherLayout.getFeatureProvider();
            List list = Collections.EMPTY_LIST;
            ThreadPoolExecutor threadPoolExecutor = DeskLayoutUtil.executor;
            // The one-element array lets FolderRenameAction report success from inside the query
            // callback. The flag is read right after queryAllAsync returns, so it reflects only
            // what the action set by then.
            boolean[] renamed = {false};
            homeMetadataRepository.queryAllAsync(new FolderRenameAction(homeMetadataRepository, list, layout, str, rect, renamed), null);
            if (renamed[0]) {
                homeMetadataRepository = LauncherLayout.getFeatureProvider();
                // Seeds results[0] with an empty-list result, so it holds a value even if
                // LayoutActionConsumer does not replace it.
                DeskSyncResult[] results = {new DeskSyncResult(2, 0L, 0L, 0L, list, list, list, Collections.EMPTY_MAP, null)};
                homeMetadataRepository.queryAllAsync(new LayoutActionConsumer(results, homeMetadataRepository, index, 3), null);
                result = results[0];
            }
        } catch (RuntimeException unused) {
            Logger5.logMessage("DeskOS", "pinned folder rename failed", true);
        }
        RenameResultTask task = new RenameResultTask(this.timestamp, this.desk, this.tab, this.extra, result, 0);
        ThreadUtils.post(task);
    }
}
