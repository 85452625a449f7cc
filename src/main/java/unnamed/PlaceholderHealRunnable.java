/*
 * Tries to repair a widget placeholder in the launcher database, then always posts a RepairTask to
 * the main thread. It gets HomeMetadataRepository from LauncherDatabase and passes queryAllAsync
 * an ItemCopyConsumer with the request code, the placeholder and a one-element flag array, then
 * reads the flag as the healed result. A RuntimeException is logged with the DeskWidgetHost tag
 * and leaves healed false. RepairTask receives the pinner, the outcome, the grid flag, the widget
 * id and the request code.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.concurrent.ThreadPoolExecutor;

public final class PlaceholderHealRunnable implements Runnable {
    public final DeskWidgetPinner pinner;
    public final long requestCode;
    public final LauncherItemEntity widgetPlaceholder;
    public final boolean gridTooSmall;
    public final int appWidgetId;

    public PlaceholderHealRunnable(DeskWidgetPinner pinner, long requestCode, LauncherItemEntity widgetPlaceholder, boolean gridTooSmall, int appWidgetId) {
        this.pinner = pinner;
        this.requestCode = requestCode;
        this.widgetPlaceholder = widgetPlaceholder;
        this.gridTooSmall = gridTooSmall;
        this.appWidgetId = appWidgetId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long requestCode = this.requestCode;
        LauncherItemEntity widgetPlaceholder = this.widgetPlaceholder;
        boolean healed = false;
        try {
            LauncherDatabase.getInstance(true).getClass();
            HomeMetadataRepository itemRepository = LauncherDatabase.getRepository(HomeMetadataRepository.class);
            ThreadPoolExecutor threadPoolExecutor = DeskLayoutUtil.executor;
            // A one-element array gives ItemCopyConsumer a final reference through which it can
            // report the write.
            boolean[] written = {false};
            itemRepository.queryAllAsync(new ItemCopyConsumer(itemRepository, requestCode, widgetPlaceholder, written), null);
            healed = written[0];
        } catch (RuntimeException e) {
            Logger5.logMessage("DeskWidgetHost", "placeholder heal write failed: " + e.getMessage(), true);
        }
        ThreadUtils.runOnMain(new RepairTask(this.pinner, healed, this.gridTooSmall, this.appWidgetId, requestCode));
    }
}
