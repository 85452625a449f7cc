package unnamed;

/**
 * The membership offer's state as first run shows it (EntitlementState.retry): the billing
 * connection, the subscription session and the billing feature flags as StateSyncController
 * reports them, the two purchase options, the purchase or restore in flight and the retry of the
 * membership check. Component states: 1 not known yet, 2 available, 3 answered without data,
 * 4 unavailable.
 */
public final class RetryPolicy {
    /** Frozen: the billing reports below no longer change the values. */
    public boolean locked;
    /** Billing connection: 2 with a token (connectionData), 3 without one, 4 disconnected. */
    public int connectionState = 1;
    public String connectionData;
    /** Subscription session: 2 with its offer details (sessionData), 3 without, 4 none. */
    public int sessionState = 1;
    public ExpandableDialogController sessionData;
    /** Billing feature flags: 2 supported, 3 not supported, 4 unavailable. */
    public int flagState = 1;
    /** 1 plain, 3 once the supported flags are known. */
    public int flagsMode = 1;
    /** 2 once the billing flow has resumed; offer is the offer shown for plan 1 then. */
    public int state = 1;
    public ExpandableDialogController offer;
    public boolean scheduled;
    /** 1 while the offer may still be taken, 2 once it is settled. */
    public int offerState = 1;
    /** Whether billing confirmed a membership for this offer. */
    public boolean purchased;
    /** Options 1 (subscription) and 2 (one-time): 2 when it can be picked. */
    public int primaryState = 1;
    public int secondaryState = 1;
    public int selectedAction;
    /** An option the flow is locked to (0: none). */
    public int lockedAction;
    public int requestedPlan;
    public boolean purchasing;
    /** 1 while a purchase runs, 2 when none was launched. */
    public int purchaseState;
    /** A membership restore or backup request in flight. */
    public boolean syncing;
    public boolean loading;
    /** 1 working, 2 done, 3 failed, 4 pending payment. */
    public int status = 1;
    public int stage = 1;
    public boolean hasEntitlements;
    public boolean pending;
    public Object value;
    public Object shownValue;
    /** 2 when a device slot is taken by another device (device limit). */
    public int slotState = 1;
    /** Retry of the membership check: 2 premium, 3 retrying, 4 gave up. */
    public int mode = 1;
    public int nextMode;
    public boolean active;
    public boolean forced;

    public final boolean isBusy() {
        return purchasing || syncing || loading;
    }

    /** The purchase button may act: billing is connected, the offer is open and nothing runs. */
    public final boolean isReady() {
        return (connectionState == 2 || connectionState == 3) && offerState == 1 && !isBusy();
    }

    /** The selected option while it can be picked, else 0. */
    public final int getPlan() {
        if (selectedAction == 1) {
            return primaryState == 2 ? 1 : 0;
        }
        if (selectedAction == 2) {
            return secondaryState == 2 ? 2 : 0;
        }
        return 0;
    }

    /** 1 while a billing answer is outstanding, 2 with an offer to show, 3 without one. */
    public final int resolveState() {
        if (connectionState == 1 || sessionState == 1 || flagState == 1) {
            return 1;
        }
        return sessionState == 2 || connectionState == 2 ? 2 : 3;
    }

    /** Settles the offer with the entitlement gate's answer. */
    public final void setEntitled(boolean entitled) {
        purchased = entitled;
        purchasing = false;
        offerState = entitled ? 2 : 1;
    }

    /** Ends the purchase or restore in flight with the gate's answer. */
    public final void complete(boolean entitled) {
        loading = false;
        syncing = false;
        purchasing = false;
        pending = false;
        status = entitled ? 2 : 3;
        shownValue = value;
        setEntitled(entitled);
    }

    /** Schedules the next membership check: none is needed once premium. */
    public final void schedule(boolean premium) {
        scheduled = !premium;
        active = !premium;
        if (!locked) {
            mode = premium ? 2 : 3;
        }
    }

    public final void stop() {
        scheduled = false;
        active = false;
    }

    /** Back to the state of a fresh check; the device slot and the lock stay. */
    public final void reset() {
        syncing = false;
        loading = false;
        purchasing = false;
        pending = false;
        status = 1;
        purchaseState = 0;
        requestedPlan = 0;
        scheduled = false;
        active = false;
        forced = false;
        nextMode = 0;
        mode = 1;
    }
}
