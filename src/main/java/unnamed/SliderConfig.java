package unnamed;

/**
 * The look of a progress indicator as its indeterminate animators read it: the indicator colours
 * (sizes) and the gap between indicator and track (trackSize).
 */
public class SliderConfig {
    public int[] sizes;
    public int trackSize;
}
