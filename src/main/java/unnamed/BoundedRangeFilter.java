/*
 * A swipe/drag callback whose movement flags come from fixed min and max values, the same for
 * every view holder.
 */
package unnamed;

public abstract class BoundedRangeFilter extends SwipeDragCallback {
    public final int max;
    public final int min;

    public BoundedRangeFilter(int min, int max) {
        this.max = max;
        this.min = min;
    }

    @Override
    public int getMovementFlags(BaseViewHolder baseViewHolder) {
        return SwipeDragCallback.makeFlag(this.min, this.max);
    }
}
