package unnamed;

import java.util.function.Predicate;

/**
 * Keeps the label items a touch point can hit: those whose pivot lies within one item size of
 * the point (the icon's half extent plus its label below).
 */
public final class PointFilter implements Predicate<Object> {
    public final float x;
    public final float y;

    public PointFilter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean test(Object obj) {
        LabelItem item = (LabelItem) obj;
        return item.distanceTo(x, y) <= item.size;
    }
}
