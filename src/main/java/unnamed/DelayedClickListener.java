/*
 * Click handler that starts a wallpaper restore on its panel once, then runs the given action
 * after a 120 ms delay.
 */
package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

public final class DelayedClickListener implements View.OnClickListener {
    public final WallpaperRecoveryPanel owner;
    public final boolean closeAfter;
    public final Runnable action;

    public DelayedClickListener(WallpaperRecoveryPanel owner, boolean closeAfter, Runnable action) {
        this.owner = owner;
        this.closeAfter = closeAfter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        WallpaperRecoveryPanel panel = this.owner;
        // The restoring flag turns later clicks into no-ops until it is cleared, and a panel with
        // no source ignores clicks entirely.
        if (!panel.restoring && panel.source != null) {
            panel.restoring = true;
            panel.setControlsEnabled(false);
            if (panel.actionsView != null) {
                panel.actionsView.setVisibility(View.GONE);
            }
            // Only a listener built with closeAfter true shows the restoring status text.
            if (this.closeAfter && panel.statusText != null) {
                panel.statusText.setText(R.string.wallpaper_source_recovery_restoring);
            }
            // Posted on the clicked view, so the action runs on the UI thread after the controls
            // are disabled and the actions are hidden.
            view.postDelayed(this.action, 120L);
        }
    }
}
