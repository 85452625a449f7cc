package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

/**
 * Parcelable snapshot of an entitlement check. writeToParcel writes active as a byte, then
 * payload, timestamp, status, receipt, errorCode, tier, message and detail. CREATOR must read them
 * back in exactly this order.
 */
public final class EntitlementState implements Parcelable {
    public static final Parcelable.Creator<EntitlementState> CREATOR = new ParcelableFactory(10);
    public boolean active = false;
    public String payload;
    public long timestamp;
    public String status;
    public String receipt;
    public int errorCode;
    public String tier;
    public String message;
    public String detail;
    /** The trailing flag of newer parcels (ParcelableFactory kind 10). */
    public boolean available = true;
    /** Whether the request that gave this answer may be tried again. */
    public boolean retryable = true;
    /** The billing operation a billing answer belongs to, e.g. "billing_setup". */
    public String operation;
    /** Whether billing confirmed the answer's purchase. */
    public boolean confirmed;

    // First run's membership state. One object (INSTANCE, also named instance) holds it; every
    // answer to whether the user is a member comes from the entitlement gate (isEntitled).
    public static final EntitlementState INSTANCE = new EntitlementState();
    public static final EntitlementState instance = INSTANCE;
    /** The gate's last answer: the user holds a membership. */
    public static volatile boolean granted;
    /** Keeps the launcher from restarting its first-run dialogs (ActionRunnable10). */
    public static volatile boolean blocked;
    /** Elapsed realtime until which first run shows its notice banner. */
    public static long noticeUntil;
    static final String GATE_KEY = "first_run_membership";

    public Context appContext;
    public Handler handler = MainThread.mainHandler;
    /** The first-run view that shows this state, and its upgrade page while shown. */
    public FirstRunView owner;
    public FirstRunView vault;
    public StateTracker stateTracker = new StateTracker();
    public RetryPolicy retry = new RetryPolicy();
    public final BillingLink billing = new BillingLink();
    public EntitlementTask timeoutTask;
    public EntitlementTask slowTask;
    public EntitlementTask pendingCheck;
    public EntitlementTask selectTimeout;
    public ListenerTask listener;
    public StateHolder5 countTask;
    public Object activeRequest;
    /** Whether an entitlement session was already up when first run began (null: not read yet). */
    public Boolean sessionActive;
    public boolean loaded;
    public boolean listening;
    public boolean offerShown;
    public boolean offerActive;
    public boolean offerConfirmed;
    public boolean probing;
    public int retryCount;
    public long retryStartTime;
    /** Bumped when first run drops its state; tasks and holders of older values do nothing. */
    public int generation;
    /** The generation the billing holders were made for (DialogBuilderHolder.isSameKind). */
    public int type;
    public int attempt;
    public int selectedOffer;
    public int entitlementCount;
    public long lastCheckedAt;

    /** The billing connection first run's purchase button drives. */
    public static final class BillingLink {
        public Object controller;
    }

    public EntitlementState() {
        status = "unknown";
        receipt = "";
        // These defaults describe an unchecked state: no error code (MIN_VALUE), no timestamp (-1)
        // and placeholder status and tier strings.
        errorCode = Integer.MIN_VALUE;
        tier = "pro_unknown";
        message = "";
        detail = "";
        payload = "";
        timestamp = -1L;
    }

    // Leaves every field at its Java default.
    public EntitlementState(int mode) {
    }

    public static EntitlementState fromEntitlement(int state, String payload, String message, String detail, String receipt, int errorCode) {
        EntitlementState entitlementState = new EntitlementState();
        // A state of 0 is handled as 6 before both isInProgress and toPlanName see it.
        if (state == 0) {
            state = 6;
        }
        entitlementState.active = AppUtils2.isInProgress(state);
        // The payload is kept only for an active entitlement, and a null payload becomes empty.
        entitlementState.payload = (!entitlementState.active || payload == null) ? "" : payload;
        entitlementState.timestamp = -1L;
        entitlementState.status = "entitlement_verified";
        entitlementState.receipt = receipt;
        entitlementState.errorCode = errorCode;
        entitlementState.tier = AppUtils2.toPlanName(state);
        entitlementState.message = message != null ? message : "";
        entitlementState.detail = detail != null ? detail : "";
        return entitlementState;
    }

