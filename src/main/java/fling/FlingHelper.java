package fling;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;

/**
 * How far a fling carries a scroll: the platform scroller's spline fling distance for the device's
 * density and the system scroll friction.
 */
public class FlingHelper {
    private static final float INFLEXION = 0.35f;
    private static final float DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));

    private final float friction = ViewConfiguration.getScrollFriction();
    private final float physicalCoeff;

    public FlingHelper(Context context) {
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    /**
     * The change in scroll position that a fling with this touch velocity (px/s) gives. A finger
     * moving up (negative velocity) scrolls forward, so the result has the opposite sign.
     */
    public double getFlingDistance(float velocity) {
        if (velocity == 0.0f) {
            return 0.0d;
        }
        double l = Math.log(INFLEXION * Math.abs(velocity) / (friction * physicalCoeff));
        double distance = friction * physicalCoeff
                * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0d) * l);
        return velocity > 0.0f ? -distance : distance;
    }
}
