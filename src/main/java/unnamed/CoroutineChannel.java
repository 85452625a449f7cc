/*
 * Takes at most one seek target from a CoroutineOwner at a time. accept records the owner's
 * position, and drain hands that position back to the owner to collect segments.
 */
package unnamed;

public final class CoroutineChannel extends ChannelStrategy {
    public long seekTarget;
    public CancellableContinuation pendingSegment;

    @Override
    public final Continuation[] drain(ObjectPool2 pool) {
        CoroutineOwner owner = (CoroutineOwner) pool;
        // The target is copied and the fields are reset before takeSegments runs, so a new accept
        // can start right after.
        long seekTo = this.seekTarget;
        this.seekTarget = -1L;
        this.pendingSegment = null;
        return owner.takeSegments(seekTo);
    }

    @Override
    public final boolean accept(ObjectPool2 pool) {
        CoroutineOwner owner = (CoroutineOwner)pool;
        // A non-negative target means one is already held, so the request is refused. drain resets
        // the field to -1.
        if (this.seekTarget >= 0) {
            return false;
        } else {
            long lastWedge = owner.position;
            // Lowers owner.bound to the position if the bound is past it. For example, position 4
            // and bound 9 leave the bound at 4.
            if (lastWedge < owner.bound) {
                owner.bound = lastWedge;
            }
            this.seekTarget = lastWedge;
            return true;
        }
    }
}
