/*
 * Runs one of several background jobs on whatever thread executes it, chosen by the task type
 * fixed at construction. Type 0 loads a consent value and publishes it to ConsentManager's shared
 * fields. Type 1 attempts backup recovery and then reports the outcome to StartupTracer and
 * AssetUtils. Types 2 and 3 both initialise LauncherDbHelper. Any other value runs two package
 * manager lookups and then releases the callbacks queued on GmsAvailabilityChecker. In case 0 and
 * the default branch, the shared fields are written inside the owning class's lock object, so
 * readers holding that lock see a value and its flags change together.
 */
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
    /**
     * Selects the branch in run(); every value other than 0 to 3 takes the default branch.
     */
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
                // The load runs before the lock is taken, so threads waiting on
                // ConsentManager.lock are not held for its duration; only the publish step is
                // locked.
                String raw = ConsentManager.loadValue(context);
                synchronized (ConsentManager.lock) {
                    ConsentManager.cachedValue = raw;
                    // ready and loading change in the same locked block as the value, so a thread
                    // that sees ready true under the lock also sees the new cachedValue.
                    ConsentManager.ready = true;
                    ConsentManager.loading = false;
                }
                break;
            }
            case 1: {
                boolean recovered = false;
                String recoverySuffix = "backup_recovery_async_not_recovered";
                try {
                    // If this throws, recovered stays false, the finally block still records the
                    // not-recovered event, and the exception then leaves run().
                    recovered = MiscUtils.tryRecoverBackup(context);
                    if (recovered) {
                        ((BitmapLruCache) CacheHolder.INSTANCE.cache).evictAll();
                    }
                } finally {
                    // The checkpoint file is checked after the recovery attempt, and its presence
                    // is what gets passed on as the pending state and to dispatchPending.
                    boolean hasActiveCheckpoint = new File(new File(context.getNoBackupFilesDir(), "backup_restore"),
                            "active_restore_checkpoint.json").exists();
                    // Reading the field makes sure the tracer class is initialised.
                    Object lock = StartupTracer.lock;
                    // The running flag is cleared on both the success path and the failure path.
                    PathFactory.setFlag("backup_recovery_running", false);
                    StartupTracer.setBackupRecoveryPending(hasActiveCheckpoint);
                    StartupTracer.endPhase("backup_recovery_async");
                    recoverySuffix = recovered
                            ? "backup_recovery_async_recovered"
                            : recoverySuffix;
                    StartupTracer.recordEvent(recoverySuffix);
                    AssetUtils.dispatchPending(context, recovered, hasActiveCheckpoint);
                }
                break;
            }
            case 2: {
                LauncherDbHelper.initialize(context);
                break;
            }
            case 3: {
                LauncherDbHelper.initialize(context);
                break;
            }
            default: {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                try {
                    // Both lookups have their results discarded and their exceptions ignored;
                    // cachedResult below is set true whatever they returned.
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
                    // The pending list is copied and cleared inside the lock, so each queued
                    // callback is taken once, and the callbacks then run after the lock is
                    // released.
                    ArrayList pending = GmsAvailabilityChecker.pendingCallbacks;
                    if (pending.isEmpty()) {
                        callbacks = Collections.emptyList();
                    } else {
                        callbacks = new ArrayList(pending);
                        pending.clear();
                    }
                }
                // Null entries are skipped, and a RuntimeException from one callback is swallowed
                // so the remaining callbacks still run.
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
