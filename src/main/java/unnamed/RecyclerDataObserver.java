package unnamed;

import com.lanravik.ui.bar.FastScroller;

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
            default: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
        }
    }

    @Override
    public void onRangeChanged(final int n, final int n2) {
        switch (this.kind) {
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
            default: {
                return;
            }
        }
    }
}
