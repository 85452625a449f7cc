package unnamed;

/**
 * The system bar insets of the launcher window, in pixels.
 */
public final class SystemInsets {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public final void set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getTopInset() {
        return this.top;
    }

    /** Both side insets together. */
    public final int getHorizontalInset() {
        return this.left + this.right;
    }

    /** The top and bottom insets together. */
    public final int getVerticalInset() {
        return this.top + this.bottom;
    }

    @Override
    public final String toString() {
        return "SystemInsets(" + this.left + ", " + this.top + ", " + this.right + ", " + this.bottom + ")";
    }
}
