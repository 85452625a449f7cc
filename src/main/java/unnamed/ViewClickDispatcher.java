package unnamed;

import android.view.View;

/**
 * Click listener that hands a view's tap to its owner. Kind 1: the search widget's search box
 * opens the search (SearchWidgetView.openSearch).
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((SearchWidgetView) owner).openSearch();
                return;
            default:
                throw new IllegalStateException("unknown click kind " + kind);
        }
    }
}
