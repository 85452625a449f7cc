package unnamed;

/**
 * Registered on a WindowContainerView to be told that the window was dismissed; the view then
 * hands itself to the listener's window manager for removal (CallbackAdapter2 kind 27).
 */
public interface OnWindowDismissListener {
}
