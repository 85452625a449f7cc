package unnamed;

/**
 * An entry kept at an adapter position of a span lookup (TypedHolder's position table): when
 * rows are inserted or removed before it, insertGap / removeGap move position with them, and an
 * entry inside a removed range is dropped.
 */
public class RangeMarker {
    public int position;

    public RangeMarker() {
    }

    public RangeMarker(int position) {
        this.position = position;
    }
}
