package unnamed;

/**
 * Timing of one window animation: its duration and start delay in milliseconds and its
 * interpolator (FolderModule.createAnimationParams fills it for the folder's open and close).
 */
public final class AnimationParams {
    public long duration;
    public long startDelay;
    public Object interpolator;

    public AnimationParams() {
    }
}
