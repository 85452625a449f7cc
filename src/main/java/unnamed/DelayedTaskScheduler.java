package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

/**
 * Posts a delayed task for the applied theme id, tagged with a new request id,
 * when the given set touches a managed setting.
 */
public abstract class DelayedTaskScheduler {
    public static final HashMap cache = new HashMap<>();
    public static int requestCounter;

    public static void scheduleTask(Context context, Set set) {
        if (ThemeManager2.usesManagedSetting(set)) {
            MySetupsPanel.notifyRefresh();
            String appliedThemeId = WallpaperUtils.getAppliedThemeId();
            if (appliedThemeId != null) {
                Context appContext = context.getApplicationContext();
                int requestId;
                synchronized (DelayedTaskScheduler.class) {
                    requestId = ++requestCounter;
                }
                ThreadUtils.postDelayedScheduled(new TaskRunnable8(appContext, requestId, appliedThemeId), 450L);
            }
        }
    }
}
