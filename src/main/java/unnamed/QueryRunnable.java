/*
 * A Runnable with two forms. The page form just tells a PrivateSpaceHeader to reload its apps. The
 * query form reads records between from and to from the worker's dao and ranks them with
 * FutureUtil.rankRecent under an optional filter and a limit. It then hands the resulting list to
 * the listener. Either form runs on whichever thread executes it, so the listener is called on
 * that thread too.
 */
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
    public PrivateSpaceHeader page;
    public String key;


    public QueryRunnable(BackgroundWorker store, long from, long to, Set filter, int limit, ListCallback listener) {
        this.store = store;
        this.from = from;
        this.to = to;
        this.filter = filter;
        this.limit = limit;
        this.listener = listener;
    }

    /** An app of the page's profile changed (kind 0 installed or changed, 1 removed or re-queried): the page reloads its apps. */
    public QueryRunnable(PrivateSpaceHeader page, String key, int kind) {
        this.store = null;
        this.from = 0L;
        this.to = 0L;
        this.filter = null;
        this.limit = 0;
        this.listener = null;
        this.page = page;
        this.key = key;
    }

    @Override
    public final void run() {
        // A non-null page selects the page form. The query constructor leaves page null, so its
        // instances always take the query path.
        if (page != null) {
            page.reloadApps();
            return;
        }
        ArrayList queryRange = this.store.dao.queryRange(from, to);

        Set filterSet = filter;
        // A null filter is replaced by the empty set, so rankRecent always receives a set.
        Set filter = filterSet != null ? filterSet : Collections.EMPTY_SET;

        List filterRange = FutureUtil.rankRecent(queryRange, from, to, filter, limit);
        listener.onResult(filterRange);
    }


}
