package listener;

/**
 * Marks a home style that has its own back button (HoloOs forwards its clicks to the home's
 * listener); nothing calls through this type.
 */
public interface OnBackListener {
}
