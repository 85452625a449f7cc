/*
 * Packs several unrelated callbacks into one class: kind, fixed by the constructor, decides what
 * target, payload, flag and value hold and which methods apply. Kind 4 carries an
 * EntitlementManager, a request number and a key for onKey and onEntries, which check whether that
 * request is still current before acting. Kind 3 holds a StateHolder and a runnable built around
 * this wrapper, which cancelPending and postRetry remove and re-post on the bottom sheet root.
 * onResults serves the minimal widget panel for kind 1 and for other kinds, loading data or
 * sending empty lists to the main thread.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TaskWrapper2 implements ResultsCallback, ValueCallback {

    /**
     * Selects the layout of the four mutable fields; each of the ten constructors sets a different
     * kind from 0 to 9.
     */
    public final int kind;
    public Object target;
    public Object payload;
    public boolean flag;
    public int value;

    public TaskWrapper2(TaskWrapper2 parent, RolloutInfo[] rollouts, boolean multi, int enabledPercent) {
        this.kind = 9;
        this.target = parent;
        this.payload = rollouts;
        // flag is true only when rollouts exist and multi is set; a null array always leaves it
        // false.
        this.flag = rollouts != null && multi;
        this.value = enabledPercent;
    }

    public TaskWrapper2() {
        this.kind = 8;
    }

    public TaskWrapper2(boolean enabled, int retryCount, Entitlement entitlement, String reason) {
        this.kind = 5;
        this.flag = enabled;
        // A retry count of 0 is replaced by 6, and a null reason by an empty string.
        this.value = retryCount == 0 ? 6 : retryCount;
        this.payload = entitlement;
        this.target = reason == null ? "" : reason;
    }

    public TaskWrapper2(StateHolder holder, int retryCount) {
        this.kind = 3;
        // The runnable is built around this wrapper and kept in target, so cancelPending and
        // postRetry act on the same instance.
        this.target = new SwitchRunnable2(15, this);
        this.payload = holder;
        this.value = retryCount;
    }

    public TaskWrapper2(EntitlementManager manager, int retryCount, boolean flag, String text) {
        this.kind = 4;
        this.target = manager;
        this.value = retryCount;
        this.flag = flag;
        this.payload = text;
    }

    public TaskWrapper2(MinimalWidgetPanel host, boolean complete, int configCount, HomeMetadataRepository policy) {
        this.kind = 2;
        this.target = host;
        this.flag = complete;
        this.value = configCount;
        this.payload = policy;
    }

    public TaskWrapper2(MinimalWidgetPanel host, List rollouts, boolean multi, int enabledPercent) {
        this.kind = 1;
        this.target = host;
        this.payload = rollouts;
        this.flag = multi;
        this.value = enabledPercent;
    }

    public TaskWrapper2(SideSheetBehavior behavior) {
        this.kind = 7;
        this.target = behavior;
        this.payload = new SideSheetPostRunnable(5, this);
    }

    public TaskWrapper2(SearchSuggestionsPanel panel, String query, int count, boolean isInit) {
        this.kind = 6;
        this.target = panel;
        this.payload = query;
        this.value = count;
        this.flag = isInit;
    }

    public TaskWrapper2(BottomSheetBehavior sheetBehavior) {
        this.kind = 0;
        this.target = sheetBehavior;
        this.payload = new SwitchTaskRunnable(9, this);
    }

    public static TaskWrapper2 createDefault() {
        TaskWrapper2 entry = new TaskWrapper2();
        entry.flag = true;
        entry.value = 0;
        return entry;
    }

    public final TaskWrapper2 copy() {
        Checks.checkArgument("execute parameter required", (ExecutionParam) this.payload != null);
        return new TaskWrapper2(this, (RolloutInfo[]) this.target, this.flag, this.value);
    }

    public final void cancelPending() {
        StateHolder holder = (StateHolder) this.payload;
        SwitchRunnable2 runnable = (SwitchRunnable2) this.target;
        BottomSheetState state = (BottomSheetState) holder.secondary;
        ConstraintLayout layout = (ConstraintLayout) state.binding.root;
        layout.removeCallbacks(runnable);
    }

    public final void postRetry() {
        // Removing first keeps repeated calls from stacking copies of the runnable.
        cancelPending();
        BottomSheetState state = (BottomSheetState) ((StateHolder) this.payload).secondary;
        float swipeOut = state.progress;
        // Progress at or beyond either end gets no retry: 0.5 re-posts after 120 ms, while 0.0 or
        // 1.0 leaves nothing scheduled.
        if (swipeOut <= 0.0f || swipeOut >= 1.0f) return;
        SwitchRunnable2 runnable = (SwitchRunnable2) this.target;
        ConstraintLayout layout = (ConstraintLayout) state.binding.root;
        layout.postDelayed(runnable, 120L);
    }

    @Override
    public final void onKey(String status) {
        boolean active = flag;
        int tr = this.value;
        EntitlementManager manager = (EntitlementManager) this.target;
        // Restores billing with the stored key only if the flag is set and value still names the
        // manager's current request; otherwise the status is reported as a failure for that
        // request.
        if (active && manager.isCurrentRequest(tr)) {
            String key = (String) payload;
            EntitlementManager.startBillingRestore(manager, key, tr, null);
        } else {
            manager.handleFailure(tr, status);
        }
    }

    @Override
    public final void onEntries(Map map) {
        EntitlementManager manager = (EntitlementManager) target;
        int tr = value;
        boolean currentRequest = manager.isCurrentRequest(tr);
        // Answers for a request that is no longer current are dropped without finishing it.
        if (!currentRequest) {
            return;
        }
        // Without the flag, the entries are applied and the request finished at once, with no
        // state check.
        if (!flag) {
            manager.applyEntitlement(map, null, null);
            manager.finishRequest(tr, true, false, "");
            return;
        }
        // The first non-empty of the three keys decides whether the entitlement is still in
        // progress; if it is, billing restore starts with the entries, otherwise they are applied
        // and the request finished.
        String stateValue = EntitlementManager.firstNonEmptyValue(map, "state", "status", "entitlementState");
        int routeId = AppUtils2.parseState(stateValue);
        boolean active = AppUtils2.isInProgress(routeId);
        if (!active) {
            manager.applyEntitlement(map, null, null);
            manager.finishRequest(tr, true, false, "");
            return;
        }
        EntitlementManager.startBillingRestore(manager, (String) payload, tr, map);
    }

    /**
     * Kinds 1 and 2, the minimal widget panel's loads (StoreResult kinds 1 and 2 run the same
     * steps): kind 1 loads the labels of the listed apps, kind 2 the entries of the first record's
     * container; with nothing to load, the panel gets empty lists on the main thread.
     */
    @Override
    public final void onResults(List items) {
        DispatchTask4 task;
        MinimalWidgetPanel panelHost;

        switch (kind) {
            case 1: {
                MinimalWidgetPanel host = (MinimalWidgetPanel) target;
                if (items != null && !items.isEmpty()) {
                    ArrayList itemIds = new ArrayList();
                    boolean hasItems = !items.isEmpty();
                    if (hasItems) {
                        // Null items and items with an empty package name are skipped; the batch
                        // is loaded even if every item was skipped.
                        for (UsageResult item : (List<UsageResult>) items) {
                            if (item == null) continue;
                            String id = item.packageName;
                            if (TextUtils.isEmpty(id)) continue;
                            itemIds.add(id);
                        }
                    }
                    MultiRoleHolder2 runnable = new MultiRoleHolder2(4, this, itemIds);
                    host.settingsSource.loadBatch(itemIds, runnable::onResults);
                } else {
                    List cached = (List) payload;
                    List emptyList = Collections.EMPTY_LIST;
                    boolean multi = flag;
                    int enabledPercent = value;
                    // With no usage results, the panel gets the cached payload list plus an empty
                    // list.
                    task = new DispatchTask4(host, enabledPercent, cached, emptyList, multi, 1);
                    ThreadUtils.runOnMainThread(task);
                }
                break;
            }
            default: {
                boolean empty = items.isEmpty();
                if (!empty) {
                    // Only the first record's id is used as the container to load.
                    LauncherItemEntity base = (LauncherItemEntity) items.get(0);
                    long id = base.id;
                    HomeMetadataRepository policy = (HomeMetadataRepository) payload;
                    MultiDispatcher dispatcher = new MultiDispatcher(14, this);
                    policy.loadByContainer(id, dispatcher);
                } else {
                    panelHost = (MinimalWidgetPanel) target;
                    List emptyList = Collections.EMPTY_LIST;
                    boolean multi = flag;
                    int enabledPercent = value;
                    // Both lists are empty here, unlike kind 1, which passes its payload as the
                    // first list.
                    task = new DispatchTask4(panelHost, enabledPercent, emptyList, emptyList, multi, 1);
                    ThreadUtils.runOnMainThread(task);
                }
            }
        }
    }
}
