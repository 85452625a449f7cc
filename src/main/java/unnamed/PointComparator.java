package unnamed;

import java.util.Comparator;

/**
 * Orders label items by how far their pivot is from a touch point, nearest first.
 */
public final class PointComparator implements Comparator<Object> {
    public final float x;
    public final float y;

    public PointComparator(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int compare(Object first, Object second) {
        return Float.compare(((LabelItem) first).distanceTo(x, y), ((LabelItem) second).distanceTo(x, y));
    }
}
