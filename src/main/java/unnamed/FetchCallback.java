package unnamed;

import java.util.HashMap;

/** Kind 1: stores one fetched entry under its name (a found one only), then counts the fetch done. */
public final class FetchCallback {
    public final HashMap results;
    public final String name;
    public final CompletionCounter counter;

    public FetchCallback(HashMap results, String name, CompletionCounter counter, int kind) {
        this.results = results;
        this.name = name;
        this.counter = counter;
    }

    public final void onFetched(Object entry) {
        if (entry != null) {
            synchronized (results) {
                results.put(name, entry);
            }
        }
        counter.countDown();
    }
}
