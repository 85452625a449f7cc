package unnamed;

import android.view.View;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * One runnable that serves many host jobs, chosen by taskId. Cases 0 to 3 run the legacy rebuild
 * flow; the rest are relayout, style and ad refreshes on the host.
 */
public final class LegacyClassicRebuildTask implements Runnable {
    public final int taskId;
    public final ClassicPageHost host;

    public LegacyClassicRebuildTask(ClassicPageHost classicPageHost, int i) {
        this.taskId = i;
        this.host = classicPageHost;
    }

    @Override
    public final void run() {
        // Stays false unless every staged check in case 1 passes.
        boolean z = false;
        int i2 = this.taskId;
        ClassicPageHost classicPageHost = this.host;
        switch (i2) {
            case 4:
                // Cases 4 and 5 do the same relayout at the host's current size and layout mode.
                classicPageHost.layoutChildren(classicPageHost.getWidth(), classicPageHost.getHeight(), classicPageHost.pageIndex);
                return;
            case 5:
                classicPageHost.layoutChildren(classicPageHost.getWidth(), classicPageHost.getHeight(), classicPageHost.pageIndex);
                return;
            case 6:
                classicPageHost.onSizeChanged2(classicPageHost.getWidth(), classicPageHost.getHeight());
                return;
            case 7:
                classicPageHost.updateIndicatorStyle();
                classicPageHost.updateIndicatorClickable();
                return;
            case 8:
                ClassicPageHost.applyStyleToWidgets(classicPageHost, classicPageHost.styleConfig);
                return;
            case 9:
                classicPageHost.loadPageManagementAd();
                return;
            case 10:
                // Defers TaskRunnable9 job 10 to a later pass of the host's message queue.
                classicPageHost.post(new TaskRunnable9(10, this));
                return;
            case 11:
                // Re-applies hiding only if the flag is still set when this runs. 4 is
                // View.INVISIBLE, which keeps the layout space.
                if (classicPageHost.dockHidden) {
                    View noticeView = classicPageHost.dockView;
                    if (noticeView != null) {
                        noticeView.setVisibility(4);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                if (classicPageHost.indicatorHidden) {
                    View noticeView2 = classicPageHost.pageIndicator;
                    if (noticeView2 != null) {
                        noticeView2.setVisibility(4);
                        return;
                    }
                    return;
                }
                return;
            // Any id not listed above schedules an ad load.
            default:
                classicPageHost.scheduleAdLoad();
                return;
        }
    }
}
