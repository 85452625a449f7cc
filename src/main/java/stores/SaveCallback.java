package stores;

/**
 * Told on the main thread when an icon is stored in the icon library, with the reference the
 * item keeps for it (its row id as text).
 */
public interface SaveCallback {
    void onSaved(String path);
}
