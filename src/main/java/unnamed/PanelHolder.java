package unnamed;

import android.view.View;

/**
 * A panel with a content view and the view shown instead while there is no content.
 */
public final class PanelHolder {
    public final View contentView;
    public final View emptyView;

    public PanelHolder(View contentView, View emptyView) {
        this.contentView = contentView;
        this.emptyView = emptyView;
    }
}
