package unnamed;

import java.util.Map;

/**
 * Receives the result of one fetch. Kind 1 stores the loaded value in the result map under its
 * key and counts the fetch as done, whether it loaded or failed.
 */
public final class FetchCallback {
    public final int kind;
    public final Map results;
    public final Object key;
    public final CompletionCounter counter;

    public FetchCallback(Map results, Object key, CompletionCounter counter, int kind) {
        this.kind = kind;
        this.results = results;
        this.key = key;
        this.counter = counter;
    }

    public void onDataReady(Object data) {
        if (data != null) {
            synchronized (results) {
                results.put(key, data);
            }
        }
        counter.countDown();
    }

    public void onLoadFailed(Exception e) {
        counter.countDown();
    }
}
