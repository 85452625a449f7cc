package unnamed;

import java.util.List;

/**
 * Arithmetic helpers of the grid preview drawing, and the two-at-a-time list filler of the
 * category icon catalogue.
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /** Where content of size total starts to sit centred in avail: (avail - total) / divisor + offset. */
    public static float centerOffset(float avail, float total, float divisor, float offset) {
        return (avail - total) / divisor + offset;
    }

    /** (target - start) * fraction + base: with base = start, the point fraction of the way to target. */
    public static float lerp(float target, float start, float fraction, float base) {
        return (target - start) * fraction + base;
    }

    /**
     * Appends item, then a second item built from name, icon and text (CategoryIcons fills its
     * catalogue two entries per call, in call order).
     */
    public static void add(List list, CategoryItem item, String name, int icon, int text) {
        list.add(item);
        list.add(new CategoryItem(name, icon, text));
    }

    /**
     * The name of a constraint anchor type kept as its int code (1 NONE ... 9 CENTER_Y, the order
     * ConstraintAnchor's type switch follows); "null" for 0.
     */
    public static String typeName(int type) {
        switch (type) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            default: return "null";
        }
    }
}
