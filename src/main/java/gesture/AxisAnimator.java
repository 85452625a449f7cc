package gesture;

import android.animation.ValueAnimator;

/** Animates one scroll axis of a window; the name tells the axes apart. */
public class AxisAnimator extends ValueAnimator {
    public final String name;

    public AxisAnimator(String name) {
        this.name = name;
    }
}
