package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheLoader extends LoadingCache implements Consumer3, ResultCallback {
    public final CacheStore store;
    // The other role: a one-shot receiver that keeps the value it is handed (a label, the drawer's
    // index) for the caller to read once the synchronous load returns.
    public final AtomicReference result;

    public CacheLoader(AtomicReference result) {
        super(1);
        this.store = null;
        this.result = result;
    }

    @Override
    public final void accept(Object value) {
        result.set(value);
    }

    @Override
    public final void onResult(RuleIndex index) {
        result.set(index);
    }
}
