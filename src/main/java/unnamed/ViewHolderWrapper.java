package unnamed;

import android.view.View;

/**
 * A home-screen item that hands out its view; edit mode hides it and toggles its scrolling.
 */
public interface ViewHolderWrapper {
    default View getView() {
        return (View) this;
    }

    default void setShowing(boolean showing) {
        getView().setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
    }

    default void updateScrollable(boolean scrollable) {
        getView().setNestedScrollingEnabled(scrollable);
    }
}
