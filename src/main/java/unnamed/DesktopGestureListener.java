/*
 * Gesture listener for the desktop workspace. It accepts every down event. A double tap resets the
 * launcher's timeout and, when editing is allowed, runs action 104 through the page's
 * ShortcutActionHandler. A long press on a tracked press opens the blank-desktop menu at the touch
 * point.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class DesktopGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DeskView launcher;
    public final DeskWorkspace gestureHost;

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        // GestureDetector reports later double taps and long presses only when onDown returns
        // true.
        return true;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        final DeskView launcher = this.launcher;
        if (launcher.host != null) {
            launcher.resetOnTimeout();
        }
        if (this.launcher.canEdit()) {
            final DeskHost host = this.launcher.host;
            if (host != null) {
                // The double tap's action 104 (lock the screen), run by the launcher's gesture
                // action handler as the Metro page's double tap does.
                final LauncherLayout page = ((DeskActionHandler) host).host;
                // The action is skipped when the page is destroyed or has no presenter.
                if (!page.destroyed4 && page.presenter != null) {
                    new ShortcutActionHandler(0, page.presenter).runAction(page, 8, 104, null);
                }
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        final DeskWorkspace gestureHost = this.gestureHost;
        if (gestureHost.pressTracked) {
            // The gesture is marked consumed before the modal and mode checks, so it stays
            // consumed even when no menu opens.
            gestureHost.gestureConsumed = true;
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            final DeskView launcher = this.launcher;
            if (launcher.isModal()) {
                return;
            }
            // If the launcher refuses to enter desktop_blank mode, it refreshes with false and no
            // menu is shown.
            if (!launcher.tryEnterMode("desktop_blank")) {
                launcher.refreshState(false);
                return;
            }
            launcher.clearActionState();
            launcher.actionKey = "desktop_blank";
            // Zero-size anchor at the rounded touch point: x 10.6 and y 20.2 give Rect(11, 20, 11,
            // 20).
            launcher.anchorRect = new Rect(Math.round(x), Math.round(y), Math.round(x), Math.round(y));
            final String string = launcher.getContext().getString(R.string.desk_blank_menu_title);
            final ArrayList<MenuEntry> list = new ArrayList<MenuEntry>();
            list.add(new MenuEntry(DesktopMenuItem.ADD_APPS, true, null));
            list.add(new MenuEntry(DesktopMenuItem.ADD_WIDGET, true, null));
            list.add(new MenuEntry(DesktopMenuItem.NEW_FOLDER, true, null));
            list.add(new MenuEntry(DesktopMenuItem.SORT_BY, true, null));
            list.add(new MenuEntry(DesktopMenuItem.CLEAR_DESKTOP, true, null));
            list.add(new MenuEntry(DesktopMenuItem.DESKTOP_SETTINGS, true, null));
            // The menu shows these six entries in this order, and the launcher refreshes with true
            // only after it is shown.
            launcher.showFolderPopup(string, null, list, launcher.anchorRect);
            launcher.refreshState(true);
        }
    }

    public DesktopGestureListener(final DeskWorkspace gestureHost, final DeskView launcher) {
        this.gestureHost = gestureHost;
        this.launcher = launcher;
    }
}
