package unnamed;

/**
 * First run's request to restore a membership (SkinManager.enqueue). fresh: sent on the first
 * run that timed the membership check itself.
 */
public final class RestoreMembershipRequest {
    public final boolean fresh;
    public final MembershipResultHandler handler;

    public RestoreMembershipRequest(boolean fresh, MembershipResultHandler handler) {
        this.fresh = fresh;
        this.handler = handler;
    }
}
