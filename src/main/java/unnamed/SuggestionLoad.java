package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * A request for the cached placement of some suggestion keys. The result is set when it is known,
 * and run hands it to the callback once; a request run before its result came hands on an empty
 * map.
 */
public final class SuggestionLoad implements Runnable {
    public final List keys;
    public final MacDigest callback;
    public HashMap result;
    public boolean delivered;

    public SuggestionLoad(List keys, MacDigest callback) {
        this.keys = keys;
        this.callback = callback;
    }

    public final synchronized void setResult(HashMap result) {
        this.result = result;
    }

    @Override
    public final void run() {
        HashMap value;
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
            value = result != null ? result : new HashMap();
        }
        callback.dispatch(value);
    }
}
