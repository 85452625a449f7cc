// Kind 6 of LaunchTask, moved out of it: another version's icon-loader setup at low thread priority (IconLoaders.current and an IconLoader(MultiHolder2, IconCacheLimit) constructor, which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class LaunchTaskKind6 {
            case 6: {
                AtomicBoolean initialized = DnaLauncherApp.initGuard;
                // Drops to priority 10 while the icon loader is built. The finally block restores
                // the caller's priority even if construction throws.
                int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
                android.os.Process.setThreadPriority(10);
                try {
                    IconLoaders.current = new IconLoader(new MultiHolder2(28), new IconCacheLimit(3));
                    return;
                } finally {
                    android.os.Process.setThreadPriority(threadPriority);
                }
            }
}
