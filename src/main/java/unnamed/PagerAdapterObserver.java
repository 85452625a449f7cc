/*
 * Reacts to every adapter insert, change, remove, move or state change the same way: by calling
 * notifyChanged, whatever positions or counts arrive. The constructor-given type picks the
 * reaction once for the object's lifetime.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A type of 0 treats target as a ViewPager2. Any other value casts it to GridLayoutResult, so a
 * mismatched target throws ClassCastException.
 */
public final class PagerAdapterObserver implements DataObserver {

    public final int type;
    public final Object target;
    public PagerAdapterObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void notifyChanged(){
        switch (type) {
            case 0:
                ViewPager2 view = (ViewPager2) target;
                // The pager's two flags are set here and not cleared by this class.
                view.e = true;
                view.l.l = true;

                break;
            default:
                ((GridLayoutResult) target).updateAccessibilityActions();
                break;
        }
    }

    @Override public final void onItemRangeInserted(int positionStart, int itemCount) {
            // positionStart and itemCount are ignored, so any range triggers the same full
            // notification.
            notifyChanged(); }

    @Override public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyChanged(); }

    @Override public final void onItemRangeRemoved(int positionStart, int itemCount) {
           notifyChanged(); }

    @Override public final void onItemRangeMoved(int fromPosition, int toPosition) {
            notifyChanged(); }

    @Override public final void onItemRangeStateChanged(int positionStart, int itemCount) {
            notifyChanged(); }
}
