/*
 * Node kept in a job's state: it always reports itself active and has no list of its own. dispose
 * retries on lock-free state. When the job's state is this node alone, it swaps the state to an
 * empty active value. When the state holds a list, it unlinks this node by replacing its next
 * pointer with a removed marker and finishing the removal. A different single node, or a state
 * without a list, leaves everything unchanged. job must be assigned before dispose, getParent or
 * toString, or getJob throws.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ParentJobNode extends LinkedNode implements DisposableHandle, StateSource {
    public JobState job;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NoOpSearchState getList() {
        return null;
    }

    public abstract boolean isCancelled();

    public abstract void invoke(Throwable cause);

    @Override
    public final void dispose() {
        JobState state = getJob();
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = JobState.STATE;
            Object obj = stateUpdater.get(state);
            if (obj instanceof ParentJobNode) {
                // The state is another single node, so this node is not installed and nothing
                // needs removing.
                if (obj != this) {
                    break;
                }
                do {
                    if (stateUpdater.compareAndSet(state, obj, JobConstants.EMPTY_ACTIVE)) {
                        return;
                    }
                } while (stateUpdater.get(state) == obj);
            } else {
                if ((obj instanceof StateSource) && ((StateSource) obj).getList() != null) {
                    while (true) {
                        AtomicReferenceFieldUpdater nextUpdater = LinkedNode.NEXT;
                        Object next = nextUpdater.get(this);
                        // A marker or self-link as next means this node was already removed, so
                        // dispose does nothing more.
                        if (next instanceof RemovedMarker) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        LinkedNode node = (LinkedNode) next;
                        AtomicReferenceFieldUpdater removedUpdater = LinkedNode.REMOVED_REF;
                        RemovedMarker marker = (RemovedMarker) removedUpdater.get(node);
                        // Reuses the marker of the next node when it has one, so each node gets at
                        // most one marker object here.
                        if (marker == null) {
                            marker = new RemovedMarker(node);
                            removedUpdater.set(node, marker);
                        }
                        do {
                            if (nextUpdater.compareAndSet(this, next, marker)) {
                                node.finishRemove();
                                return;
                            }
                        } while (nextUpdater.get(this) == next);
                    }
                }
                return;
            }
        }
    }

    public final JobState getJob() {
        JobState current = this.job;
        if (current != null) {
            return current;
        }
        // A null job reports an uninitialized property through LateinitErrors; the throw below
        // covers the case where that call returns.
        LateinitErrors.uninitialized("job");
        throw null;
    }

    public ParentJob getParent() {
        return getJob();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "[job@" + DebugStrings.hexAddress(getJob()) + "]";
    }
}
