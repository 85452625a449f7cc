package unnamed;

/**
 * Told once the Play services availability check has finished.
 */
public interface GmsReadyCallback {
    void onReady();
}
