package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The folder window's item grid: lays the window's item cards out row by row in equal cells, as
 * many columns as fit (72dp or more each) with gaps of the window's gapRatio, and puts the rename
 * editor over the label of the item being renamed. The cell geometry goes back to the window.
 */
public final class FolderItemGrid extends ViewGroup {
    public final FolderWindow window;
    public int gap;

    public FolderItemGrid(FolderWindow window, Context context) {
        super(context);
        this.window = window;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        gap = Math.round(inner * window.gapRatio);
        int columns = Math.max(1, (inner + gap) / (UiUtils.dpToPx(getContext(), 72f) + gap));
        int cellWidth = Math.max(0, (inner - gap * (columns - 1)) / columns);
        int widthExact = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeight = 0;
        for (CardInfo2 item : window.items) {
            item.measure(widthExact, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, item.getMeasuredHeight());
        }
        for (CardInfo2 item : window.items) {
            item.measure(widthExact, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        EditText editor = window.renameEditor;
        if (editor.getVisibility() != GONE) {
            editor.measure(widthExact, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int rows = (window.items.size() + columns - 1) / columns;
        window.columnCount = columns;
        window.rowCount = rows;
        window.cellWidth = cellWidth;
        window.cellHeight = cellHeight;
        int height = getPaddingTop() + getPaddingBottom() + rows * cellHeight + Math.max(0, rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = Math.max(1, window.columnCount);
        for (int i = 0; i < window.items.size(); i++) {
            View item = window.items.get(i);
            int left = getPaddingLeft() + (i % columns) * (window.cellWidth + gap);
            int top = getPaddingTop() + (i / columns) * (window.cellHeight + gap);
            item.layout(left, top, left + item.getMeasuredWidth(), top + item.getMeasuredHeight());
        }
        EditText editor = window.renameEditor;
        int index = window.renamingIndex;
        if (editor.getVisibility() != GONE && index >= 0 && index < window.items.size()) {
            CardInfo2 item = window.items.get(index);
            int top = item.getTop() + item.labelView.getTop();
            editor.layout(item.getLeft(), top, item.getLeft() + editor.getMeasuredWidth(), top + editor.getMeasuredHeight());
        }
    }
}
