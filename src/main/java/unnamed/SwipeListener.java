package unnamed;

/**
 * Receives horizontal swipes on a feature guide card; FeatureGuideCardLayout turns them into page changes of its dialog.
 */
public interface SwipeListener {
}
