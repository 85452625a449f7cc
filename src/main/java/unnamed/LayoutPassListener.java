/*
 * One-shot pre-draw hook that defers a resize animation on a WidgetStackView until the next frame,
 * keeping the row, column and update spec to pass along. On the first pre-draw it asks the host to
 * remove the listener before animating. It returns true, so the frame still draws.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class LayoutPassListener implements ViewTreeObserver.OnPreDrawListener
{
    public final WidgetStackView host;
    public final int row;
    public final int column;
    public final PostedUpdateRunnable spec;

    public LayoutPassListener(WidgetStackView host, int row, int column, PostedUpdateRunnable spec)
    {
        this.host = host;
        this.row = row;
        this.column = column;
        this.spec = spec;
    }

    @Override
    public final boolean onPreDraw()
    {
        host.removePreDrawListener();
        host.animateResize(row, column, spec);
        return true;
    }
}
