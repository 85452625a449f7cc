package dramerex;

import android.util.Log;

/**
 * Stand-in for the ad SDK's log: b(message) writes the message to the device log at info level.
 * The ads SDK is not rebuilt.
 */
public final class gq0 {
    private gq0() {
    }

    public static void b(String message) {
        Log.i("Ads", message);
    }
}
