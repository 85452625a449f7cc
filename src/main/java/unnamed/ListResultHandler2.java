/*
 * Result callback with two constructors that fill the same generic fields in different roles.
 * onResults reads the fields in the first constructor's layout. It removes duplicate keys while
 * keeping their order, wraps the set in a MultiRoleHolder2, and queues a FirebaseSyncTask on
 * DaoBase. In non-batched mode the task runs with mode 7 on type; in batched mode it runs with
 * mode 5 on key, with a ListCallback2 that carries type.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ListResultHandler2 implements ResultsCallback {
    public Object store;
    public final Object sender;
    public final Object pathA;
    public final Object pathB;
    public long delayMillis;
    public boolean batched;
    public final Object label;

    public ListResultHandler2(PackageLoader packageLoader, HomeMetadataRepository policy, String key, String type, long limit, boolean more, String snapshotId) {
        store = packageLoader;
        sender = policy;
        pathA = key;
        pathB = type;
        delayMillis = limit;
        batched = more;
        label = snapshotId;
    }

    /**
     * Places store in pathB, callback in pathA, executor in sender and token in label, then calls
     * token.bind(). store, delayMillis and batched keep their defaults.
     */
    public ListResultHandler2(StoreRef store, RenderDelegate callback, ScheduledExecutorService executor, ScopeToken token) {
        pathB = store;
        pathA = callback;
        sender = executor;
        label = token;
        token.bind();
    }

    @Override
    public void onResults(List keys) {
        // Convert keys to set
        Set<String> set = new LinkedHashSet<>();
        // Null keys give an empty set, and LinkedHashSet drops repeats while keeping first-seen
        // order, so [a, b, a] becomes {a, b}.
        if (keys != null) {
            set.addAll(keys);
        }

        final HomeMetadataRepository policy = (HomeMetadataRepository) sender;
        final String key = (String) pathA;
        final String type = (String) pathB;
        final long limit = delayMillis;
        final boolean batchedMode = batched;

        // Create callback with the set
        MultiRoleHolder2 callback2 = new MultiRoleHolder2(17, this, set);

        // Non-batched mode queries with type (pathB) and adapts results through ActionHandler.
        // Batched mode queries with key (pathA).
        if (!batchedMode) {
            ActionHandler actionHandler = new ActionHandler(9, callback2);
            DaoBase.execute(new FirebaseSyncTask(policy, actionHandler::onResults, type, limit, 7));
            return;
        }
        // Receives the repository, type, limit and callback2 rather than the key used for the
        // query.
        ListCallback2 positionHandler = new ListCallback2();
        positionHandler.source = policy;
        positionHandler.key = type;
        positionHandler.limit = limit;
        positionHandler.callback = callback2;
        DaoBase.execute(new FirebaseSyncTask(policy, positionHandler, key, limit, 5));
    }
}
