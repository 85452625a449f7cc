/*
 * Runs the bodies of ContentLoadingProgressBar's delayed show and hide logic chosen by mode,
 * working directly on the bar's fields. Modes 0 and 1 are the posted hide and show callbacks, mode
 * 2 requests a show and any other mode requests a hide. Together they keep the bar from appearing
 * for loads shorter than 500ms and, once it appears, keep it visible for at least 500ms. All four
 * share the bar's start time and its posted and dismissed flags.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarTask implements Runnable {
    public final int mode;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarTask(ContentLoadingProgressBar bar, int mode) {
        this.mode = mode;
        this.progressBar = bar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar bar = this.progressBar;
        switch (this.mode) {
            case 0:
                // The posted hide clears its flag and the start time, then makes the bar GONE.
                bar.mPostedHide = false;
                bar.mStartTime = -1L;
                bar.setVisibility(8);
                return;
            case 1:
                bar.mPostedShow = false;
                // A hide requested before this posted show fires sets mDismissed, which cancels
                // the show.
                if (!bar.mDismissed) {
                    bar.mStartTime = System.currentTimeMillis();
                    bar.setVisibility(0);
                }
                return;
            case 2:
                bar.mStartTime = -1L;
                bar.mDismissed = false;
                bar.removeCallbacks(bar.mDelayedHide);
                bar.mPostedHide = false;
                if (!bar.mPostedShow) {
                    // A show waits 500ms; mPostedShow stops a second post when a show is requested
                    // again before the first one fires.
                    bar.postDelayed(bar.mDelayedShow, 500L);
                    bar.mPostedShow = true;
                }
                return;
            default:
                bar.mDismissed = true;
                bar.removeCallbacks(bar.mDelayedShow);
                bar.mPostedShow = false;
                long elapsed = System.currentTimeMillis() - bar.mStartTime;
                // If the bar appeared less than 500ms ago, the hide is delayed by the rest of that
                // time, so a bar shown at t and hidden at t+200ms disappears 300ms later; a start
                // time of -1 means it never appeared, so it goes GONE at once.
                if (elapsed < 500L && bar.mStartTime != -1L) {
                    if (!bar.mPostedHide) {
                        bar.postDelayed(bar.mDelayedHide, 500L - elapsed);
                        bar.mPostedHide = true;
                    }
                } else {
                    bar.setVisibility(8);
                }

        }
    }
}
