package unnamed;

import android.widget.PopupWindow;

/**
 * Static helpers for {@link PopupWindow}.
 */
public abstract class PopupWindowHelper {

    public static void setTouchModal(PopupWindow popupWindow, boolean b) {
        popupWindow.setTouchModal(b);
    }

}
