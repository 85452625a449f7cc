package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import utils.HapticUtils;

/**
 * Touch feedback: a predefined vibration effect (VibrationEffect.EFFECT_*, 2 is a tick) where the
 * system has them (API 29+), else a one-shot of the given length and strength.
 */
public final class HapticFeedback {
    private HapticFeedback() {
    }

    public static void performHaptic(int effectId, long fallbackMillis, int fallbackAmplitude) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            HapticUtils.vibrate(fallbackMillis, fallbackAmplitude);
            return;
        }
        Context context = CoreApplication.instance;
        Vibrator vibrator = context != null ? (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) : null;
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            vibrator.vibrate(VibrationEffect.createPredefined(effectId));
        } catch (SecurityException e) {
            // The VIBRATE permission is not granted: no feedback.
        }
    }
}
