package unnamed;

import android.graphics.RectF;

/**
 * One placed word of a WordCloudView: its word, its padded bounds, the text origin (x, baseline
 * y), text size, colour and breathing phase angle (radians).
 */
public final class Pill {
    public WordItem word;
    public RectF bounds;
    public float x;
    public float y;
    public float textSize;
    public int color;
    public float angle;
}
