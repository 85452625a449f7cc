package unnamed;

/**
 * A linear progress indicator's look, with the scale of its indeterminate animation's duration
 * (1 keeps the cycle's own length).
 */
public class SliderStyle extends SliderConfig {
    public float durationScale = 1.0f;
}
