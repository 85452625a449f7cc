/*
 * A multi-role callback and holder whose behavior depends on kind, which each constructor fixes;
 * the generic owner, payload, index and flag fields hold different values in each role.
 * SkinManager-driven instances (kind 4) react to a refresh result or failure, but only while the
 * manager still awaits the same generation. Panel instances (kinds 1 and 2) turn a list query into
 * a batch label load, a container lookup, or an empty result posted to the main thread. Other
 * roles debounce a header callback, test for a verifier configuration error, or act as a builder
 * whose build() produces a kind 8 result.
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

public final class StoreResult implements ListCallback, StatusListener, ValueCallback {
    /**
     * Role-dependent: a manager, panel, sheet behavior, runnable, error string, feature array or
     * base result, cast back by each method that uses it.
     */
    public Object owner;
    // Selects which of the roles below this instance plays
    public final int kind;
    public boolean flag;
    public Object payload;
    public int index;
    /**
     * Kind 4: generation is the refresh generation this listener answers for, success lets a
     * status needing attention start billing, and operation is the billing source label.
     */
    public StoreResult(SkinManager manager, int generation, boolean success, String operation) {
        kind = 4;
        owner = manager;
        index = generation;
        flag = success;
        payload = operation;
    }
    /**
     * Kind 1: items becomes the container list posted when no usage results arrive, and hasItems
     * and size are forwarded to the main-thread task.
     */
    public StoreResult(MinimalWidgetPanel buffer, List items, boolean hasItems, int size) {
        kind = 1;
        owner = buffer;
        payload = items;
        flag = hasItems;
        index = size;
    }
    public StoreResult(MinimalWidgetPanel buffer, boolean read, int write, HomeMetadataRepository repository) {
        kind = 2;
        owner = buffer;
        flag = read;
        index = write;
        payload = repository;
    }
    /**
     * Kind 3: owner is a runnable bound to this instance, which cancelCallback and
     * postDelayedCheck post to and remove from the header root.
     */
    public StoreResult(TaggedHolder2 holder, int delay) {
        kind = 3;
        owner = new LoadRunnable(17, this);
        payload = holder;
        index = delay;
    }
    /**
     * Kind 5: a zero state becomes 6 and a null error becomes an empty string, so isVerifierError
     * always compares a non-null string.
     */
    public StoreResult(boolean value, int arg2, Entitlement record, String error) {
        kind = 5;
        flag = value;
        if (arg2 == 0) {
            arg2 = 6;
        }
        index = arg2;
        payload = record;
        owner = error == null ? "" : error;
    }
    /**
     * Kind 8: the flag holds only when an array is present and val is true, so a null array with
     * val true gives false.
     */
    public StoreResult(StoreResult base, ModuleFeature[] enabled, boolean val, int delay) {
        kind = 8;
        owner = base;
        payload = enabled;
        flag = enabled != null && val;
        index = delay;
    }
    public StoreResult() {
        kind = 7;
    }
    public StoreResult(SideSheetBehavior behavior) {
        kind = 6;
        owner = behavior;
        payload = new DispatchRunnable7(2, this);
    }
    public StoreResult(BottomSheetBehavior behavior) {
        kind = 0;
        owner = behavior;
        payload = new DispatchRunnable4(7, this);
    }
    /**
     * The builder starts with flag true and index 0, and build() requires payload to be non-null
     * before it succeeds.
     */
    public static StoreResult newBuilder() {
        StoreResult builder = new StoreResult();
        builder.flag = true;
        builder.index = 0;
        return builder;
    }
    /**
     * Checks payload through Checks.require, then makes this builder the base of a kind 8 result,
     * with owner passed as the feature array and flag and index passed through.
     */
    public StoreResult build() {
        Checks.require("execute parameter required", (RemoteOperation) payload != null);
        return new StoreResult(this, (ModuleFeature[]) owner, flag, index);
    }
    /**
     * Removes any pending post of the owner runnable from the root view of the header held in the
     * holder's secondary field.
     */
    public final void cancelCallback() {
        LoadRunnable runnable = (LoadRunnable) owner;
        TaggedHolder2 holder = (TaggedHolder2) payload;
        CollapsingHeaderController header = (CollapsingHeaderController) holder.secondary;
        ConstraintLayout root = (ConstraintLayout) header.views.getRoot();
        root.removeCallbacks(runnable);
    }
    @Override // unnamed.StatusListener
    public void handleStatus(Map map) {
        // Responses for a generation the manager no longer awaits are dropped.
        if (!((SkinManager) owner).isPendingFor(index)) return;
        if (flag) {
            // With flag set, a state that needs attention starts billing with payload as the
            // source and skips the normal handling.
            boolean transition = AppUtils2.needsAttention(AppUtils2.parseState(SkinManager.firstNonEmpty(map, "state", "status", "entitlementState")));
            if (transition) {
                SkinManager km = (SkinManager) owner;
                String source = (String) payload;
                int generation = index;
                SkinManager.startSubscriptionBilling(km, source, generation, map);
                return;
            }
        }
        Object riskCode = SkinManager.firstNonEmpty(map, "riskCode", "risk_code", "lastRiskCode");
        if ("subscription_requires_purchase_token_reverify".equals(riskCode)) {
            int gen = index;
            SkinManager km = (SkinManager) owner;
            // Arbitrate only once per generation
            boolean skip;
            // reservedSlot is read and claimed under the manager's lock, so two responses for the
            // same generation cannot both start arbitration; the later one falls through to the
            // normal handling.
            synchronized (km) {
                skip = km.reservedSlot == gen;
                if(!skip) {
                    km.reservedSlot = gen;
                }
            }
            if(!skip) {
                km = (SkinManager) owner;
                gen = index;
                String source = "subscription_reverify_arbitration";
                SkinManager.startSubscriptionBilling(km, source, gen, null);
                return;
            }
        }
        // The state is parsed again here: a state needing attention is fetched with a callback
        // bound to this generation, and any other map is passed on as a plain refresh response.
        boolean attention = AppUtils2.needsAttention(AppUtils2.parseState(SkinManager.firstNonEmpty(map, "state", "status", "entitlementState")));
        SkinManager km = (SkinManager) owner;
        int generation = index;
        if (attention) {
            int result = AppUtils2.parseState(SkinManager.firstNonEmpty(map, "state", "status", "entitlementState"));
            int current = index;
            ResultCallback10 callback = new ResultCallback10(this, current, map, 4);
            km.fetchResult(generation, result, callback);
        } else {
            SkinManager.onRefreshResponse(km, map, generation);
        }
    }
    /**
     * Kind 5 check: true only when flag is set, owner is missing_public_key or
     * verifier_not_configured, and the state is neither in progress nor 5, 7 or 8; a state passed
     * as 0 is stored as 6, which qualifies unless it counts as in progress.
     */
    public final boolean isVerifierError() {
        int type = index;
        if (flag) {
            String id = (String) owner;
            if (("missing_public_key".equals(id) || "verifier_not_configured".equals(id))
                    && !AppUtils2.isInProgress(type) && type != 5 && type != 7 && type != 8) {
                return true;
            }
        }
        return false;
    }
    /**
     * Debounces the check: any earlier post is cancelled first, and a new one is scheduled 120 ms
     * later only while progress is strictly between 0 and 1, so a header at either end ends the
     * chain.
     */
    public final void postDelayedCheck() {
        cancelCallback();
        TaggedHolder2 holder = (TaggedHolder2) payload;
        CollapsingHeaderController header = (CollapsingHeaderController) holder.secondary;
        float progress = header.progress;
        if (progress <= 0.0f || progress >= 1.0f) return;
        LoadRunnable runnable = (LoadRunnable) owner;
        TaggedHolder2 holder2 = (TaggedHolder2) payload;
        CollapsingHeaderController header2 = (CollapsingHeaderController) holder2.secondary;
        ConstraintLayout root = header2.views.getRoot();
        root.postDelayed(runnable, 120L);
    }
    /** SkinManager's refresh call (PageManager.callFunction): the result map, or the failure message. */
    @Override
    public void onEntries(Map entries) {
        handleStatus(entries);
    }

    @Override
    public void onKey(String key) {
        onError(key);
    }

    @Override // unnamed.StatusListener
    public void onError(String error) {
        // A failure the manager still awaits restarts billing when flag is set; otherwise,
        // including for a stale generation, the manager's failure handler receives the message.
        int generation = index;
        SkinManager km = (SkinManager) owner;
        if (flag && km.isPendingFor(generation)) {
            SkinManager.startSubscriptionBilling(km, (String) payload, generation, null);
        } else {
            km.handleFailure(generation, error);
        }
    }
    @Override // unnamed.ListCallback
    public void onResult(List results) {
        Object wrapper = payload;
        // Kind 1 takes the first branch; any other kind takes the default branch, which treats
        // payload as a HomeMetadataRepository.
        switch (kind) {
            case 1: {
                ArrayList children;
                MinimalWidgetPanel panel = (MinimalWidgetPanel) owner;
                boolean resolved = flag;
                int mode = index;
                // Non-empty results yield package names, skipping null entries and empty names,
                // and their labels load in one batch whose callback, GridWrapper, refers back to
                // this instance.
                if (results != null && !results.isEmpty()) {
                    children = new ArrayList();
                    if (!results.isEmpty()) {
                        for (UsageResult result : (List<UsageResult>) results) {
                            if (result != null) {
                                String value = result.packageName;
                                if (!TextUtils.isEmpty(value)) {
                                    children.add(value);
                                }
                            }
                        }
                    }
                    AppLabelRepository loader = panel.settingsSource;
                    GridWrapper grid = new GridWrapper(8, this, children);
                    loader.loadBatch(children, grid);
                    return;
                }
                // Null or empty results are posted to the main thread with payload as the
                // container and an empty second list.
                List container = (List) wrapper;
                List list = Collections.EMPTY_LIST;
                DispatchTask4 task = new DispatchTask4(panel, mode, container, list, resolved, 1);
                ThreadUtils.runOnMain(task);
                return;
            }
            default: {
                // Results must be non-null here: an empty list posts two empty lists, and
                // otherwise only the first record's container id is looked up.
                if (results.isEmpty()) {
                    MinimalWidgetPanel panel = (MinimalWidgetPanel) owner;
                    boolean resolved = flag;
                    int mode = index;
                    List container = Collections.EMPTY_LIST;
                    List list = Collections.EMPTY_LIST;
                    DispatchTask4 task = new DispatchTask4(panel, mode, container, list, resolved, 1);
                    ThreadUtils.runOnMain(task);
                } else {
                    LauncherItemEntity record = (LauncherItemEntity) results.get(0);
                    HomeMetadataRepository repository = (HomeMetadataRepository) wrapper;
                    repository.loadByContainer(record.id, new DispatchingHandler(23, this));
                }
                return;
            }
        }
    }
}
