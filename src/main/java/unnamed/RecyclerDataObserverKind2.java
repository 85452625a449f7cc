// Kind 2 of RecyclerDataObserver, moved out of it: a copy of androidx RecyclerView's RecyclerViewDataObserver that reads members the served recyclerview jar keeps private or package-private (assertNotInLayoutOrScroll, mState.mStructureChanged, processDataSetCompletelyChanged, mAdapterHelper, mPendingSavedState, mUpdateChildViewsRunnable, mAdapterUpdateDuringMeasure); nothing builds this kind (RecyclerView registers its own observer), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

final class RecyclerDataObserverKind2 {

    public final void onChanged() {
        switch (this.kind) {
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
        }
    }

    public void onRangeChanged(final int n, final int n2, final Object o) {
        switch (this.kind) {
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
        }
    }

    public void onRangeInserted(final int n, final int n2) {
        switch (this.kind) {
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
        }
    }

    public void onRangeMoved(final int n, final int n2) {
        switch (this.kind) {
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
        }
    }

    public void onRangeRemoved(final int n, final int n2) {
        switch (this.kind) {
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
        }
    }

    public void onRestorePolicyChanged() {
        switch (this.kind) {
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
