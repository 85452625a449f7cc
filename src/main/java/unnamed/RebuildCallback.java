package unnamed;

import java.util.List;

/**
 * Told when a legacy classic layout has been rebuilt, with the rebuilt items.
 */
public interface RebuildCallback {
    void onRebuildComplete(Runnable task, List items);
}
