/*
 * Holds a set of float parameters and a per-thread shared instance. reset fixes mode, decay and
 * damping, and derives scaleFactor from threshold.
 */
package unnamed;

public final class StyleConfig {
    public float decay;
    public float scale;
    public float threshold;
    public float damping;
    public float scaleFactor;
    public int mode;
    public boolean hasThreshold;
    public static final ThreadLocal POOL = new ThreadLocal();

    public StyleConfig(float scale, float threshold, boolean hasThreshold) {
        this.scale = scale;
        if (hasThreshold) {
            this.threshold = threshold;
        } else {
            // Without a threshold, 0.01 is used, so scaleFactor = 1/(0.01 + 1.045 + 0.005) ≈
            // 0.943.
            this.threshold = 0.01f;
        }
        this.hasThreshold = hasThreshold;
        reset();
    }

    public StyleConfig() {}

    public final void reset() {
        this.mode = 1;
        this.decay = 0.045f;
        float threshold = this.threshold;
        this.damping = 0.15f;
        // With threshold 0.17, the sum is 0.17 + 1 + 0.045 + 0.085 = 1.3, so scaleFactor ≈ 0.769.
        this.scaleFactor = 1.0f / (threshold * 1.0f + 1.0f + 0.045f + 2.0f * threshold * 0.25f);
    }

    /**
     * Returns one instance per thread and reuses it, so any field changes made by a caller are
     * seen by the next caller on that thread.
     */
    public static StyleConfig obtain() {
        ThreadLocal pool = POOL;
        StyleConfig obtain = (StyleConfig) pool.get();
        if (obtain == null) {
            obtain = new StyleConfig();
            obtain.scale = 1.0f;
            obtain.threshold = 0.17f;
            obtain.hasThreshold = true;
            obtain.reset();
            pool.set(obtain);
        }
        return obtain;

    }
}
