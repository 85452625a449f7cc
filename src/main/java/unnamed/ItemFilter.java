package unnamed;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Decides which items pass, or takes a result on behalf of its target. Wrapping another filter,
 * it passes what that filter passes; given a collection (kind 1), it picks the items that the
 * collection already holds. As a result callback it hands the result to a target that consumes
 * results, and keeps the last one.
 */
public final class ItemFilter implements Predicate, Consumer, ListConsumer {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Predicate inner;
    public volatile Object lastResult;

    public ItemFilter(Predicate inner) {
        this.kind = 0;
        this.target = null;
        this.extra = null;
        this.inner = inner;
    }

    public ItemFilter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
        this.inner = null;
    }

    public ItemFilter(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.inner = null;
    }

    @Override
    public boolean test(Object item) {
        if (inner != null) {
            return inner.test(item);
        }
        if (extra instanceof Collection) {
            return ((Collection) extra).contains(item);
        }
        return item != null;
    }

    /**
     * Kind 29: the suggestions panel's contact search result; target is the app-results task
     * (DispatchRunnable3 13) whose StatusLine holds the panel, request and query it was made for.
     */
    @Override
    public void accept(java.util.ArrayList contacts) {
        if (kind == 24) {
            // The minimal search overlay's contact search (ActionRunnable6 25): contacts found mean
            // the search is not empty.
            SearchResultsFragment2 overlay = (SearchResultsFragment2) ((TaggedHolder2) ((ActionRunnable6) target).target).secondary;
            if (!contacts.isEmpty()) {
                ThreadUtils.runOnMain(() -> overlay.setEmptyVisible(false));
            }
            return;
        }
        if (kind == 29) {
            ThreadUtils.runOnMain(new DispatchRunnable5(11, this, contacts));
            return;
        }
        accept((Object) contacts);
    }

    @Override
    public void accept(Object result) {
        lastResult = result;
        if (target instanceof Consumer) {
            ((Consumer) target).accept(result);
        }
    }
}
