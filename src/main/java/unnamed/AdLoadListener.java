package unnamed;

/**
 * Told when a fresh ad for a placement is ready to be shown.
 */
public interface AdLoadListener {
    void onAdAvailable(AdPlacement placement);
}
