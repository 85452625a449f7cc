package unnamed;

import java.util.List;

/**
 * The second stage of a launched app's item lookup (LaunchTracker): given the items found by the
 * package prefix (FirebaseSyncTask kind 5), it looks up the items of the exact component key
 * (kind 7) and has TaskDispatcher2's merge step hand both lists, merged, to callback.
 */
public final class ListCallback2 implements ListCallback {
    public HomeMetadataRepository source;
    public String key;
    /** The user the lookup runs for. */
    public long limit;
    public ResultsCallback callback;

    @Override
    public void onResult(List list) {
        // Any kind without a case of its own reaches TaskDispatcher2.onResult's merge step; the
        // constructor stores this in secondary and the first list in primary.
        TaskDispatcher2 merge = new TaskDispatcher2(this, list, false, 24);
        AsyncDataStore.runOnMainThread(new FirebaseSyncTask(source, merge, key, limit, 7));
    }
}
