package unnamed;

/**
 * Insets on the two sides of one axis; offset is the margin that keeps the grown view's content
 * where it was.
 */
public final class Pad {
    public final int start;
    public final int end;
    public final int offset;

    public Pad(int start, int end) {
        this.start = start;
        this.end = end;
        this.offset = -start;
    }
}
