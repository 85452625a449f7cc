/*
 * Axis-dependent fling and drag calculations. Orientation 0 selects the first of each paired
 * argument or edge and 1 selects the second. invert, wrap, stride, flingEnabled, flingFactor and
 * direction adjust the results.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class FlingParams {
    public final int orientation;
    public final boolean invert;
    public final boolean wrap;
    public final int stride;
    public final boolean flingEnabled;
    public final int flingFactor;
    public final float scale;
    public final int direction;

    public FlingParams(int orientation, boolean invert, boolean wrap, int stride, boolean flingEnabled, int flingFactor, float scale, int direction) {
        this.orientation = orientation;
        this.invert = invert;
        this.wrap = wrap;
        this.stride = stride;
        this.flingEnabled = flingEnabled;
        this.flingFactor = flingFactor;
        this.scale = scale;
        this.direction = direction;
    }

    public final void applyTo(WindowContainerView view, int firstValue, int secondValue) {
        if (this.orientation == 0) {
            // Orientation 0 sets edges 0 and 2, and any other value sets edges 1 and 3; the
            // remaining two edges are left untouched.
            view.setBoundEdge(0, 0);
            view.setBoundEdge(2, firstValue);
        } else {
            view.setBoundEdge(1, 0);
            view.setBoundEdge(3, secondValue);
        }
    }

    public final int minFlingForward(ViewConfiguration viewConfiguration) {
        if (this.orientation != 0) {
            return 0;
        }
        // Applies only to orientation 0; e.g. stride 2 and a scaled minimum velocity of 50 give
        // 2*50*3 = 300.
        return (this.stride * viewConfiguration.getScaledMinimumFlingVelocity()) * 3;
    }

    public final int minFlingBackward(ViewConfiguration viewConfiguration) {
        // Mirrors minFlingForward for orientation 1; an orientation outside 0 and 1 gets 0 from
        // both.
        if (this.orientation != 1) {
            return 0;
        }
        return (this.stride * viewConfiguration.getScaledMinimumFlingVelocity()) * 3;
    }

    public final boolean matchesAxis(int forward, int backward, int expectedForward, int expectedBackward) {
        int forwardVal = this.orientation == 0 ? forward : backward;
        int expectedVal;
        if (this.invert) {
            expectedVal = this.orientation == 0 ? expectedForward : expectedBackward;
        } else {
            // Without invert, the chosen axis value must be 0 to match, and the expected arguments
            // are ignored.
            expectedVal = 0;
        }
        return forwardVal == expectedVal;
    }

    public final float progressFraction(int x, int y, int width, int height) {
        if (this.orientation != 0) {
            x = y;
        }

        int extent;
        if (this.orientation == 0) {
            extent = width;
        } else {
            extent = height;
        }

        // Float division, so an extent of 0 gives infinity or NaN instead of throwing; e.g. x 30
        // of width 120 gives 0.25, or 0.75 when wrap is false.
        float progress = (float) x / (float) extent;
        if (this.wrap) {
            return progress;
        }
        return 1.0f - progress;
    }

    public final float normalizedDistance(float startX, float startY, float endX, float endY) {
        float distance;
        if (this.orientation == 0) {
            // A positive direction measures end minus start; any other value measures start minus
            // end.
            distance = this.direction > 0 ? endX - startX : startX - endX;
        } else {
            distance = this.direction > 0 ? endY - startY : startY - endY;
        }
        return distance / ScrollMetrics.distanceUnit;
    }

    public final int forwardFling(int velocity, ViewConfiguration viewConfig) {
        // Replaces only a zero velocity, and only for orientation 0 with fling enabled, using
        // flingFactor times the maximum fling velocity; every other velocity passes through.
        return (this.orientation == 0 && velocity == 0 && this.flingEnabled)
                ? (this.flingFactor * viewConfig.getScaledMaximumFlingVelocity())
                : velocity;
    }

    public final int backwardFling(int velocity, ViewConfiguration viewConfig) {
        return (this.orientation == 1 && velocity == 0 && this.flingEnabled)
                ? (this.flingFactor * viewConfig.getScaledMaximumFlingVelocity())
                : velocity;
    }

    public final int forwardOnly(int velocity) {
        // Passes the velocity only for orientation 1 with invert set; backwardOnly covers
        // orientation 1 without invert, and orientation 0 yields 0 from both.
        return (this.orientation == 1 && this.invert) ? velocity : 0;
    }

    public final int backwardOnly(int velocity) {
        return (this.orientation == 1 && !this.invert) ? velocity : 0;
    }
}
