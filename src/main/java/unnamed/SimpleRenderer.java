package unnamed;

import android.graphics.Canvas;

/**
 * The sphere scene of a SearchShellView (SearchShellView.drawSphere): kind 1 for mode 4, kind 0
 * for the modes without a renderer of their own.
 */
public final class SimpleRenderer implements ShellRenderer {
    public final SearchShellView view;
    public final int kind;

    public SimpleRenderer(SearchShellView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void draw(Canvas canvas, float width, float height) {
        view.drawSphere(canvas, width, height);
    }
}
