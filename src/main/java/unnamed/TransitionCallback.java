package unnamed;

/**
 * Two hooks on a LauncherItemEntity: build an animator for it, and report that it changed.
 */
public interface TransitionCallback {
    DockGridLayout createAnimator(LauncherItemEntity hSpan);

    void onTargetChanged(LauncherItemEntity hSpan);
}
