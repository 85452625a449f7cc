package unnamed;

import android.view.View;

/** PageContainer.applyLayout's visitor: gives every visible page the new grid span (columns x rows), as applyPendingPage does for the pending page. */
public final class ChangeWrapper implements OnDragListener {
    public ViewSpan span;

    @Override
    public final boolean onDragAccepted(View view, int row, int col) {
        if (span != null && view instanceof BubbleView) {
            BubbleView page = (BubbleView) view;
            int cols = span.columnCount;
            int rows = span.rowCount;
            if (cols > 0 && rows > 0 && (page.columnSpec.count != cols || page.rowSpec.count != rows)) {
                page.rowSpec.count = rows;
                page.columnSpec.count = cols;
                page.updateGrid();
                page.requestLayout();
            }
        }
        // Every page is visited.
        return false;
    }
}