    /**
     * Message and detail keep the constructor's empty strings, and receipt is stored as passed,
     * even if null.
     */
    public static EntitlementState unverified(int errorCode, String receipt) {
        EntitlementState entitlementState = new EntitlementState();
        entitlementState.active = false;
        entitlementState.payload = "";
        entitlementState.timestamp = -1L;
        entitlementState.status = "unknown";
        entitlementState.receipt = receipt;
        entitlementState.errorCode = errorCode;
        entitlementState.tier = "pro_unknown";
        return entitlementState;
    }

    public static EntitlementState createVerified(boolean active, String payload, long timestamp, String receipt) {
        EntitlementState entitlementState = new EntitlementState();
        entitlementState.active = active;
        entitlementState.payload = payload != null ? payload : "";
        entitlementState.timestamp = timestamp;
        entitlementState.status = "verified";
        entitlementState.receipt = receipt;
        entitlementState.errorCode = 0;
        entitlementState.tier = active ? "pro_active" : "free";
        return entitlementState;
    }

    public final boolean isVerified() {
        // Both factory statuses count as verified, while the "unknown" status set by unverified
        // does not.
        return "verified".equals(this.status) || "entitlement_verified".equals(this.status);
    }

    public final boolean isOk() {
        return errorCode == 0;
    }

    /** An answer that carries an error code (not the unchecked MIN_VALUE). */
    public final boolean hasFailure() {
        return errorCode != 0 && errorCode != Integer.MIN_VALUE;
    }

    /** Whether billing gave the answer (the receipts billing_query, billing_setup, acknowledge). */
    public final boolean isBillingEvent() {
        return receipt != null && (receipt.startsWith("billing_") || "acknowledge".equals(receipt));
    }

    /** The entitlement gate's answer for first run, or null without a context. */
    public static CheckResult queryGate() {
        Context context = INSTANCE.getAppContext();
        return context == null ? null : LauncherUtils3.resolveDebugPlan(context, GATE_KEY);
    }

    /** Whether the entitlement gate says the user holds a membership. */
    public static boolean isEntitled() {
        CheckResult result = queryGate();
        boolean entitled = result != null && result.isEnabled();
        granted = entitled;
        return entitled;
    }

    public final boolean isActive() {
        return isEntitled();
    }

    public final boolean isPremium() {
        return isEntitled();
    }

