package unnamed;

/**
 * One result of the consent check that UmpConsentManager and NetworkSyncController apply: the
 * consent status code (3 is obtained, 4 ends the retries), whether the check resolved, whether ads
 * may be requested, and whether a failed check may be retried.
 */
public final class RecoveryState {
    public final int status;
    public final boolean resolved;
    public final boolean canRequestAds;
    public final boolean retryable;

    public RecoveryState(int status, boolean resolved, boolean canRequestAds, boolean retryable) {
        this.status = status;
        this.resolved = resolved;
        this.canRequestAds = canRequestAds;
        this.retryable = retryable;
    }
}
