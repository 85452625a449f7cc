package unnamed;

import java.util.LinkedHashSet;

public final class ClientHolder {
    public static final LinkedHashSet pending = new LinkedHashSet();
    public static final Object lock;

    public final ValueSerializer scheduler;
    public final ValueFunction store;
    public final LazyValue listener;

    static {
        Object obj = new Object();
        lock = obj;
    }

    public ClientHolder(ValueSerializer scheduler, ValueFunction store, LazyValue listener) {
        // getClass throws NullPointerException for a null scheduler before any field is set; store
        // and listener go unchecked.
        scheduler.getClass();
        this.scheduler = scheduler;
        this.store = store;
        this.listener = listener;
    }
}
