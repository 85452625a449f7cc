package unnamed;

/**
 * Receives the DrawerData once the holder of this callback produces it.
 */
public interface ResultCallback {
    void onResult(DrawerData drawerData);
}
