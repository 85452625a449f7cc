package unnamed;

/**
 * Receives the onboarding pager's finish: the pager reaches its target through the listener when the last page's button is pressed.
 */
public interface OnNextListener {
}
