package unnamed;

import java.util.List;

/**
 * Receives the rows a repository loaded. It is also a ResultsCallback: loaders such as UiTaskRunner's
 * icon pack query hand their rows to either name.
 */
public interface ListCallback extends ResultsCallback {
    void onResult(List list);

    // Other callers' names for the same hand-over.
    default void onResults(List list) {
        onResult(list);
    }

    default void onLoaded(List list) {
        onResult(list);
    }

    default void applyResults(List list) {
        onResult(list);
    }

    default void deliver(List list) {
        onResult(list);
    }

    default void applyItems(List list) {
        onResult(list);
    }

    default void onList(List list) {
        onResult(list);
    }
}
