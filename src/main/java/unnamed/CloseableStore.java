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
}
