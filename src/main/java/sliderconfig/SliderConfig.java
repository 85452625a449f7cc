package sliderconfig;

/**
 * A slider's tuning: the ratio of its edge, the scale that turns its height into the offset of
 * its letters (toOffset), and the smallest ratio step.
 */
public class SliderConfig {
    public final float edgeRatio;
    public final float offsetScale;
    public final float step;

    public SliderConfig(float edgeRatio, float offsetScale, float step) {
        this.edgeRatio = edgeRatio;
        this.offsetScale = offsetScale;
        this.step = step;
    }
}
