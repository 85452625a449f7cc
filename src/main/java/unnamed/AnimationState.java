/*
 * Mutable animation settings tied to one BlurViewHelper host, starting at state 0, enabled, scale
 * 1, durationMs 0x19 and threshold 0.
 */
package unnamed;

public final class AnimationState {

    public final BlurViewHelper host;
    public int state;
    public boolean enabled;
    public float scale;
    public int durationMs;
    public float threshold;

    public AnimationState(BlurViewHelper host)
    {
        this.host = host;
        this.state = 0;
        this.enabled = true;
        this.scale = 1.0f;
        this.durationMs = 0x19;
        this.threshold = 0.0f;
    }
}
