package unnamed;

/**
 * First run's request to take the membership over from a backup (SkinManager.enqueue).
 */
public final class BackupMembershipRequest {
    public final MembershipResultHandler handler;
    public final int kind;

    public BackupMembershipRequest(MembershipResultHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
