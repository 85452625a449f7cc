package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class CloseableStore {
    public final HashMap taggedCloseables = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean cleared = false;

    /**
     * Only Closeable objects are closed; anything else is ignored. An IOException is reported, not
     * rethrown.
     */
    public static void closeQuietly(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                ErrorReporter3.report(e);
            }
        }
    }

    public void onCleared() {
    }

    /**
     * Marks the store cleared, closes what it holds and notifies it, as its owner's store does
     * when it is replaced or no longer needed.
     */
    public final void clear() {
        cleared = true;
        synchronized (taggedCloseables) {
            for (Object closeable : taggedCloseables.values()) {
                closeQuietly(closeable);
            }
        }
        synchronized (closeables) {
            for (Object closeable : closeables) {
                closeQuietly(closeable);
            }
        }
        onCleared();
    }
}
