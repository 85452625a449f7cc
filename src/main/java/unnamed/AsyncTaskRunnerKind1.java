// Kind 1 of AsyncTaskRunner, moved out of it: the async backup-recovery step (MiscUtils.tryRecoverBackup, CacheHolder.INSTANCE, which this version lacks); nothing in this version builds this kind (ConsentManager builds 0, GmsAvailabilityChecker 4), so it stays out of the build (left-out.txt).
package unnamed;

final class AsyncTaskRunnerKind1 {
            case 1: {
                boolean recovered = false;
                String recoverySuffix = "backup_recovery_async_not_recovered";
                try {
                    recovered = MiscUtils.tryRecoverBackup(context);
                    if (recovered) {
                        ((BitmapLruCache) CacheHolder.INSTANCE.cache).evictAll();
                    }
                } finally {
                    boolean hasActiveCheckpoint = new File(new File(context.getNoBackupFilesDir(), "backup_restore"),
                            "active_restore_checkpoint.json").exists();
                    // Reading the field makes sure the tracer class is initialised.
                    Object lock = StartupTracer.lock;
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
}
