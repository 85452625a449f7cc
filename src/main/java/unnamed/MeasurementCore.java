package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-process part of the measurement service that answers app queries. Stand-in for the
 * analytics engine: it keeps the trigger URIs recorded for this app and hands them out.
 */
public final class MeasurementCore {
    public final LogService log;
    public final ArrayList<Bundle> triggerUris = new ArrayList<>();
    public boolean initialized;

    public MeasurementCore(LogService log) {
        this.log = log;
    }

    public final synchronized void ensureInitialized() {
        initialized = true;
    }

    public final synchronized void recordTriggerUri(Bundle uri) {
        triggerUris.add(uri);
    }

    /**
     * The trigger URIs recorded so far, as a copy.
     */
    public final synchronized List getTriggerUris(Bundle extras, UserPropertyRecord config) {
        return new ArrayList<>(triggerUris);
    }

    public final LogService logger() {
        return log;
    }
}
