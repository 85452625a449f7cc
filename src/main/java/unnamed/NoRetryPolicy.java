/*
 * Node whose childCancelled always returns false, so it never accepts a child's cancellation.
 */
package unnamed;

public final class NoRetryPolicy extends FlaggedNode {
    public NoRetryPolicy(ParentJob job) {
        super(job);
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }
}
