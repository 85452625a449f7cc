/*
 * Callback for a finishing parent JobCore. It holds the parent, its FinishingState, the child it
 * was attached to and the proposed final update, and passes them to tryWaitForChild or
 * finalizeState.
 */
package unnamed;

public final class FallbackFutureCallback extends ParentJobNode {
    public final ChildNode child;
    public final Object proposedUpdate;
    public final FinishingState state;
    public final JobCore parent;

    public FallbackFutureCallback(JobCore parent, FinishingState state, ChildNode child, Object proposedUpdate) {
        this.parent = parent;
        this.state = state;
        this.child = child;
        this.proposedUpdate = proposedUpdate;
    }

    // Waits on the next child; once none is left, the parent's state is finalized
    @Override // unnamed.ParentJobNode
    public final void invoke(Throwable cause) {
        ChildNode next = JobCore.nextChild(this.child);
        if (next == null || !this.parent.tryWaitForChild(this.state, next, this.proposedUpdate)) {
            // If no next child takes the wait, a ClosedListMarker is appended to the node list and
            // the next child is looked up once more. A child found on that second lookup is still
            // waited on before the state is finalized.
            this.state.nodeList.addLast(new ClosedListMarker(2), 2);
            ChildNode next2 = JobCore.nextChild(this.child);
            if (next2 == null || !this.parent.tryWaitForChild(this.state, next2, this.proposedUpdate)) {
                JobCore jobCore = this.parent;
                FinishingState finishingState = this.state;
                jobCore.afterCompletion(jobCore.finalizeState(finishingState, this.proposedUpdate));
            }
        }
    }

    @Override // unnamed.ParentJobNode
    public final boolean isCancelled() {
        return false;
    }
}
