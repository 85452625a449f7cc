/*
 * Applies a precomputed layout result to live items and repository state, then notifies the
 * listener. Each target item takes its four edges and its order from the float array at the same
 * index in values. The repository's two maps are then replaced entry for entry, its lastTime is
 * stamped, and the listener receives a new ForecastSchedule with the second list. Because targets
 * and values are paired by index, values needs at least as many arrays as targets, each holding at
 * least five floats.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ApplyStateTask implements Runnable {
    public final LockedAppsRepository holder;
    public final HashMap fromMap;
    public final int id;
    public final ArrayList list1;
    public final ArrayList list2;
    public final ForecastLoadListener listener;
    public final ArrayList targets;
    public final HashMap toMap;
    public final long time;
    public final ArrayList values;

    public ApplyStateTask(LockedAppsRepository holder, ArrayList targets, ArrayList values, HashMap fromMap, HashMap toMap, long time, ForecastLoadListener listener, int id, ArrayList list1, ArrayList list2) {
        this.holder = holder;
        this.targets = targets;
        this.values = values;
        this.fromMap = fromMap;
        this.toMap = toMap;
        this.time = time;
        this.listener = listener;
        this.id = id;
        this.list1 = list1;
        this.list2 = list2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LockedAppsRepository lockedAppsRepository = this.holder;
        HashMap secondaryMap = lockedAppsRepository.secondaryMap;
        HashMap primaryMap = lockedAppsRepository.primaryMap;
        for (int i = 0; i < this.targets.size(); i++) {
            LauncherItemEntity homeMetadata = (LauncherItemEntity) this.targets.get(i);
            float[] bounds = (float[]) this.values.get(i);
            homeMetadata.left = bounds[0];
            homeMetadata.top = bounds[1];
            homeMetadata.right = bounds[2];
            homeMetadata.bottom = bounds[3];
            // The fifth float is rounded to the nearest int rather than truncated, so 2.5f gives
            // order 3 and 2.4f gives 2.
            homeMetadata.order = Math.round(bounds[4]);
        }
        // Clearing before putAll drops keys that are absent from the new state; the repository's
        // own map instances are changed in place, not swapped.
        primaryMap.clear();
        primaryMap.putAll(this.fromMap);
        secondaryMap.clear();
        secondaryMap.putAll(this.toMap);
        lockedAppsRepository.lastTime = this.time;
        this.listener.onDataLoaded(new ForecastSchedule(this.id, this.list1), this.list2);
    }
}
