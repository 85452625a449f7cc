/*
 * Serves two unrelated callbacks through shared Object fields that are cast per role. The first
 * constructor feeds transform, which hands a finished task to ConfigAutoFetch.a. The second
 * constructor feeds onResult, which loads launcher items through the repositories and then
 * dispatches the results. Calling the method that does not match the constructor used fails with
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AutoFetchTask implements Transformer, ListCallback {
    public final Object callback;
    public final Object client;
    public final Object fetcher;
    public final int retries;
    public final long timeoutMillis;

    /**
     * In this form client and callback hold two tasks, passed back to ConfigAutoFetch.a in that
     * order together with the timeout and retries.
     */
    public AutoFetchTask(ConfigAutoFetch configAutoFetch, com.google.android.gms.tasks.Task pendingTask, com.google.android.gms.tasks.Task pendingTask2, long j, int i) {
        this.fetcher = configAutoFetch;
        this.client = pendingTask;
        this.callback = pendingTask2;
        this.timeoutMillis = j;
        this.retries = i;
    }

    @Override
    public final Object transform(com.google.android.gms.tasks.Task pendingTask) {
        return ConfigAutoFetch.a((ConfigAutoFetch) this.fetcher, (com.google.android.gms.tasks.Task) this.client, (com.google.android.gms.tasks.Task) this.callback, this.timeoutMillis, this.retries, pendingTask);
    }

    public AutoFetchTask(LockedAppsRepository fetcher, HomeMetadataRepository client, int retries, long j, LoadResultCallback callback) {
        this.fetcher = fetcher;
        this.client = client;
        this.retries = retries;
        this.timeoutMillis = j;
        this.callback = callback;
    }

    @Override
    public void onResult(List list) {
        LockedAppsRepository lockedAppsRepository = (LockedAppsRepository) this.fetcher;
        HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) this.client;
        LoadResultCallback resultCallback = (LoadResultCallback) this.callback;
        // The list is copied so the caller's list is not shared. A null list becomes empty, so no
        // type-209 item is found and the dispatcher runs at once with empty results.
        ArrayList arrayList = list == null ? new ArrayList() : new ArrayList(list);
        HashMap map = new HashMap();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LauncherItemEntity launcherItem = (LauncherItemEntity) it.next();
            // Items of type 209 need their container loaded before the results are dispatched.
            if (launcherItem.itemType == 209) {
                arrayList2.add(launcherItem);
            }
        }
        // The same map and dispatcher also go to the container-loading step below, so both see one
        // set of entries.
        ResultsDispatcher resultsDispatcher = new ResultsDispatcher(lockedAppsRepository, this.retries, this.timeoutMillis, arrayList, map, resultCallback);
        // With no type-209 items, results dispatch immediately. Otherwise only the first such
        // item's container is loaded here, and the step receives the whole 209 list, index 0 and
        // the dispatcher.
        if (arrayList2.size() <= 0) {
            resultsDispatcher.run();
        } else {
            LauncherItemEntity launcherItem2 = (LauncherItemEntity) arrayList2.get(0);
            homeMetadataRepository.loadByContainer(launcherItem2.containerId, new FirstRunAnimationStep(lockedAppsRepository, map, launcherItem2, homeMetadataRepository, arrayList2, 0, resultsDispatcher));
        }
    }
}
