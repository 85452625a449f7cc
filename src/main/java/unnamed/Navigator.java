package unnamed;

/**
 * Opens a settings page by its key.
 */
public interface Navigator {
    void navigate(String key);
}
