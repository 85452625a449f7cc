/*
 * Immutable settings whose constructor clamps count to at least 0 and columns and rows to at least
 * 1; for example, columns 0 becomes 1.
 */
package unnamed;

public final class SpanConfig2 {
    public final int columns;
    public final long durationMs;
    public final int count;
    public final int rows;

    public SpanConfig2(long durationMs, int count, int columns, int rows) {
        this.durationMs = durationMs;
        this.count = Math.max(0, count);
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
    }
}
