package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs one of several background tasks, selected by the task type.
 */
public final class AsyncTaskRunner implements Runnable {
    public final int taskType;
    public final Context context;

    public AsyncTaskRunner(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                String raw = ConsentManager.loadValue(context);
                synchronized (ConsentManager.lock) {
                    ConsentManager.cachedValue = raw;
                    ConsentManager.ready = true;
                    ConsentManager.loading = false;
                }
                break;
            }
            default: {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                try {
                    packageManager.getPackageInfo("com.google.android.gms", 0);
                } catch (Exception ignored) {
                }
                try {
                    packageManager.resolveContentProvider("com.google.android.gsf.gservices", 0);
                } catch (RuntimeException exception) {
                }
                List<GmsReadyCallback> callbacks;
                synchronized (GmsAvailabilityChecker.lock) {
                    GmsAvailabilityChecker.cachedResult = true;
                    GmsAvailabilityChecker.initializing = false;
                    ArrayList pending = GmsAvailabilityChecker.pendingCallbacks;
                    if (pending.isEmpty()) {
                        callbacks = Collections.emptyList();
                    } else {
                        callbacks = new ArrayList(pending);
                        pending.clear();
                    }
                }
                for (GmsReadyCallback callback : callbacks) {
                    if (callback == null) {
                        continue;
                    }
                    try {
                        callback.onReady();
                    } catch (RuntimeException exception) {
                    }
                }
                break;
            }
        }
    }
}
