package unnamed;

/**
 * Finishes a cell's animation on the next frame. kind only tells the call sites apart.
 */
public final class ViewPostTask implements Runnable {
    public final GridCellView view;
    public final Runnable item;
    public final boolean animateToEnd;
    public final int kind;

    public ViewPostTask(GridCellView view, Runnable item, boolean animateToEnd, int kind) {
        this.view = view;
        this.item = item;
        this.animateToEnd = animateToEnd;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.onResizeAnimationEnd(item, animateToEnd);
    }
}
