package unnamed;

import android.widget.LinearLayout;

/**
 * Linear layout params with an optional weight.
 */
public final class WeightedLayoutParams extends LinearLayout.LayoutParams {
    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightedLayoutParams(int width, int height, float weight) {
        super(width, height, weight);
    }
}
