package unnamed;

/**
 * Marks a component that follows changes to the installed apps: an app's key when its entry
 * changed (onQueryChanged), or once the change is confirmed (onQueryValidated).
 */
public interface AppsChangeListener {
    default void onQueryChanged(String key) {
    }

    default void onQueryValidated(String key) {
    }
}
