package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.VibrationEffect;

/**
 * Thin wrappers around platform broadcast receiver and vibration APIs.
 */
public abstract class BroadcastUtils {

    public static VibrationEffect createOneShotVibration(int amplitudeOrEffectId, long durationMs) {
        return VibrationEffect.createOneShot(durationMs, amplitudeOrEffectId);
    }

    public static void registerExportedReceiver(Context context, DispatchingReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    /**
     * Register with explicit RECEIVER_* flags passed by the caller.
     */
    public static void registerReceiverWithFlags(Context context, GenericReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

    public static void registerPrivateReceiver(Context context, android.content.BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Register a receiver gated by the Play billing broadcast permission.
     *
     * @param flags RECEIVER_* flags
     */
    public static void registerBillingReceiver(Context context, GenericReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(
                receiver,
                filter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                null,
                flags);
    }
}
