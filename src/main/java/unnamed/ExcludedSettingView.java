package unnamed;

/**
 * Marks a settings view that binds its own clicks, so the page's shared listener leaves it alone.
 */
public interface ExcludedSettingView {
}
