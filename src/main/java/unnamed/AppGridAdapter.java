package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content frame of the search panel (SearchPanelController.searchPanel.model): it holds the
 * app grid and the media card that the controller adds at its bottom, and fades with the panel.
 */
public final class AppGridAdapter extends FrameLayout {
    public AppGridAdapter(Context context) {
        super(context);
    }
}
