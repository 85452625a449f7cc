/*
 * Holds the settings of a spring-style animation (stiffness, damping ratio, clamping, overdamping)
 * plus values that reset() derives from them. obtain() returns one shared default instance kept in
 * the static pool. It builds a new default only when the pool returns null, so every caller of
 * obtain() shares the same object and sees the others' changes to it.
 */
package unnamed;

public final class AnimationConfig {
    public static final SoftValueHolder pool = new SoftValueHolder();
    public float factor;
    public boolean isClamped;
    public boolean isOverdamped;
    public float stiffness;
    public float dampingRatio;
    public int stage;
    public float threshold;
    public float tolerance;

    public AnimationConfig(float stiffness, float dampingRatio, boolean isClamped, boolean isOverdamped) {
        this.stiffness = stiffness;
        // Without clamping, the given ratio is dropped and 0.01 is used instead.
        this.dampingRatio = isClamped ? dampingRatio : 0.01f;
        this.isClamped = isClamped;
        this.isOverdamped = isOverdamped;
        reset();
    }

    public static AnimationConfig obtain() {
        SoftValueHolder softValueHolder = pool;
        AnimationConfig animationConfig = (AnimationConfig) softValueHolder.get();
        if (animationConfig != null) {
            return animationConfig;
        }
        AnimationConfig animationConfig2 = new AnimationConfig();
        animationConfig2.stiffness = 1.0f;
        animationConfig2.dampingRatio = 0.17f;
        animationConfig2.isClamped = true;
        animationConfig2.isOverdamped = false;
        animationConfig2.reset();
        softValueHolder.set(animationConfig2);
        return animationConfig2;
    }

    public final void reset() {
        this.stage = 1;
        this.threshold = 0.045f;
        float f = this.dampingRatio;
        this.tolerance = 0.15f;
        // reset() must run after dampingRatio is set, because factor reads it. Example: with the
        // default ratio 0.17 the divisor is 0.17 + 1 + 0.045 + 0.085 = 1.3, so factor ≈ 0.769.
        this.factor = 1.0f / (((f * 1.0f) + 1.0f + 0.045f) + ((2.0f * f) * 0.25f));
    }

    public AnimationConfig() {
    }
}
