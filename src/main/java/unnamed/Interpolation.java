package unnamed;

/** Maps a fraction (0..1) to a value; NaN means no value at that point. */
public interface Interpolation {
    float getValue(float fraction);
}