    /** A device-limit answer takes (flag) or frees the device slot; taking it asks to restore. */
    public static void applyFlag(EntitlementState state, boolean flag) {
        state.retry.slotState = flag ? 2 : 1;
        if (flag && state.stateTracker.state == 1) {
            state.stateTracker.state = 4;
        }
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context == null && owner != null) {
            context = owner.getContext().getApplicationContext();
            appContext = context;
        }
        return context;
    }

    public final Context getContext() {
        return getAppContext();
    }

    public final StateHolder5 getHolder() {
        return countTask;
    }

    public final BillingLink getBilling() {
        return billing;
    }

    /** An entitlement session is up when the gate already gives a verified answer. */
    public final boolean isSessionActive() {
        Boolean active = sessionActive;
        if (active != null) {
            return active;
        }
        CheckResult result = queryGate();
        return result != null && result.verified;
    }

    /** Whether a held first-run step still waits for the membership answer. */
    public final boolean isAwaitingAnswer() {
        StateTracker tracker = stateTracker;
        long deadline = tracker.deadline;
        return tracker.state == 1 && (deadline == -1L || SystemClock.elapsedRealtime() < deadline);
    }

    /** Makes the billing holders of this generation the current ones. */
    public final void createHolder() {
        type = generation;
        getAppContext();
    }

    /** Asks the entitlement provider for a fresh answer; ListenerTask receives it. */
    public final void scheduleRefresh() {
        listening = true;
        Context context = getAppContext();
        if (context != null) {
            ProviderUtils.providerOrDefault().refresh(context);
        }
    }

    public final void startLoading() {
        loaded = true;
        refresh();
    }

    public final void markReady() {
        loaded = true;
    }

    public final void resume(Context context) {
        appContext = context.getApplicationContext();
        if (listening || loaded) {
            refresh();
        }
    }

    public final void refresh(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        refresh();
    }

    /** Applies the gate's current answer. */
    public final void refresh() {
        onCheckResult(queryGate());
    }

    /** An answer of the gate: a membership, or a settled (verified) answer, ends the wait. */
    public final void onCheckResult(CheckResult result) {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> onCheckResult(result));
            return;
        }
        boolean entitled = result != null && result.isEnabled();
        granted = entitled;
        StateTracker tracker = stateTracker;
        if (result != null && (entitled || result.verified || result.consumed)
                && tracker.state == 1 && !tracker.restoring) {
            tracker.tryStart(entitled, false, false, SystemClock.elapsedRealtime());
        }
        if (entitled) {
            retry.setEntitled(true);
        }
        refreshState();
    }

    /** Uses the offer details billing last reported when no fresh ones come. */
    public final void applyCachedOffer() {
        RetryPolicy policy = retry;
        if (policy.sessionData != null) {
            policy.offer = policy.sessionData;
            policy.primaryState = 2;
        }
        loaded = true;
    }

    public final void persist() {
        offerConfirmed = isEntitled();
        lastCheckedAt = System.currentTimeMillis();
    }

    public final void commit() {
        stateTracker.finishedAt = SystemClock.elapsedRealtime();
    }

    /** A membership needs no retry: every retry and probe is dropped. */
    public final void resetAll() {
        retry.reset();
        probing = false;
        retryCount = 0;
        retryStartTime = 0L;
        EntitlementTask slow = slowTask;
        if (slow != null) {
            handler.removeCallbacks(slow);
            slowTask = null;
        }
    }

    /** Whether the check had started before a load result moves the tracker. */
    public final boolean takeSnapshot() {
        return stateTracker.isStarted();
    }

    /** After a load result started the check: counts the attempt when it is a new one. */
    public final void restore(boolean wasStarted) {
        stateTracker.started = true;
        if (!wasStarted) {
            retryCount++;
            retryStartTime = System.currentTimeMillis();
        }
    }

    public final void resetProbe() {
        attempt++;
        probing = false;
        EntitlementTask task = timeoutTask;
        if (task != null && task.kind == 12) {
            handler.removeCallbacks(task);
            timeoutTask = null;
        }
    }

    /** Probes the billing connection again; it ends when billing reports or after the timeout. */
    public final void startProbe() {
        retry.status = 1;
        retry.loading = true;
        scheduleRefresh();
    }

    public final void notifyChanged() {
        refreshState();
    }

    public final void notifyListeners() {
        refreshState();
    }

    public final void flush() {
        refreshState();
    }

    /**
     * Shows the state on first run: a step held for the membership answer is replayed once the
     * answer is in or the wait ended, and the current page is bound again.
     */
    public final void refreshState() {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(this::refreshState);
            return;
        }
        if (probing && retry.connectionState != 1) {
            // Billing answered the probe.
            probing = false;
            retry.loading = false;
            EntitlementTask task = timeoutTask;
            if (task != null && task.kind == 12) {
                handler.removeCallbacks(task);
                timeoutTask = null;
            }
        }
        FirstRunView view = owner;
        if (view == null || view.mDestroyed) {
            return;
        }
        Runnable held = view.mPendingAction;
        if (held != null && !isAwaitingAnswer()) {
            view.clearPendingAction();
            held.run();
        }
        view.refreshLayout();
        if (view.mCurrentLayout instanceof FirstRunHelloView) {
            // The hello screen swaps its spinner for Get started once the answer is in.
            ((FirstRunHelloView) view.mCurrentLayout).setPlaying(!isAwaitingAnswer(), true);
        }
        view.showDeviceLimitDialog(false);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
        parcel.writeString(this.payload);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.status);
        parcel.writeString(this.receipt);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.tier);
        parcel.writeString(this.message);
        parcel.writeString(this.detail);
    }
}
