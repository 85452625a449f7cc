package unnamed;

import java.util.List;

/**
 * A view that takes a loaded list of items (StateHolder2 kind 5 asks accepts first, then hands the
 * list on through TaskRunnable14 kind 0 on the main thread).
 */
public interface WidgetTarget {
    boolean accepts(List items);

    void onItemsLoaded(List items);
}
