package unnamed;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the search widget.
 */
public final class SearchWidgetLayoutBinding implements ContentBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout searchBox;

    public SearchWidgetLayoutBinding(FrameLayout rootView, ConstraintLayout searchBox) {
        this.rootView = rootView;
        this.searchBox = searchBox;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
