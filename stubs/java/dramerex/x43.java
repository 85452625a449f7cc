package dramerex;

import java.util.WeakHashMap;

/**
 * Stand-in for the ad SDK's diagnostics registry: the per-thread timers (ThreadTimerLocal puts
 * each thread's timer here) and the builder of parse error records. The ads SDK is not rebuilt.
 */
public final class x43 {
    public static final WeakHashMap a = new WeakHashMap();

    private x43() {
    }

    public static k43 a() {
        return new k43();
    }
}
