package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class QueryRunnable implements Runnable {

    public final BackgroundWorker store;
    public final long from;
    public final long to;
    public final Set filter;
    public final int limit;
    public final ListCallback listener;


    public QueryRunnable(BackgroundWorker store, long from, long to, Set filter, int limit, ListCallback listener) {
        this.store = store;
        this.from = from;
        this.to = to;
        this.filter = filter;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ArrayList queryRange = this.store.dao.queryRange(from, to);

        Set filterSet = filter;
        Set filter = filterSet != null ? filterSet : Collections.EMPTY_SET;

        List filterRange = FutureUtil.rankRecent(queryRange, from, to, filter, limit);
        listener.onResult(filterRange);
    }


}
