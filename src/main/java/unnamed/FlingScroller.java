package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Provides fling and timed-scroll motion. The static block builds the shared spline tables once.
 * Each instance derives its deceleration constants from screen density and the system scroll
 * friction. fling turns a starting velocity into a duration and a total distance and stores the
 * clamped end position in mCurrX/mCurrY. startScroll sets up a move of fixed duration. mMode
 * records which one ran (1 for fling, 0 for scroll), and both set mFinished to false. With
 * flywheel on, a new fling in the same direction as a running one adds that fling's remaining
 * velocity.
 */
public final class FlingScroller {
    /**
     * The ratio of logs is about 2.358, since ln 0.78 is about -0.2485 and ln 0.9 is about
     * -0.1054.
     */
    public static final float DECELERATION_EXPONENT = (float) (Math.log(0.78d) / Math.log(0.9d));
    /**
     * Holds 101 samples for alpha from 0 to 1 in steps of 0.01. The loop fills 0 to 99 and entry
     * 100 is set afterwards.
     */
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_VELOCITY = new float[101];
    public int mCurrX;
    public float mCurrVelocity;
    public int mCurrY;
    public int mDuration;
    public float mDurationReciprocal;
    public boolean mFinished = true;
    public final float mFlingDeceleration;
    public final float mFriction = ViewConfiguration.getScrollFriction();
    public final boolean mFlywheel;
    public final Interpolator mInterpolator;
    public int mMaxX;
    public int mMaxY;
    public int mMinX;
    public int mMinY;
    public int mMode;
    public final float mPhysicalCoeff;
    public int mSplineDistance;
    public int mStartX;
    public int mStartY;
    public long mStartTime;
    public float mStartVelocity;
    public float mX;
    public float mY;

    // Precomputes the spline tables by bisection; the lower bounds carry over between samples.
    static {
        float x_min = 0.0f;
        float y_min = 0.0f;
        for (int i = 0; i < 100; i++) {
            float t;
            float d_coef;
            float a_coef;
            float c_coef;
            float alpha = (float) i / 100.0f;
            float x_max = 1.0f;
            while (true) {
                // Each trial t comes from InterpolationMath.stepToward on the current bounds. The
                // bounds narrow until the cubic is within 1e-5 of alpha.
                t = InterpolationMath.stepToward(x_max, x_min, 2.0f, x_min);
                d_coef = 1.0f - t;
                a_coef = t * 3.0f * d_coef;
                c_coef = t * t * t;
                float curr_x = (t * 0.35000002f + d_coef * 0.175f) * a_coef + c_coef;
                if (Math.abs(curr_x - alpha) < 1e-05) {
                    break;
                } else if (curr_x > alpha) {
                    x_max = t;
                } else {
                    x_min = t;
                }
            }
            // Evaluates the second cubic form at the t found for the first form. The second loop
            // does the reverse for SPLINE_VELOCITY.
            SPLINE_POSITION[i] = (d_coef * 0.5f + t) * a_coef + c_coef;
            float y_max = 1.0f;
            while (true) {
                t = InterpolationMath.stepToward(y_max, y_min, 2.0f, y_min);
                float d_coef2 = 1.0f - t;
                float a_coef2 = t * 3.0f * d_coef2;
                float c_coef2 = t * t * t;
                float curr_y = (d_coef2 * 0.5f + t) * a_coef2 + c_coef2;
                if (Math.abs(curr_y - alpha) < 1e-05) {
                    SPLINE_VELOCITY[i] = (t * 0.35000002f + d_coef2 * 0.175f) * a_coef2 + c_coef2;
                    break;
                } else if (curr_y > alpha) {
                    y_max = t;
                } else {
                    y_min = t;
                }
            }
        }
        float[] fArr = SPLINE_VELOCITY;
        // Both curves end at exactly 1 when alpha is 1.
        fArr[100] = 1.0f;
        SPLINE_POSITION[100] = 1.0f;
    }

    public FlingScroller(Context context, DecelerateInterpolator decelerateInterpolator, boolean flywheel) {
        if (decelerateInterpolator == null) {
            this.mInterpolator = new FlingInterpolator();
        } else {
            this.mInterpolator = decelerateInterpolator;
        }
        // Pixels per inch, for example 320 at density 2.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        this.mFlingDeceleration = ppi * 386.0878f * ViewConfiguration.getScrollFriction();
        this.mFlywheel = flywheel;
        this.mPhysicalCoeff = ppi * 386.0878f * 0.84f;
    }

