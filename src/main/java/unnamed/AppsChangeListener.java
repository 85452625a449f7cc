package unnamed;

/**
 * Marks a component that follows changes to the installed apps.
 */
public interface AppsChangeListener {
}
