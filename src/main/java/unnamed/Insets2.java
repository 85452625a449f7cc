package unnamed;

import android.graphics.Insets;

/**
 * Immutable left, top, right and bottom insets in pixels.
 */
public final class Insets2 {
    public static final Insets2 EMPTY = new Insets2(0, 0, 0, 0);
    public static final Insets2 DEFAULT = EMPTY;

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * All zero gives the shared EMPTY instance.
     */
    public static Insets2 of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new Insets2(left, top, right, bottom);
    }

    public static Insets2 fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Insets2)) {
            return false;
        }
        Insets2 other = (Insets2) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Insets2{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
