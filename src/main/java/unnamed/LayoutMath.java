package unnamed;

/**
 * Grid and centering arithmetic for previews and keyboards.
 */
public final class LayoutMath {

    private LayoutMath() {
    }

    /**
     * Start of item index in a row of items of size separated by gap, from origin.
     */
    public static float offsetAt(float size, float gap, int index, float origin) {
        return origin + index * (size + gap);
    }

    public static int cellStart(int size, int gap, int index, int origin) {
        return origin + index * (size + gap);
    }

    /**
     * origin + (index + fraction) * slot: fraction 0.5 gives the slot's center.
     */
    public static float scaleAndOffset(int index, float fraction, float slot, float origin) {
        return origin + (index + fraction) * slot;
    }

    /**
     * Start that centers size in space: start + (space - size) / divisor, with divisor 2.
     */
    public static float centeredStart(float space, float size, float divisor, float start) {
        return start + (space - size) / divisor;
    }

    public static float centerIn(float space, float size, float divisor, float start) {
        return start + (space - size) / divisor;
    }

    /**
     * Top of the row holding index, with perRow items a row: top + (index / perRow) * rowHeight.
     */
    public static float rowOffset(int index, int perRow, float top, float rowHeight) {
        return top + (index / Math.max(1, perRow)) * rowHeight;
    }

    public static boolean contains(float x, float y, int left, int top, int right, int bottom) {
        return x >= left && x < right && y >= top && y < bottom;
    }

    /**
     * Insets that keep content of size centered in available space when a view grows over its
     * padding: each side gets its padding plus its half of the free space.
     */
    public static Pad centerInsets(int available, int size, int paddingStart, int paddingEnd) {
        int free = Math.max(0, available - size);
        int before = free / 2;
        return new Pad(paddingStart + before, paddingEnd + (free - before));
    }
}
