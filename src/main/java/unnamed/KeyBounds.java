package unnamed;

/** Integer rectangle of a keypad key, in layout pixels. */
public final class KeyBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public KeyBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean contains(int x, int y) {
        return x >= left && x < right && y >= top && y < bottom;
    }

    public final boolean contains(float x, float y) {
        return x >= left && x < right && y >= top && y < bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyBounds)) return false;
        KeyBounds b = (KeyBounds) o;
        return left == b.left && top == b.top && right == b.right && bottom == b.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "KeyBounds(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
