/*
 * Turns billing results into state updates on an EntitlementState reached through stateHolder.
 * handleConnection, handleSession and handleFlags each act once, guarded by a flag that starts
 * true and is cleared on the first call; handleResumeState acts only while isConnecting is set.
 * Each handler first stores its result. Then, if a holder is present and passes isSameKind, it
 * writes codes into the shared RetryPolicy unless that policy is locked, and calls notifyChanged.
 * In the first three handlers, 2 marks a result with data or support, 3 a result without it, and 4
 * no result.
 */
package unnamed;

import android.content.Context;

public final class StateSyncController {
    public final BillingNavigator config;
    public DispatchingHandler stateHolder;
    public final BillingController tracker;
    /**
     * Purchase from the last connection result; null when disconnected or when there is no offer.
     */
    public ProductInfo lastTarget;
    /**
     * Subscription and settings from the last session result; both are null without an active
     * subscription.
     */
    public ProductInfo pendingTarget;
    public ConsentExtra pendingSettings;
    public boolean isConnecting;
    public boolean isRestoring;
    // a sync is running; a request that comes meanwhile is kept for a follow-up
    public boolean syncing;
    public boolean syncRequested;
    /**
     * Each stays true until its handler runs: initialCheckDone guards handleSession,
     * pendingCheckDone guards handleConnection and pendingFlagDone guards handleFlags.
     */
    public boolean initialCheckDone = true;
    public boolean pendingCheckDone = true;
    public boolean pendingFlagDone = true;

    public StateSyncController(Context context, BillingNavigator config, DispatchingHandler stateHolder, IconCacheLimit iconCacheLimit) {
        this.config = config;
        this.stateHolder = stateHolder;
        // Billing client for this context. It is configured below with the product config and a
        // listener that is given this controller.
        this.tracker = new BillingController(context) {
            // The product query that follows a setup is not in this version; the listener gets the store's answers.
            @Override
            public void onBillingSetupComplete(BillingController controller) {
            }

            // A failed connection is pushed as not connected.
            @Override
            public void onBillingError(BillingResult result) {
                handleConnection(false, null);
            }
        };
        this.tracker.productConfig = config;
        this.tracker.listener = new CollapsingHeaderBridge(6, this);
    }

    public final void handleConnection(boolean connected, ProductInfo purchase) {
        // Second and later calls return at once.
        if (!this.pendingCheckDone) {
            return;
        }
        this.pendingCheckDone = false;
        // The product's one-time purchase offer; its formatted price is what the paywall shows.
        InAppInfo token = purchase == null ? null : purchase.getInAppInfo();
        this.lastTarget = connected && token != null ? purchase : null;
        // Without a state holder, only lastTarget is updated.
        if (this.stateHolder == null) {
            return;
        }
        String tokenValue = token == null ? null : token.formattedPrice;
        DialogBuilderHolder holder = (DialogBuilderHolder)this.stateHolder.target;
        EntitlementState state = (EntitlementState)holder.target;
        if (connected) {
            // If the holder fails isSameKind, nothing is written and no change is signalled.
            if (!holder.isSameKind()) {
                return;
            }
            RetryPolicy policy = state.retry;
            if (!policy.locked) {
                // Code 2 is written when a price exists, and 3 when connected with no offer or
                // price. A locked policy keeps its values, but listeners are still notified.
                policy.connectionState = tokenValue == null ? 3 : 2;
                policy.connectionData = tokenValue;
            }
            state.notifyChanged();
        } else {
            if (!holder.isSameKind()) {
                return;
            }
            RetryPolicy policy = state.retry;
            if (!policy.locked) {
                policy.connectionState = 4;
                policy.connectionData = null;
            }
            state.notifyChanged();
        }
    }

    public final void handleSession(boolean activeSubscription, ProductInfo subscription, ConsentExtra info) {
        Object object;
        if (!this.initialCheckDone) {
            return;
        }
        this.initialCheckDone = false;
        // Pending fields are kept only for an active subscription.
        this.pendingTarget = activeSubscription ? subscription : null;
        this.pendingSettings = activeSubscription ? info : null;
        if (this.stateHolder == null) {
            return;
        }
        ExpandableDialogController controller = null;
        DialogBuilderHolder holder = (DialogBuilderHolder)this.stateHolder.target;
        EntitlementState state = (EntitlementState)holder.target;
        if (!activeSubscription) {
            if (!holder.isSameKind()) {
                return;
            }
            RetryPolicy policy = state.retry;
            if (!policy.locked) {
                policy.sessionState = 4;
                policy.sessionData = null;
            }
            state.notifyChanged();
        } else {
            // The settings become an ExpandableDialogController built from their code, level,
            // label, detail and extra.
            if (info != null) {
                object = info.label;
                int n = info.code;
                String string = info.detail;
                String string2 = info.extra;
                int n2 = info.level;
                controller = new ExpandableDialogController(n, n2, (String)object, string, string2);
            }
            if (!holder.isSameKind()) {
                return;
            }
            // Code 2 goes with the built controller, and 3 applies when the active subscription
            // came without settings; an inactive one gets 4 above.
            object = state.retry;
            if (!((RetryPolicy)object).locked) {
                ((RetryPolicy)object).sessionState = controller == null ? 3 : 2;
                ((RetryPolicy)object).sessionData = controller;
            }
            state.notifyChanged();
        }
    }

    public final void handleFlags(boolean available, boolean supported) {
        if (!this.pendingFlagDone) {
            return;
        }
        this.pendingFlagDone = false;
        if (this.stateHolder == null) {
            return;
        }
        DialogBuilderHolder holder = (DialogBuilderHolder)this.stateHolder.target;
        EntitlementState state = (EntitlementState)holder.target;
        if (available) {
            if (!holder.isSameKind()) {
                return;
            }
            RetryPolicy policy = state.retry;
            // A supported result sets code 2 even when the policy is locked, and moves flagsMode 1
            // to 3; other modes stay as they are.
            if (supported) {
                policy.flagState = 2;
                if (policy.flagsMode == 1) {
                    policy.flagsMode = 3;
                }
            } else if (!policy.locked) {
                policy.flagState = 3;
            }
            state.notifyChanged();
        } else {
            if (!holder.isSameKind()) {
                return;
            }
            RetryPolicy policy = state.retry;
            if (!policy.locked) {
                policy.flagState = 4;
            }
            state.notifyChanged();
        }
    }

    public final void handleResumeState(boolean invalidate) {
        // Acts only while isConnecting is set, and clears it so a repeat call does nothing.
        if (!this.isConnecting) {
            return;
        }
        this.isConnecting = false;
        if (this.stateHolder == null) {
            return;
        }
        DialogBuilderHolder holder = (DialogBuilderHolder)this.stateHolder.target;
        EntitlementState state = (EntitlementState)holder.target;
        if (invalidate) {
            if (!holder.isSameKind()) {
                return;
            }
            // Invalidation also resets status to 0. Both branches clear scheduled and set state 2.
            state.retry.status = 0;
            RetryPolicy policy = state.retry;
            policy.scheduled = false;
            policy.state = 2;
            state.notifyChanged();
        } else {
            if (!holder.isSameKind()) {
                return;
            }
            RetryPolicy policy = state.retry;
            policy.scheduled = false;
            policy.state = 2;
            state.notifyChanged();
        }
    }

}
