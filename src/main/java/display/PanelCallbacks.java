package display;

/**
 * Told when an activity's screen changes (new window insets reached it), so bottom panels
 * (BottomPopLayout) can lay themselves out again. Panels register with Screen.addCallbacks while
 * attached to a window.
 */
public interface PanelCallbacks {

    void onScreenChanged();
}
