package unnamed;

import android.graphics.PointF;

/**
 * The pressed view LauncherTouchController tracks (DragController2.getCurrentView): closed before a
 * popup or mode change, clicked when an interactive card is tapped, tapped at a point.
 */
public interface FolderContainer {
    void close();

    void performDefaultClick();

    void onTapAt(PointF point);
}
