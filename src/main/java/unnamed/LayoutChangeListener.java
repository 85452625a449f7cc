package unnamed;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final FeaturedThemesPanel host;

    public final int position;

    public final FeaturedTheme callback;

    public LayoutChangeListener(FeaturedThemesPanel host, int position, FeaturedTheme callback) {
        this.host = host;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        var host = this.host;
        int position = this.position;
        // Finishes at once when the item is gone. Otherwise it finishes only when applyLayout
        // returns true, and finishLayout is not called.
        if (host.hasItemAt(position)) {
            if (host.applyLayout(position, callback)) {
                host.finishLayout();
            }
        } else {
            host.finishLayout();
        }
    }
}
