/*
 * Tries a list of TaskHandle fetchers in order and acts as the callback for each one. A non-null
 * result goes straight to the outer callback, while a failure or a null result moves currentIndex
 * on and runs execute again with the saved priority and callback. Failures collect in a list taken
 * from the pool on the first execute and handed back in cleanup. When the last fetcher fails, the
 * outer callback gets one FetchException that holds a copy of them. Type and priority are those of
 * the first fetcher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FallbackDataFetcher implements TaskHandle, ResultCallback9 {
    public final ValueSource pool;
    public final ArrayList<TaskHandle> fetchers;
    public int currentIndex;

    public ResultCallback9 outerCallback;
    public LoadPriority priority;

    public List<Exception> exceptions;
    public boolean isCancelled;

    public FallbackDataFetcher(ArrayList<TaskHandle> fetchers, ValueSource pool) {
        this.pool = pool;
        if (fetchers.isEmpty()) {
            ErrorReporter.report("Must not be empty.");
            throw null;
        }
        this.fetchers = fetchers;
        this.currentIndex = 0;
    }

    @Override
    public final void onFailure(Exception e) {
        List<Exception> list = exceptions;
        CommonUtils2.requireNonNullWithMessage(list, "Argument must not be null");
        list.add(e);
        startNextOrFail();
    }

    @Override
    public final Class getType() {
        return fetchers.get(0).getType();
    }

    @Override
    public final void cleanup() {
        List list = this.exceptions;
        if (list != null) {
            pool.release(list);
        }
        this.exceptions = null;
        for (TaskHandle u : fetchers) {
            u.cleanup();
        }
    }

    @Override
    public final void cancel() {
        this.isCancelled = true;
        for (TaskHandle u : this.fetchers) {
            u.cancel();
        }
    }

    @Override
    public final void execute(LoadPriority priority, ResultCallback9 dVar) {
        this.priority = priority;
        this.outerCallback = dVar;
        // Only the first call acquires the list, so later fetchers add their failures to the same
        // one.
        if (this.exceptions == null) {
            this.exceptions = (List) this.pool.acquire();
        }
        this.fetchers.get(currentIndex).execute(priority, this);
        // A cancel that lands while the fetcher is starting is passed on again to every fetcher.
        if (this.isCancelled) {
            cancel();
        }
    }

    @Override
    public final int getPriority() {
        return fetchers.get(0).getPriority();
    }

    // Moves on to the next fetcher, or reports all collected failures once none is left.
    public final void startNextOrFail() {
        if (isCancelled) return;
        if (currentIndex < fetchers.size() - 1) {
            currentIndex++;
            execute(priority, outerCallback);
            return;
        }

        CommonUtils2.requireNonNull(exceptions);
        // The list is copied because cleanup hands the pooled list back.
        outerCallback.onFailure(new FetchException("Fetch failed", new ArrayList(exceptions)));
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result counts as a miss, and the next fetcher is tried.
        if (result != null) {
            outerCallback.onSuccess(result);
        } else {
            startNextOrFail();
        }
    }
}
