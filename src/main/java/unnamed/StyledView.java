package unnamed;

/**
 * Marks a settings view that binds its own clicks, so ClickListenerBinder leaves it alone.
 */
public interface StyledView {
}
