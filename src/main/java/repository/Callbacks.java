package repository;

import java.util.List;

/**
 * The callbacks that the repositories' asynchronous queries answer through.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** Receives the rows a query found; the list may be empty. */
    public interface PageTouchHelper<T> {
        void onResult(List<T> items);
    }

    /** Receives the one row a query found, or null where the query says so. */
    public interface ItemCallback<T> {
        void onResult(T item);
    }
}
