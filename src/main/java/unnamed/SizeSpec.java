package unnamed;

/**
 * A widget or stack size in grid cells: width is the column span, height the row span. cols and
 * columns repeat width, rows repeats height, for the callers that name them so.
 */
public final class SizeSpec {
    public final int width;
    public final int height;

    public SizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizeSpec)) {
            return false;
        }
        SizeSpec spec = (SizeSpec) other;
        return width == spec.width && height == spec.height;
    }

    @Override
    public final int hashCode() {
        return width * 31 + height;
    }

    @Override
    public final String toString() {
        return "SizeSpec(width=" + width + ", height=" + height + ")";
    }
}
