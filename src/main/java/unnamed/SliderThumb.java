package unnamed;

/**
 * Size of one thumb of an alphabet slider (Slider2): fraction is its share of the slider's
 * width, which FastScroller3 compares between the start and end thumbs for its touch target.
 */
public final class SliderThumb {
    public final float fraction;
    public final float scale;
    public final float offset;

    public SliderThumb(float fraction, float scale, float offset) {
        this.fraction = fraction;
        this.scale = scale;
        this.offset = offset;
    }
}
