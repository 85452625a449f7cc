package unnamed;

import android.view.View;

/**
 * A child visitor for CompatUtils.forEachVisibleChild (PageContainer.applyLayout): each page takes
 * the grid size of span (position columns, length rows), as applyPendingPage does for the pending
 * page. Every child is offered.
 */
public final class ChangeWrapper implements OnDragListener {
    public ViewSpan span;

    @Override
    public boolean onDragAccepted(View view, int row, int col) {
        ViewSpan span = this.span;
        if (!(view instanceof BubbleView) || span == null) {
            return false;
        }
        BubbleView page = (BubbleView) view;
        int cols = span.position;
        int rows = span.length;
        if (cols > 0 && rows > 0 && (page.columns.columns != cols || page.rows.columns != rows)) {
            page.rows.columns = rows;
            page.columns.columns = cols;
            page.remeasureCells();
            page.requestLayout();
        }
        return false;
    }
}
