package drag;

import com.lanravik.launcher.dna.user.AppSettings;

/** Where a drag on the launcher pages stands: none, an item being dragged, or being dropped. */
public enum DragState {
    NONE,
    DRAGGING,
    DROPPING;

    /** The current state, as AppSettings keeps it. */
    public static DragState getInstance() {
        return AppSettings.getInstance().getDragState();
    }

    public boolean isActive() {
        return this != NONE;
    }
}
