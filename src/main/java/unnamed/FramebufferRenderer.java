package unnamed;

import android.graphics.Canvas;

/**
 * The mode-3 scene of a SearchShellView (the minimal home page): AlternatePageView's looping app
 * list, fed the items the view holds (kind is the renderer's tag).
 */
public final class FramebufferRenderer implements ShellRenderer {
    public final SearchShellView view;
    public final AlternatePageView page = new AlternatePageView();

    public FramebufferRenderer(int kind, SearchShellView view) {
        this.view = view;
    }

    @Override
    public void draw(Canvas canvas, float width, float height) {
        page.setItems(view.calendar);
        page.draw(canvas, width, height, view.frameTime, view);
    }
}
