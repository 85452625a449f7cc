package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Builds and holds an overlay view of a panel; kind 1 is the drawer's bottom search overlay.
 */
public final class OverlayHolder {
    public final int kind;
    public final ComponentContext context;
    public final View view;

    public OverlayHolder(int kind, ComponentContext context) {
        this.kind = kind;
        this.context = context;
        this.view = new SearchOverlayView((Context) context);
    }
}
