package unnamed;

import android.view.View;

/**
 * A popup anchored to a view: getView is the anchor it shows over, setShown shows or hides it.
 * ViewAttachRunnable shows it once its view is attached and the feature is enabled.
 */
public interface PopupHandle {
    View getView();

    void setShown(boolean shown);
}
