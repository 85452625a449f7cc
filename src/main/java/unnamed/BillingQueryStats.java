package unnamed;

/**
 * What one purchase query found: the response codes of the in-app and subscription queries,
 * how many purchases each returned, how many were candidates for the pro entitlement, how many
 * of those matched and how many are pending, how many purchases were ignored, and how long the
 * query took.
 */
public final class BillingQueryStats {
    public final int inappResponseCode;
    public final int subsResponseCode;
    public final int inappPurchaseCount;
    public final int subsPurchaseCount;
    public final int candidateCount;
    public final int matchedProCandidateCount;
    public final int pendingCandidateCount;
    public final int ignoredPurchaseCount;
    public final long queryElapsedMs;

    public BillingQueryStats(int inappResponseCode, int subsResponseCode, int inappPurchaseCount,
                             int subsPurchaseCount, int candidateCount, int matchedProCandidateCount,
                             int pendingCandidateCount, long queryElapsedMs) {
        this.inappResponseCode = inappResponseCode;
        this.subsResponseCode = subsResponseCode;
        this.inappPurchaseCount = inappPurchaseCount;
        this.subsPurchaseCount = subsPurchaseCount;
        this.candidateCount = candidateCount;
        this.matchedProCandidateCount = matchedProCandidateCount;
        this.pendingCandidateCount = pendingCandidateCount;
        this.ignoredPurchaseCount = Math.max(0, inappPurchaseCount + subsPurchaseCount - candidateCount);
        this.queryElapsedMs = queryElapsedMs;
    }
}
