package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A span lookup where every position takes the same number of spans (kind: the span size, 1 for
 * the widget source sheet's one-column app list).
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public SpanLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int position) {
        return Math.max(1, this.kind);
    }
}
