package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

/** Trace.isTagEnabled(long), looked up once by reflection as androidx TraceCompat does; null when absent. */
public final class TraceHelper {
    public static Method traceMethod;

    static {
        try {
            traceMethod = Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            traceMethod = null;
        }
    }
}
