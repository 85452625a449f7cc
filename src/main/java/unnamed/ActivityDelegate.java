package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The action-mode state of an activity's compat delegate: the window and the sub-decor the
 * action-mode bar lives in, the bar itself (shown in a popup when actionModePopup is set, with
 * showActionModePopup queued to show it), the bar's running fade and the action mode in progress.
 * When a mode ends (MultiTypeHolder.destroyActionMode), onActionModeDestroyed tells the host
 * through onModeFinished.
 */
public final class ActivityDelegate {
    public final Window window;
    public ViewGroup subDecor;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimator fadeAnimation;
    public Object actionMode;
    /** Run when an action mode has been destroyed; may be null. */
    public Runnable onModeFinished;

    public ActivityDelegate(Window window) {
        this.window = window;
    }

    public final void onActionModeDestroyed() {
        Runnable finished = onModeFinished;
        if (finished != null) {
            finished.run();
        }
    }
}
