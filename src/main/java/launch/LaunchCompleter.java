package launch;

import trace.TraceLogger;

/** Marks the end of the home activity's start: the OS view is built and shown. */
public final class LaunchCompleter {
    public static volatile boolean completed;

    public static void complete() {
        if (completed) return;
        completed = true;
        TraceLogger.getInstance().trace("launch complete");
    }
}