    public final void fling(int i, int i2, int i3, int i4, int i5, int i6) {
        if (this.mFlywheel) {
            if (!this.mFinished) {
                float velocity;
                if (this.mMode == 1) {
                    velocity = this.mCurrVelocity;
                } else {
                    // A running scroll, which has no tracked velocity, gets an estimate by
                    // decaying the start velocity linearly over the elapsed milliseconds.
                    velocity = this.mStartVelocity - this.mFlingDeceleration * ((float) ((int) (AnimationUtils.currentAnimationTimeMillis() - this.mStartTime))) / 2000.0f;
                }
                // These are distance offsets from the previous start, used only as a direction and
                // then scaled by the remaining velocity.
                float oldVelocityX = (float) (this.mCurrX - this.mStartX);
                float oldVelocityY = (float) (this.mCurrY - this.mStartY);
                float absHypot = (float) Math.hypot(oldVelocityX, oldVelocityY);
                oldVelocityX = (oldVelocityX / absHypot) * velocity;
                oldVelocityY = ((oldVelocityY / absHypot) * velocity);
                // Velocities merge only when both axes keep their sign; otherwise the new fling
                // starts from its own velocity.
                if (Math.signum((float) i3) == Math.signum(oldVelocityX) && Math.signum((float) i4) == Math.signum(oldVelocityY)) {
                    i3 = (int) (((float) i3) + oldVelocityX);
                    i4 = (int) (((float) i4) + oldVelocityY);
                }
            }
        }
        this.mMode = 1;
        this.mFinished = false;
        float velocity2 = (float) Math.hypot((double) i3, (double) i4);
        this.mStartVelocity = velocity2;
        // Duration in ms is 1000 × exp(ln(0.35·|v| / (friction·coeff)) / (E − 1)). For zero
        // velocity ln gives −∞, so the duration comes out as 0.
        this.mDuration = (int) (1000.0d * Math.exp(Math.log(0.35f * Math.abs(velocity2) / (this.mFriction * this.mPhysicalCoeff)) / (DECELERATION_EXPONENT - 1.0d)));
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.mStartX = i;
        this.mStartY = i2;
        // At zero velocity both coefficients are 1, which avoids dividing by zero. The distance is
        // 0 there anyway, because exp(−∞) is 0.
        float coeffX = velocity2 == 0.0f ? 1.0f : (float) i3 / velocity2;
        float coeffY = velocity2 == 0.0f ? 1.0f : (float) i4 / velocity2;
        velocity2 = this.mPhysicalCoeff;
        // Total distance is friction·coeff × exp(E/(E − 1) × ln(0.35·|v| / (friction·coeff))).
        double totalDistance = Math.exp((DECELERATION_EXPONENT / (DECELERATION_EXPONENT - 1.0d)) * Math.log((Math.abs(this.mStartVelocity) * 0.35f) / (this.mFriction * velocity2))) * ((double) (this.mFriction * velocity2));
        // mStartVelocity is a hypot and never negative, so this stores the distance or 0.
        this.mSplineDistance = (int) (((double) Math.signum(this.mStartVelocity)) * totalDistance);
        this.mMaxX = i5;
        this.mMaxY = i6;
        // End X is start plus the x share of the distance, clamped to the range 0 to mMaxX. mMinX
        // is not used for the clamp.
        this.mCurrX = i + ((int) Math.round(((double) coeffX) * totalDistance));
        this.mCurrX = Math.min(this.mCurrX, this.mMaxX);
        this.mCurrX = Math.max(this.mCurrX, 0);
        this.mCurrY = ((int) Math.round(totalDistance * ((double) coeffY))) + i2;
        this.mCurrY = Math.min(this.mCurrY, this.mMaxY);
        this.mCurrY = Math.max(this.mCurrY, 0);
    }

    public final void startScroll(int x, int y, int duration) {
        this.mMode = 0;
        this.mFinished = false;
        this.mDuration = duration;
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        // A timed scroll starts from 0,0 and keeps its target as both int and float.
        this.mStartX = 0;
        this.mStartY = 0;
        this.mCurrX = x;
        this.mCurrY = y;
        this.mX = (float) x;
        this.mY = (float) y;
        // A duration of 0 makes the reciprocal float Infinity.
        this.mDurationReciprocal = 1.0f / ((float) this.mDuration);
    }
}
