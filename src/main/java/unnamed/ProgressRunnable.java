package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Posted to a ContentLoadingProgressBar so the change runs on its thread after the current layout
 * pass: kind 2 shows the bar (after its minimum delay), kind 3 hides it (after its minimum show
 * time).
 */
public final class ProgressRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    public final int kind;

    public ProgressRunnable(ContentLoadingProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }
}
