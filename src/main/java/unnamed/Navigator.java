package unnamed;

/**
 * Opens the settings page of a key (ClickHandler4 kind 2, after the category dialog closes).
 */
public interface Navigator {
    void navigate(String key);
}
