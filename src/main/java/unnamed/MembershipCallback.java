package unnamed;

import android.content.Context;

/**
 * Runs one membership restore (restore) or backup request of first run through the entitlement
 * provider: its answer is the provider's entitlement event, or, with no entitlement backend, a
 * failed answer (backend not started). The answer goes to the request's handler.
 */
public final class MembershipCallback {
    static final int ERROR_CODE_BACKEND_NOT_STARTED = -70;

    public final SkinManager manager;
    public final EventLogger logger;
    public final boolean restore;

    public MembershipCallback(SkinManager manager, EventLogger logger, boolean restore) {
        this.manager = manager;
        this.logger = logger;
        this.restore = restore;
    }

    public final void run(Object request) {
        MembershipResultHandler handler = request instanceof RestoreMembershipRequest
                ? ((RestoreMembershipRequest) request).handler
                : ((BackupMembershipRequest) request).handler;
        String receipt = restore ? "restore_membership" : "backup_membership";
        Context context = manager.appContext;
        EntitlementState answer;
        try {
            answer = ProviderUtils.providerOrDefault().getEntitlementEvent(context, null);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            answer = EntitlementState.unverified(ERROR_CODE_BACKEND_NOT_STARTED, receipt);
        }
        if (logger != null) {
            BillingHelper.logRestoreEvent(logger.createEvent(receipt, answer.isOk() ? "success" : "failed"));
        }
        handler.accept(answer);
    }
}
