package unnamed;

/**
 * How the alphabet bar's letters move: stiffness, damping and the distance at which motion
 * counts as settled.
 */
public final class MotionParams {
    public final float stiffness;
    public final float damping;
    public final float threshold;

    public MotionParams(float stiffness, float damping, float threshold) {
        this.stiffness = stiffness;
        this.damping = damping;
        this.threshold = threshold;
    }
}
