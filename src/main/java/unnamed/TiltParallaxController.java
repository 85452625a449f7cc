/*
 * Turns accelerometer and gyroscope readings into a springy two-axis parallax offset reported to a
 * ParallaxView. Sensor events update gravity and gyro terms; updateTargets combines, clamps and
 * rotates these to screen axes as target tilts, and each event schedules a Choreographer frame.
 * doFrame smooths the tilt, decays the gyro term, steps a damped spring for offset and velocity,
 * reports the results, and reschedules itself while anything is still moving. start registers the
 * sensors; stop unregisters them, cancels a pending frame, zeroes the state and reports zeros.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Choreographer;
import android.view.Display;

public final class TiltParallaxController implements SensorEventListener, Choreographer.FrameCallback {
    public final Choreographer choreographer = Choreographer.getInstance();
    /**
     * Receives each offset, velocity and tilt; it also supplies the Context for the sensor service
     * and the Display for rotation.
     */
    public final ParallaxView callback;
    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor gyroscope;
    public boolean running;
    /**
     * Ensures at most one frame callback is pending at a time.
     */
    public boolean frameScheduled;
    /**
     * Zero means no frame has run since start or the last stop, so doFrame uses a 1/60 s step.
     */
    public long lastFrameNanos;
    public boolean filterInitialized;
    public float gravityX;
    public float gravityY;
    public float gyroX;
    public float gyroY;
    public float tiltX;
    public float tiltY;
    public float targetTiltX;
    public float targetTiltY;
    /** The offset a restart (TaskRunnable6 kind 26) leans towards. */
    public float targetOffsetX;
    public float targetOffsetY;
    public float offsetX;
    public float offsetY;
    public float velocityX;
    public float velocityY;
    /**
     * Low-pass-filtered accelerometer axes, seeded by the first sample after a start.
     */
    public final float[] lowPassValues = new float[3];

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public TiltParallaxController(ParallaxView parallaxView) {
        this.callback = parallaxView;
        this.sensorManager = (SensorManager) parallaxView.getContext().getApplicationContext().getSystemService("sensor");
        // Types 1 and 4 are the accelerometer and the gyroscope; either is null when the device
        // lacks it or there is no sensor manager.
        this.accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(1);
        this.gyroscope = sensorManager == null ? null : sensorManager.getDefaultSensor(4);
    }

    public final void scheduleFrame() {
        if (this.running && !this.frameScheduled) {
            this.frameScheduled = true;
            this.choreographer.postFrameCallback(this);
        }
    }

    /** Listens to the accelerometer and gyroscope (those the device has) until stop. */
    public final void start() {
        // running is set even when neither sensor exists; no events then arrive and no frames are
        // scheduled.
        if (this.running || this.sensorManager == null) return;
        this.running = true;
        if (this.accelerometer != null) {
            this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (this.gyroscope != null) {
            this.sensorManager.registerListener(this, this.gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Resets the motion state and sends a single all-zero report; targetOffsetX and targetOffsetY
     * are not reset.
     */
    public final void stop() {
        if (!this.running) return;
        this.running = false;
        this.sensorManager.unregisterListener(this);
        if (this.frameScheduled) {
            this.choreographer.removeFrameCallback(this);
            this.frameScheduled = false;
        }
        this.targetTiltX = 0.0f;
        this.targetTiltY = 0.0f;
        this.gravityX = 0.0f;
        this.gravityY = 0.0f;
        this.tiltX = 0.0f;
        this.tiltY = 0.0f;
        this.gyroX = 0.0f;
        this.gyroY = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        this.filterInitialized = false;
        this.lastFrameNanos = 0L;
        this.callback.onParallaxChanged(0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public final void updateTargets() {
        // Example: gravity 0.9 plus gyro 0.3 clamps to 1.0.
        float tx = clamp(this.gravityX + this.gyroX, -1.0f, 1.0f);
        float ty = clamp(this.gravityY + this.gyroY, -1.0f, 1.0f);
        Display display = this.callback.getDisplay();
        int rotation = display == null ? 0 : display.getRotation();
        // Map device axes to screen axes for the current rotation
        if (rotation != 1) {
            if (rotation != 2) {
                if (rotation != 3) {
                    this.targetTiltX = tx;
                    this.targetTiltY = ty;
                } else {
                    this.targetTiltX = -ty;
                    this.targetTiltY = tx;
                }
            } else {
                this.targetTiltX = -tx;
                this.targetTiltY = -ty;
            }
        } else {
            this.targetTiltX = ty;
            this.targetTiltY = -tx;
        }
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.frameScheduled = false;
        if (!this.running) return;
        // Frame gaps are clamped to between 1/120 s and 1/30 s, so a 50 ms stall steps by 0.0333 s
        // and cannot make the spring jump.
        float dt = this.lastFrameNanos == 0L ? 0.016666668f : clamp((frameTimeNanos - this.lastFrameNanos) / 1.0E9f, 0.008333334f, 0.033333335f);
        this.lastFrameNanos = frameTimeNanos;
        this.tiltX = MathUtils.lerp(this.targetTiltX, this.tiltX, 0.18f, this.tiltX);
        this.tiltY = MathUtils.lerp(this.targetTiltY, this.tiltY, 0.18f, this.tiltY);
        // Gyro decay is per frame, not per second: after 10 frames 0.88^10 ≈ 0.28 of the value
        // remains.
        this.gyroX *= 0.88f;
        this.gyroY *= 0.88f;
        // Recomputed so that the decayed gyro term reaches the targets even without new sensor
        // events.
        this.updateTargets();
        // Damped spring pulling the offset towards the smoothed tilt
        float ax = (this.tiltX * 44.0f - this.offsetX * 64.0f) - this.velocityX * 11.5f;
        float ay = (this.tiltY * 44.0f - this.offsetY * 64.0f) - this.velocityY * 11.5f;
        // Velocity is capped at ±5 per second and the offset at ±1.
        this.velocityX = clamp(this.velocityX + ax * dt, -5.0f, 5.0f);
        this.velocityY = clamp(this.velocityY + ay * dt, -5.0f, 5.0f);
        this.offsetX = clamp(this.offsetX + this.velocityX * dt, -1.0f, 1.0f);
        this.offsetY = clamp(this.offsetY + this.velocityY * dt, -1.0f, 1.0f);
        this.callback.onParallaxChanged(this.offsetX, this.offsetY, this.velocityX, this.velocityY, this.tiltX);
        // Once every difference and rate falls under its threshold, frames stop until the next
        // sensor event schedules one.
        boolean busy = Math.abs(this.targetTiltX - this.tiltX) > 0.003f || Math.abs(this.targetTiltY - this.tiltY) > 0.003f || Math.abs(ax) > 0.003f || Math.abs(ay) > 0.003f || Math.abs(this.velocityX) > 0.001f || Math.abs(this.velocityY) > 0.001f;
        if (busy) this.scheduleFrame();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!this.running || event == null) return;
        if (event.sensor == null) return;
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            if (event.values != null && event.values.length >= 3) {
                // Low-pass filter to separate gravity from quick movements
                if (!this.filterInitialized) {
                    this.lowPassValues[0] = event.values[0];
                    this.lowPassValues[1] = event.values[1];
                    this.lowPassValues[2] = event.values[2];
                    this.filterInitialized = true;
                } else {
                    float baseFactor = 0.84f;
                    float newFactor = 0.16000003f;
                    this.lowPassValues[0] = this.lowPassValues[0] * baseFactor + event.values[0] * newFactor;
                    this.lowPassValues[1] = this.lowPassValues[1] * baseFactor + event.values[1] * newFactor;
                    this.lowPassValues[2] = this.lowPassValues[2] * baseFactor + event.values[2] * newFactor;
                }
                float gravityNorm = 9.80665f;
                // The slow filtered part is weighted 0.72 and the quick part (raw minus filtered)
                // 1.18, both in units of standard gravity. Example: filtered and raw both at 4.9
                // give gravityX ≈ -0.36. X is negated; Y is not.
                this.gravityX = -(this.lowPassValues[0] / gravityNorm * 0.72f + (event.values[0] - this.lowPassValues[0]) / gravityNorm * 1.18f);
                this.gravityY = this.lowPassValues[1] / gravityNorm * 0.72f + (event.values[1] - this.lowPassValues[1]) / gravityNorm * 1.18f;
                this.updateTargets();
            }
        } else if (type == Sensor.TYPE_GYROSCOPE) {
            if (event.values != null && event.values.length >= 2) {
                // Gyroscope rates are in rad/s; 5 rad/s × 0.08 = 0.4, which clamps to 0.34.
                this.gyroX = clamp(-event.values[1] * 0.08f, -0.34f, 0.34f);
                this.gyroY = clamp(event.values[0] * 0.08f, -0.34f, 0.34f);
                this.updateTargets();
            }
        }
        // Runs after any event while running, but scheduleFrame adds nothing when a frame is
        // already pending.
        this.scheduleFrame();
    }
}
