package unnamed;

import android.util.Log;

/**
 * Stand-in for the User Messaging Platform's "configure_app_assets" step: no consent form page
 * runs here, so there are no app assets to hand it; the step only says so in the log.
 */
public final class AssetConfigTask implements Runnable {
    public AssetConfigTask(Object owner, int kind) {
    }

    @Override
    public void run() {
        Log.d("UserMessagingPlatform", "No consent form here: app assets not configured");
    }
}
