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
        // position is the carousel request's generation. A superseded request only removes the
        // listener; the latest one removes it once positioning ran.
        if (host.isCurrentRequest(position)) {
            if (host.positionCarousel(position, callback)) {
                host.removeLayoutListener();
            }
        } else {
            host.removeLayoutListener();
        }
    }
}
