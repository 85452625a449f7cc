package unnamed;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;

/**
 * The playground's deferred actions. kind 0 redraws the tile when the wallpaper changes, 1 opens
 * the upgrade page from the paywall, 2 resets the glass settings and leaves, and 3 places the
 * glass drawable once the tile is laid out.
 */
public final class GlassPlaygroundTask implements Runnable {
    public final GlassPlaygroundActivity activity;
    public final int kind;

    public GlassPlaygroundTask(GlassPlaygroundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GlassPlaygroundActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Wallpaper callbacks may come from another thread; the tile is redrawn on the UI
                // thread.
                activity.runOnUiThread(activity::refreshTileBackground);
                return;
            case 1:
                // Going to the upgrade page keeps the customized setup: onStop must not reset it.
                activity.paywallDismissed = true;
                BillingNavigator.openBillingManager(activity);
                return;
            case 2:
                activity.paywallDismissed = true;
                activity.resetToDefaults();
                activity.finish();
                return;
            default:
                if (activity.glassDrawable != null && activity.tileView != null) {
                    AppUtils3.updateBlurPosition(activity.glassDrawable, activity.tileView);
                }
        }
    }
}
