package unnamed;

/**
 * Two hooks on a HomeMetadata: build an animator for it, and report that it changed.
 */
public interface TransitionCallback {
    DockGridLayout createAnimator(HomeMetadata hSpan);

    void onTargetChanged(HomeMetadata hSpan);
}
