package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The measurement component's connection to the measurement service: the bound service (null
 * while unbound) and the idle timer that drops the connection when no call came for a minute.
 */
public final class MeasurementServiceConnector {
    public static final long IDLE_TIMEOUT_MS = 60000L;

    /** The measurement component (a ComponentContext2). */
    public final Object host;
    public volatile MeasurementServiceApi service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable disconnect = () -> service = null;

    public MeasurementServiceConnector(Object host) {
        this.host = host;
    }

    /** Called after each call that reached the service: the idle period starts again. */
    public void restartIdleTimer() {
        handler.removeCallbacks(disconnect);
        handler.postDelayed(disconnect, IDLE_TIMEOUT_MS);
    }
}
