/*
 * Routes a RecyclerView's drawing through its TerminalPanel's edge-fade drawing. Its layout keeps
 * the list pinned to its last item while the panel's stickToBottom flag is set. During
 * dispatchDraw the canvas is stored in drawingCanvas, so that drawContent can draw the children
 * onto it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OverlayRecyclerView extends RecyclerView {
    public final TerminalPanel overlay;
    public final ThemeChangeListener drawCallback = new ThemeChangeListener(21, this);
    public Canvas drawingCanvas;

    public OverlayRecyclerView(TerminalPanel ok, Context context) {
        super(context);
        overlay = ok;
    }

    /** Scrolls so that the given line (an adapter position: the line count is the input row) shows. */
    public final void scrollToLine(int line) {
        scrollToPosition(Math.max(0, line));
    }

    // Draws the children onto the canvas captured in dispatchDraw
    public static void drawContent(OverlayRecyclerView view) {
        view.superDispatchDraw(view.drawingCanvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // drawingCanvas is non-null only while dispatchDraw runs, so drawContent must be called
        // from inside drawEdgeFades.
        drawingCanvas = canvas;
        int width = getWidth(), height = getHeight(), scrollY = getScrollY();
        int paddingTop = getPaddingTop();
        overlay.updateQueue.drawEdgeFades(canvas, width, height, scrollY, paddingTop, 0, drawCallback);
        drawingCanvas = null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TerminalPanel ok = overlay;
        OverlayRecyclerView rv = ok.windowList;
        View lastView = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        // This branch covers two cases: the last item is not laid out, or its bottom passes the
        // bottom padding.
        if (lastView == null || lastView.getBottom() > rv.getHeight() - rv.getPaddingBottom()) {
            if (ok.stickToBottom) {
                ok.scrollToBottom();
                // The second layout pass lets the scroll to the bottom take effect in this same
                // layout.
                super.onLayout(changed, left, top, right, bottom);
            }
        } else {
            // When the last item is fully visible, sticking is switched back on, so later layouts
            // keep the list at the bottom.
            ok.stickToBottom = true;
        }
    }

    private void superDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    }
