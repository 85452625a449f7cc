package unnamed;

/**
 * One tile's place in a grid: its id, its cell (x, y) and its span (width, height). The other
 * names read the same four values: column/start, row/end, columnSpan/span/anchor and
 * rowSpan/stride/extent. key and value are the id.
 */
public final class ForecastEntry {
    public final int id;
    public final long value;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public ForecastEntry(int id, int x, int y, int width, int height) {
        this.id = id;
        this.value = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public ForecastEntry(long id, int x, int y, int width, int height) {
        this((int) id, x, y, width, height);
    }

    /** The column after the last one the entry covers. */
    public final int right() {
        return x + width;
    }

    /** The row after the last one the entry covers. */
    public final int bottom() {
        return y + height;
    }

    public final int getEnd() {
        return right();
    }

    public final int lastIndex() {
        return right();
    }

    public final boolean overlaps(ForecastEntry other) {
        return x < other.right() && other.x < right() && y < other.bottom() && other.y < bottom();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForecastEntry)) {
            return false;
        }
        ForecastEntry entry = (ForecastEntry) other;
        return id == entry.id && x == entry.x && y == entry.y && width == entry.width && height == entry.height;
    }

    @Override
    public int hashCode() {
        return (((id * 31 + x) * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "ForecastEntry(id=" + id + ", x=" + x + ", y=" + y + ", w=" + width + ", h=" + height + ")";
    }
}
