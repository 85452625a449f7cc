package unnamed;

/**
 * Told when a banner ad shows or hides, so the layout around it can follow.
 */
public interface BannerStateListener {
    void onVisibilityChanged();
}
