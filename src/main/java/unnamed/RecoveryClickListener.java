/*
 * Click handler that starts a wallpaper restore at most once per page. It returns early when a
 * restore was already requested or the page has no host. Otherwise it marks the request, disables
 * the actions, hides errorText, can switch the title to the restoring text, and posts restoreTask
 * on the clicked view after 120 ms.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class RecoveryClickListener implements View.OnClickListener {
    public final WallpaperRecoveryPage owner;
    /** Whether the restoring title is shown once restoring starts. */
    public final boolean showRestoringTitle;
    /** Runs after a short delay once restoring starts. */
    public final Runnable restoreTask;

    public RecoveryClickListener(WallpaperRecoveryPage owner, boolean showRestoringTitle, Runnable restoreTask) {
        this.owner = owner;
        this.showRestoringTitle = showRestoringTitle;
        this.restoreTask = restoreTask;
    }

    @Override
    public final void onClick(View v) {
        WallpaperRecoveryPage page = this.owner;
        if (page.restoreRequested || page.host == null) {
            return;
        }
        // The flag is set before anything is posted, so further clicks return at the check above.
        page.restoreRequested = true;
        page.setActionsEnabled(false);
        View actionPanel = page.errorText;
        if (actionPanel != null) {
            actionPanel.setVisibility(View.GONE);
        }
        if (this.showRestoringTitle) {
            TextView title = page.restoreTitleView;
            if (title != null) {
                title.setText(R.string.wallpaper_source_recovery_restoring);
            }
        }
        v.postDelayed(this.restoreTask, 120);
    }
}
