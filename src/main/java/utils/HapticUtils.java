package utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import unnamed.CoreApplication;

/** A short vibration as touch feedback. */
public final class HapticUtils {
    private HapticUtils() {
    }

    /** Vibrates for the given time at the given strength (1 to 255; larger is taken as 255). */
    public static void vibrate(long millis, int amplitude) {
        Context context = CoreApplication.instance;
        Vibrator vibrator = context != null ? (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) : null;
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, Math.max(1, Math.min(255, amplitude))));
            } else {
                vibrator.vibrate(millis);
            }
        } catch (SecurityException e) {
            // The VIBRATE permission is not granted: no feedback.
        }
    }
}
