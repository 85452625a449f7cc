/*
 * Adapter data observer that turns every change notification into onChanged, which acts on source
 * according to target. Target 0 treats source as a ViewPager2 and sets two of its flags to true.
 * Any other target treats it as SharedState and refreshes its accessibility actions.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ForwardingObserver extends AdapterDataObserver {
    public final int target;
    public final Object source;

    public ForwardingObserver(int target, Object source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onChanged() {
        int target = this.target;
        Object source = this.source;
        switch (target) {
            case 0:
                ViewPager2 pager = (ViewPager2) source;
                pager.e = true;
                pager.l.l = true;
                break;
            default:
                ((SharedState) source).updateAccessibilityActions();
        }

    }

    /**
     * Each range callback ignores its arguments, so every kind of change is handled the same way.
     */
    @Override
    public final void onDataChanged() {
        this.onChanged();
    }

    @Override
    public final void onItemRangeChanged(int start, int count) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeInserted(int start, int count) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int start, int count) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeMoved(int from, int to) {
        this.onChanged();
    }
}
