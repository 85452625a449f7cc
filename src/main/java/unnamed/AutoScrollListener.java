/*
 * Scrolls a list on its own while a touch stays inside the list's top or bottom edge zone. onTouch
 * turns the touch point into signed per-axis velocities through computeDelta and computeEdgeValue
 * and stores them in the shared ScrollState. When the list can still move that way, it starts
 * scrollRunnable, either at once or after the tap timeout. Up and cancel events call updateScroll
 * to record the stop point for the ramp-down. The pending, delayed and active flags decide whether
 * a new start happens, and touches are ignored while enabled is false.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScrollListener implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final ScrollableList listView;
    /**
     * Wait in milliseconds before the first scroll of a touch, taken from the tap timeout so that
     * a quick tap does not scroll.
     */
    public final int delay;
    public final ScrollState scrollState;
    public final int edgeType;
    /**
     * Created on the first start with kind 29 and reused for every later start.
     */
    public MultiTaskRunnable scrollRunnable;
    /**
     * Set when a scroll starts. While it is set, updateScroll only clears active.
     */
    public boolean pending;
    /**
     * Once the first start has waited, later starts in the same touch run at once. ACTION_DOWN
     * resets this.
     */
    public boolean delayed;
    public boolean active;
    public boolean enabled;
    public boolean touching;
    public final ScrollableList view;
    public final AccelerateInterpolator interpolator;
    /**
     * These five arrays are indexed by axis: 0 is horizontal and 1 is vertical.
     */
    public final float[] edgeRatios;
    public final float[] maxEdges;
    public final float[] accelerations;
    public final float[] minVelocities;
    public final float[] maxVelocities;

    public AutoScrollListener(ScrollableList scrollableList) {
        // Start time Long.MIN_VALUE and stop time -1 are the starting values before any scroll has
        // run.
        ScrollState initialState = new ScrollState();
        initialState.startTime = Long.MIN_VALUE;
        initialState.stopTime = -1L;
        initialState.deltaTime = 0L;
        this.scrollState = initialState;
        this.interpolator = new AccelerateInterpolator();
        this.edgeRatios = new float[] { 0.0f, 0.0f };
        this.maxEdges = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
        this.accelerations = new float[] { 0.0f, 0.0f };
        this.minVelocities = new float[] { 0.0f, 0.0f };
        this.maxVelocities = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
        this.view = scrollableList;
        // Velocities are in pixels per millisecond. At density 2, max is (int)(3150 + 0.5) / 1000
        // = 3.15 and min is (int)(630 + 0.5) / 1000 = 0.63.
        float density = Resources.getSystem().getDisplayMetrics().density;
        int maxPx = (int) ((1575.0f * density) + 0.5f);
        float[] maxValues = this.maxVelocities;
        float maxVelocity = maxPx / 1000.0f;
        maxValues[0] = maxVelocity;
        maxValues[1] = maxVelocity;
        int minPx = (int) ((density * 315.0f) + 0.5f);
        float[] minValues = this.minVelocities;
        float minVelocity = minPx / 1000.0f;
        minValues[0] = minVelocity;
        minValues[1] = minVelocity;
        this.edgeType = 1;
        this.maxEdges[0] = Float.MAX_VALUE;
        this.maxEdges[1] = Float.MAX_VALUE;
        // Each edge zone covers 20% of the touched view's size, with no cap because maxEdges stays
        // at Float.MAX_VALUE.
        this.edgeRatios[0] = 0.2f;
        this.edgeRatios[1] = 0.2f;
        // Raw speed is 0.001 times the list's size along the axis, so a 1000 px list gives 1 px/ms
        // at full strength.
        this.accelerations[0] = 0.001f;
        this.accelerations[1] = 0.001f;
        this.delay = tapTimeout;
        ScrollState scrollState = this.scrollState;
        scrollState.rampUpDuration = 500;
        scrollState.rampDownDuration = 500;
        this.listView = scrollableList;
    }

    /**
     * max is checked first, so if min > max the result is max for any value above max. A NaN value
     * falls through both tests and comes back as NaN.
     */
    public static float clamp(float value, float min, float max) {
        return value > max ? max : value < min ? min : value;
    }

    /**
     * Returns a signed velocity for one axis. It is positive near the far edge (right or bottom)
     * and negative near the near edge. Example: size 1000, zone 200, position 950 gives a start
     * value of 0 and an end value of 1 - 50/200 = 0.75. The accelerating curve then gives 0.5625,
     * times scaled 1 is 0.5625, which is clamped up to minVelocity 0.63 at density 2.
     */
    public final float computeDelta(float position,
            float size,
            float targetSize,
            int axis) {
        float edgeSize = this.edgeRatios[axis] * size;
        float clampedEdge = clamp(edgeSize, 0.0f, this.maxEdges[axis]);
        float startValue = computeEdgeValue(position, clampedEdge);
        float edgeDelta = computeEdgeValue(size - position, clampedEdge) - startValue;
        float strength;
        if (edgeDelta < 0.0f) {
            // A negative delta is curved by its magnitude and the sign is put back, so both edges
            // follow the same curve.
            float interpolation = -this.interpolator.getInterpolation(-edgeDelta);
            strength = clamp(interpolation, -1.0f, 1.0f);
        } else if (!(edgeDelta > 0.0f)) {
            strength = 0.0f;
        } else {
            float interpolation = this.interpolator.getInterpolation(edgeDelta);
            strength = clamp(interpolation, -1.0f, 1.0f);
        }
        // Zero means the touch is outside both zones, or equally deep in both.
        if (strength == 0.0f) {
            return 0.0f;
        }
        float acceleration = this.accelerations[axis];
        float minVelocity = this.minVelocities[axis];
        float maxVelocity = this.maxVelocities[axis];
        float scaled = acceleration * targetSize;
        if (strength > 0.0f) {
            // The magnitude is clamped into [min, max], so any nonzero strength scrolls at least
            // at minVelocity.
            return clamp(strength * scaled, minVelocity, maxVelocity);
        }
        return -clamp(-strength * scaled, minVelocity, maxVelocity);
    }

    /**
     * Returns how deep a distance lies inside a zone of edgeSize: 1 at the edge, falling linearly
     * to 0 at the inner border. For example, 50 into a 200 zone gives 0.75. For types 0 and 1, a
     * negative distance (outside the view) gives 1 only for type 1 while active. Type 2 grows with
     * the distance outside, and any other type gives 0.
     */
    public final float computeEdgeValue(float distance,
            float edgeSize) {
        // A zero zone returns early, which also avoids dividing by zero below.
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        int i = this.edgeType;
        if (i == 0 || i == 1) {
            if (distance < edgeSize) {
                if (distance >= 0.0f) {
                    return 1.0f - (distance / edgeSize);
                }
                if (this.active && i == 1) {
                    return 1.0f;
                }
            }
            return 0.0f;
        }
        return (i == 2 && distance < 0.0f) ? distance / (-edgeSize) : 0.0f;
    }

    /**
     * Unless pending is set, the ramp-down length is the time since startTime, capped at
     * rampDownDuration and floored at 0. The value and time at this moment become the stop point.
     * Example: started 200 ms ago with a 500 ms ramp gives effectiveRampDown 200.
     */
    public final void updateScroll() {
        if (this.pending) {
            this.active = false;
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        ScrollState scrollState = this.scrollState;
        int elapsed = (int) (now - scrollState.startTime);
        int rampDown = scrollState.rampDownDuration;
        if (elapsed > rampDown) {
            scrollState.effectiveRampDown = rampDown;
        } else {
            scrollState.effectiveRampDown = elapsed >= 0 ? elapsed : 0;
        }
        scrollState.stopValue = scrollState.getValueAt(now);
        scrollState.stopTime = now;
    }

    /**
     * Looks only at the vertical direction. Moving down needs items past the last child, or a last
     * child that reaches below the list's height. Moving up needs firstVisible > 0, or a first
     * child whose top is above 0. An empty list gives false.
     */
    public final boolean canScroll() {
        ScrollState scrollState = this.scrollState;
        float currVelocityY = scrollState.targetVelocityY;
        // A zero velocity gives 0/0 = NaN, which casts to 0, so no direction is chosen.
        int directionY = (int) (currVelocityY / Math.abs(currVelocityY));
        Math.abs(scrollState.targetVelocityX);
        if (directionY != 0) {
            ScrollableList scrollableList = this.listView;
            int count = scrollableList.getCount();
            if (count != 0) {
                int childCount = scrollableList.getChildCount();
                int firstVisible = scrollableList.getFirstVisiblePosition();
                if (directionY > 0) {
                    return firstVisible + childCount < count
                            || scrollableList.getChildAt(
                                    childCount - 1).getBottom()
                            > scrollableList.getHeight();
                } else return (directionY < 0)
                        && (firstVisible > 0 || scrollableList.getChildAt(0).getTop() < 0);
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (enabled) {
            int action = motionEvent.getActionMasked();
            // Masked actions: 0 is down, 1 is up, 2 is move, 3 is cancel. Up and cancel start the
            // ramp-down, and any other action except move is ignored.
            if (action != 0) {
                if (action == 1) {
                    updateScroll();
                    return false;
                }
                if (action != 2) {
                    if (action != 3) {
                        return false;
                    }
                    updateScroll();
                    return false;
                }
            } else {
                this.touching = true;
                this.delayed = false;
            }
            // The touched view's size sets the edge zones, and the list's size scales the speed.
            float deltaX =
                    computeDelta(
                            motionEvent.getX(),
                            view.getWidth(),
                            this.view.getWidth(),
                            0);
            float deltaY =
                    computeDelta(
                            motionEvent.getY(),
                            view.getHeight(),
                            this.view.getHeight(),
                            1);
            ScrollState state = this.scrollState;
            state.targetVelocityX = deltaX;
            state.targetVelocityY = deltaY;
            // A start needs both conditions: scrolling not already active, and room to scroll in
            // the chosen direction.
            if (!this.active && canScroll()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new MultiTaskRunnable(29, this);
                }
                this.active = true;
                this.pending = true;
                int delayMillis;
                // The first start of a touch waits delay ms on the animation timeline, and a delay
                // of zero or less runs it at once.
                if (this.delayed || (delayMillis = this.delay) <= 0) {
                    this.scrollRunnable.run();
                } else {
                    MultiTaskRunnable runnable =
                            this.scrollRunnable;
                    WeakHashMap viewMap = AnimationCompat.viewMap;
                    this.view.postOnAnimationDelayed(runnable, delayMillis);
                }
                this.delayed = true;
            }
        }
        return false;
    }
}
