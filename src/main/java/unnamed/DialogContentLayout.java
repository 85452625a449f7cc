/*
 * Content frame that routes input through its PopupController. Key events go to the controller
 * first and reach normal dispatch only when it declines them. A down-touch landing well outside
 * the frame hides the controller's first item and is consumed, so it never reaches the children.
 * Background resources are loaded through UiUtils.loadDrawable instead of the framework's own
 * path.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {
    public final PopupController host;

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(UiUtils.loadDrawable(getContext(), resId));
    }

    public DialogContentLayout(PopupController controller, ThemeContext context) {
        super(context);
        host = controller;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The controller gets the event first; returning true here keeps it from the focused
        // children.
        if (host.handleKeyEvent(event)) return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted;
        // A touch more than 5 px outside the view hides item 0 and
        // consumes the gesture. Example: with width 200, x = 206 hides the item but x = 205 does
        // not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                PopupController controller = host;
                controller.hideItem(controller.getItemAt(0), true);
                intercepted = true;
            } else {
                intercepted = false;
            }
            if (intercepted) return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
