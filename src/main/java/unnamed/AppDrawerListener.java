package unnamed;

/**
 * Told that the app categories shown in the drawer changed.
 */
public interface AppDrawerListener {
    void onCategoryChanged();
}
