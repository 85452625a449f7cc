package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.ui.bar.FastScroller;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One observer class for four targets, chosen by kind: 0 a FastScroller, 1 an ItemBinder inside a
 * combined adapter, 2 a RecyclerView, 3 a RecyclerScrollTarget.
 */
public final class RecyclerDataObserver extends DataObserverBase {
    public final int kind;
    public final Object target;

    public RecyclerDataObserver(final int kind, final Object o) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0: {
                final FastScroller fastScroller = (FastScroller) this.target;
                // Posted rather than run inline, so the scroller updates after the current change
                // has been dispatched.
                fastScroller.post(new FastScrollerTask(fastScroller, 0));
                return;
            }
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The item count is re-read before the parent is notified, so offsets computed
                // afterwards see the new size.
                itemBinder.itemCount = itemBinder.adapter.getItemCount();
                final ConcatController controller = itemBinder.controller;
                ((CompositeAdapter) controller.owner).notifyDataChanged();
                // The restore policy is re-evaluated because the child may have gone from empty to
                // non-empty or back.
                controller.updateRestorePolicy();
                return;
            }
            case 2: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                recyclerView.h0.f = true;
                recyclerView.e0(true);
                if (!recyclerView.e.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
                return;
            }
            default: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
        }
    }

    @Override
    public void onRangeChanged(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                // Child positions are shifted by the child's offset in the combined list. With
                // offset 12, child position 3 becomes 15.
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeChanged(n + offset, n2, null);
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRangeChanged(final int n, final int n2, final Object o) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeChanged(n + offset, n2, o);
                return;
            }
            case 2: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                final UpdateOpQueue e = recyclerView.e;
                final ArrayList d2 = (ArrayList) e.pendingOps;
                // Empty ranges are dropped without queueing anything.
                if (n2 < 1) {
                    return;
                }
                // Op type 4 and flag 0x4 mark an item change; the payload travels with the op.
                d2.add(e.obtainOp(o, 4, n, n2));
                e.updateTypes |= 0x4;
                // Only the first pending op schedules a layout; later ops join the same pass.
                if (d2.size() == 1) {
                    this.scheduleLayout();
                }
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                // Kinds without their own handling defer to the base behaviour.
                super.onRangeChanged(n, n2, o);
                return;
            }
        }
    }

    @Override
    public void onRangeInserted(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The count is adjusted before the offset lookup and the parent notification,
                // keeping the combined size consistent.
                itemBinder.itemCount += n2;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeInserted(n + offset, n2);
                // Rechecked only under restore policy 2, and only once this child has items.
                if (itemBinder.itemCount > 0 && itemBinder.adapter.restorePolicy == 2) {
                    controller.updateRestorePolicy();
                }
                return;
            }
            case 2: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                final UpdateOpQueue e = recyclerView.e;
                final ArrayList d2 = (ArrayList) e.pendingOps;
                if (n2 < 1) {
                    return;
                }
                // Op type 1 with flag 0x1 queues an insertion.
                d2.add(e.obtainOp(null, 1, n, n2));
                e.updateTypes |= 0x1;
                if (d2.size() == 1) {
                    this.scheduleLayout();
                }
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRangeMoved(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyMoved(n + offset, n2 + offset);
                return;
            }
            case 2: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                final UpdateOpQueue e = recyclerView.e;
                final ArrayList d2 = (ArrayList) e.pendingOps;
                // A move onto the same position changes nothing and is not queued.
                if (n != n2) {
                    // Op type 8 with flag 0x8. For a move, the two positions are from and to, not
                    // a start and a count.
                    d2.add(e.obtainOp(null, 8, n, n2));
                    e.updateTypes |= 0x8;
                    if (d2.size() == 1) {
                        this.scheduleLayout();
                    }
                }
                return;
            }
            case 3: {
                final RecyclerScrollTarget recyclerScrollTarget = (RecyclerScrollTarget) this.target;
                // Coalesces bursts of moves into one posted refresh; nothing is posted while
                // suspended or while a refresh is already pending.
                if (!recyclerScrollTarget.suspended && !recyclerScrollTarget.postPending) {
                    recyclerScrollTarget.postPending = true;
                    recyclerScrollTarget.view.post(new DispatchTask8(23, recyclerScrollTarget));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRangeRemoved(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The count drops before notifying; the restore check then fires only when this
                // child has no items left.
                itemBinder.itemCount -= n2;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeRemoved(n + offset, n2);
                if (itemBinder.itemCount < 1 && itemBinder.adapter.restorePolicy == 2) {
                    controller.updateRestorePolicy();
                }
                return;
            }
            case 2: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                final UpdateOpQueue e = recyclerView.e;
                final ArrayList d2 = (ArrayList) e.pendingOps;
                if (n2 < 1) {
                    return;
                }
                // Op type 2 with flag 0x2 queues a removal.
                d2.add(e.obtainOp(null, 2, n, n2));
                e.updateTypes |= 0x2;
                if (d2.size() == 1) {
                    this.scheduleLayout();
                }
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRestorePolicyChanged() {
        switch (this.kind) {
            case 1: {
                ((ItemBinder) this.target).controller.updateRestorePolicy();
                return;
            }
            case 2: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                if (recyclerView.d != null) {
                    final RecyclerBaseAdapter m = recyclerView.m;
                    if (m != null) {
                        // Policy 1 asks for layout only once the adapter has items, policy 2 never
                        // asks, and any other policy always asks.
                        final int policy = MathUtils.ordinalOf(m.restorePolicy);
                        if (policy != 1 ? policy != 2 : m.getItemCount() > 0) {
                            recyclerView.requestLayout();
                        }
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Prefers posting the update runnable for the next animation frame; otherwise it sets A and
     * requests a layout right away.
     */
    public void scheduleLayout() {
        final RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.t && recyclerView.s) {
            final UpdateRunnable runnable = recyclerView.i;
            recyclerView.postOnAnimation(runnable);
        }
        else {
            recyclerView.A = true;
            recyclerView.requestLayout();
        }
    }
}
