/*
 * Renumbers workspace items of one type. It copies them from the desk index, filters out entries
 * matched by StaleEntryFilter against the cutoff, and sorts the rest. It then adds offset to the
 * rank of each item at or above minKey whose rank is not excluded, and saves those changed items
 * asynchronously. When nothing changed, it calls the completion directly, so the callback runs in
 * both cases.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class RenumberTask implements Runnable {
    public final WorkspaceManager store;
    public final int type;
    public final long cutoff;
    public final int minKey;
    public final int offset;
    public final Set excluded;
    public final Callback2 callback;

    public RenumberTask(WorkspaceManager store, int type, 
                                       long cutoff, int minKey, int offset, 
                                       Set excluded, Callback2 callback) {
        this.store = store;
        this.type = type;
        this.cutoff = cutoff;
        this.minKey = minKey;
        this.offset = offset;
        this.excluded = excluded;
        this.callback = callback;
    }

    @Override
    public final void run() {
        WorkspaceManager manager = this.store;
        EvalValueResolver completion = new EvalValueResolver(manager, callback, false, 11);
        
        // Copying into a new list lets removeIf and sort run without touching the index's own
        // collection. The item objects themselves are shared.
        ArrayList items = new ArrayList(manager.deskIndex.itemsOfType(type));
        items.removeIf(new StaleEntryFilter(2, cutoff));
        items.sort(new IntComparator(20));
        
        ArrayList ready = new ArrayList();
        Iterator iter = items.iterator();
        
        // Shift every item at or above minKey by offset, skipping excluded ranks.
        while (iter.hasNext()) {
            LauncherItemEntity item = (LauncherItemEntity)iter.next();
            // A null excluded set means no rank is skipped.
            if (excluded != null && excluded.contains(item.rank)) {
                continue;
            }
            // With minKey 5 and offset 2, rank 4 is left alone and rank 5 becomes 7.
            if (item.rank < minKey) {
                continue;
            }
            // The rank changes on the shared object at once, before the save completes.
            item.rank = item.rank + offset;
            ready.add(item);
        }
        
        // Dereferences the queue, so a null taskQueue throws here before any save.
        manager.taskQueue.getClass();
        
        if (ready.isEmpty()) {
            completion.onEvent();
        } else {
            manager.colorTheme.getClass();
            HomeMetadataRepository.saveAllAsync(ready, completion);
        }
    }
}
