package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final FeaturedThemesPanel host;

    public final int position;

    public final FeaturedTheme callback;

    public LayoutChangeListener(FeaturedThemesPanel host, int position, FeaturedTheme callback) {
        this.host = host;
        this.position = position;
        this.callback = callback;
    }

    /** Kind 2: the icon-pack browser's search box (SettingsPanel kind 0); host and callback stay null. */
    public LayoutChangeListener(int kind, SettingsPanel page) {
        this.host = null;
        this.position = kind;
        this.callback = null;
        this.page = page;
    }

    public SettingsPanel page;

    @Override
    public final void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (page != null) {
            // The resource list keeps its last rows clear of the search box.
            RecyclerView list = ((IconPackBinding) page.binding).resourceList;
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottom - top);
            return;
        }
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
