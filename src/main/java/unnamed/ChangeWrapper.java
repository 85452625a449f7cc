package unnamed;

import android.view.View;

/** PageContainer.applyLayout's visitor: gives every visible page the new grid span (columns x rows), as applyPendingPage does for the pending page. */
public final class ChangeWrapper implements OnDragListener {
    public ViewSpan span;

    @Override
    public final boolean onDragAccepted(View view, int row, int col) {
        if (span != null && view instanceof BubbleView) {
            BubbleView page = (BubbleView) view;
            int cols = span.position;
            int rows = span.length;
            if (cols > 0 && rows > 0 && (page.columns.columns != cols || page.rows.columns != rows)) {
                page.rows.columns = rows;
                page.columns.columns = cols;
                page.remeasureCells();
                page.requestLayout();
            }
        }
        // Every page is visited.
        return false;
    }
}
