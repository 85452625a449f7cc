/*
 * Static pass-throughs to android.os.Trace; beginAsync and endAsync must use the same name and
 * cookie to close one section.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceCompat {
    public static void beginAsync(String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }

    public static void endAsync(String name, int cookie) {
        Trace.endAsyncSection(name, cookie);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    public static void setCounter(String name, long val) {
        Trace.setCounter(name, val);
    }
}
