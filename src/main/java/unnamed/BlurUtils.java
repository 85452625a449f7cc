package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The device tilt that the glass surfaces follow. While a view or drawable is registered, the
 * accelerometer is read (low-pass filtered) into a motion offset (offsetX/offsetY, -1..1 in screen
 * axes), which the zoomed wallpaper lags behind, and into the light direction of the glass shaders
 * (LIGHT_DIRECTION_X/Y, towards the light: the up-left diagonal when the device is held upright).
 * Each change is handed to the registered wallpaper listeners (onCacheUpdated), glass views
 * (updateLightDirection) and glass drawables. The sensor is released when nothing is registered.
 */
public final class BlurUtils {
    public static volatile float LIGHT_DIRECTION_X = -0.7071f;
    public static volatile float LIGHT_DIRECTION_Y = -0.7071f;
    public static volatile float offsetX;
    public static volatile float offsetY;

    private static final ArrayList<WallpaperCacheListener> listeners = new ArrayList<>();
    private static final ArrayList<BlurOverlayView> blurViews = new ArrayList<>();
    // Drawables are held weakly: a popup drops its drawable without unregistering it.
    private static final ArrayList<WeakReference<BitmapRippleDrawable>> drawables = new ArrayList<>();
    private static final float[] gravity = new float[3];
    private static boolean gravityInitialized;
    private static SensorManager sensorManager;
    private static boolean listening;

    private static final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            onTilt(event.values);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private BlurUtils() {
    }

    /** Whether the device has the accelerometer the effects follow. */
    public static boolean isEnabled(Context context) {
        SensorManager manager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    public static synchronized void addListener(WallpaperCacheListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        updateSensor();
    }

    public static synchronized void removeListener(WallpaperCacheListener listener) {
        listeners.remove(listener);
        updateSensor();
    }

    public static synchronized void registerBlurView(BlurOverlayView view) {
        if (!blurViews.contains(view)) {
            blurViews.add(view);
        }
        updateSensor();
    }

    public static synchronized void unregisterBlurView(BlurOverlayView view) {
        blurViews.remove(view);
        updateSensor();
    }

    public static synchronized void register(BitmapRippleDrawable drawable) {
        for (WeakReference<BitmapRippleDrawable> ref : drawables) {
            if (ref.get() == drawable) {
                return;
            }
        }
        drawables.add(new WeakReference<>(drawable));
        // The drawable takes the current direction at once.
        drawable.updateLightDirection(LIGHT_DIRECTION_X, LIGHT_DIRECTION_Y);
        drawable.invalidateSelf();
        updateSensor();
    }

    /** Listens to the accelerometer while anything is registered, and stops when nothing is. */
    private static void updateSensor() {
        pruneDrawables();
        boolean wanted = !listeners.isEmpty() || !blurViews.isEmpty() || !drawables.isEmpty();
        if (wanted == listening) {
            return;
        }
        if (sensorManager == null && CoreApplication.instance != null) {
            sensorManager = (SensorManager) CoreApplication.instance.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (wanted) {
            if (sensor != null) {
                // Events arrive on the main thread, where the registered views are touched.
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
                listening = true;
            }
        } else if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            listening = false;
            gravityInitialized = false;
        }
    }

    private static void pruneDrawables() {
        Iterator<WeakReference<BitmapRippleDrawable>> it = drawables.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }

    /** Takes one accelerometer reading (device axes, m/s^2) and tells the registered clients. */
    public static void onTilt(float[] values) {
        ArrayList<WallpaperCacheListener> listenerCopy;
        ArrayList<BlurOverlayView> viewCopy;
        ArrayList<BitmapRippleDrawable> drawableCopy = new ArrayList<>();
        synchronized (BlurUtils.class) {
            if (!gravityInitialized) {
                System.arraycopy(values, 0, gravity, 0, 3);
                gravityInitialized = true;
            } else {
                // Low-pass filter, so hand tremor does not shake the surfaces.
                for (int i = 0; i < 3; i++) {
                    gravity[i] += (values[i] - gravity[i]) * 0.15f;
                }
            }
            // Device axes to screen axes (x right, y down) for the current display rotation.
            float dx = -gravity[0];
            float dy = gravity[1];
            float sx;
            float sy;
            switch (displayRotation()) {
                case Surface.ROTATION_90:
                    sx = dy;
                    sy = -dx;
                    break;
                case Surface.ROTATION_180:
                    sx = -dx;
                    sy = -dy;
                    break;
                case Surface.ROTATION_270:
                    sx = -dy;
                    sy = dx;
                    break;
                default:
                    sx = dx;
                    sy = dy;
                    break;
            }
            offsetX = clamp(sx / SensorManager.GRAVITY_EARTH);
            offsetY = clamp(sy / SensorManager.GRAVITY_EARTH);
            // "Up" on the screen is -offset; the light sits 45 degrees to its left. A device lying
            // flat has no up, so the direction blends back to the default diagonal.
            float upX = -offsetX;
            float upY = -offsetY;
            float planar = (float) Math.hypot(upX, upY);
            float dirX = -0.7071f;
            float dirY = -0.7071f;
            if (planar > 1.0E-4f) {
                float ux = upX / planar;
                float uy = upY / planar;
                float tiltX = 0.7071f * ux + 0.7071f * uy;
                float tiltY = -0.7071f * ux + 0.7071f * uy;
                float weight = Math.min(1.0f, planar);
                dirX = dirX * (1.0f - weight) + tiltX * weight;
                dirY = dirY * (1.0f - weight) + tiltY * weight;
            }
            float length = (float) Math.hypot(dirX, dirY);
            if (length < 1.0E-4f) {
                dirX = -0.7071f;
                dirY = -0.7071f;
            } else {
                dirX /= length;
                dirY /= length;
            }
            LIGHT_DIRECTION_X = dirX;
            LIGHT_DIRECTION_Y = dirY;
            listenerCopy = new ArrayList<>(listeners);
            viewCopy = new ArrayList<>(blurViews);
            pruneDrawables();
            for (WeakReference<BitmapRippleDrawable> ref : drawables) {
                BitmapRippleDrawable drawable = ref.get();
                if (drawable != null) {
                    drawableCopy.add(drawable);
                }
            }
        }
        for (WallpaperCacheListener listener : listenerCopy) {
            listener.onCacheUpdated();
        }
        for (BlurOverlayView view : viewCopy) {
            view.updateLightDirection();
            view.invalidate();
        }
        for (BitmapRippleDrawable drawable : drawableCopy) {
            drawable.updateLightDirection(LIGHT_DIRECTION_X, LIGHT_DIRECTION_Y);
            drawable.invalidateSelf();
        }
    }

    private static int displayRotation() {
        if (CoreApplication.instance == null) {
            return Surface.ROTATION_0;
        }
        WindowManager windowManager = (WindowManager) CoreApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        return display == null ? Surface.ROTATION_0 : display.getRotation();
    }

    private static float clamp(float value) {
        return Math.max(-1.0f, Math.min(1.0f, value));
    }
}
