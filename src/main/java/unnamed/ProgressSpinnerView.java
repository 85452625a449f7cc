/*
 * Loading-screen component that inflates a logo and a linear progress bar, fades them in and moves
 * the bar toward a target value. bindTouchHelper builds the view and stores its root and bar in
 * binding. onItemChanged takes new targets from type-1 events. run, the body of this Runnable,
 * moves the bar one step per call and reposts itself on the main thread until the target is
 * reached. binding must be set before a target change calls run.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressSpinnerView extends ComponentBase2 implements Runnable {

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public MultiTypeHelper binding;

    public ProgressSpinnerView(WindowHost host, int windowId) {
        super(host, windowId);
    }

    @Override
    public final void bindTouchHelper(int bindingId, ContextTask container) {
        // The view is inflated without attaching, then added explicitly and checked for its
        // required children.
        var inflater = LayoutInflater.from((Context) contextHolder);
        var view = inflater.inflate(R.layout.spin_loading, container, false);

        container.addView(view);

        var rootView = (ConstraintLayout) view;
        // id holds the view currently being looked up, so the failure message below names the
        // first one that is missing.
        int id = R.id.logo;
        {
            ImageView logoView = (ImageView) ThemeUtils2.findViewInChildren(view, R.id.logo);
            if (logoView != null) {
                id = R.id.progress_bar;
                var progressBar = (LinearProgressIndicator) ThemeUtils2.findViewInChildren(view, R.id.progress_bar);
                if (progressBar != null) {
                    // binding keeps the root as primary and the progress bar as secondary; run
                    // reads the bar back from secondary.
                    binding = new MultiTypeHelper(16, rootView, progressBar);

                    // The root starts fully transparent so the fade-in animates from zero opacity.
                    rootView.setAlpha(0f);

                    FadeAnimations.fadeInWithDelay(
                            (ConstraintLayout) binding.primary, 350, 750);
                    return;
                }
            }
        }
        // Reached only when the logo or the progress bar is missing; a layout without progress_bar
        // reports that resource name.
        String message = "Missing required view with ID: ";
        message = message.concat(view.getResources().getResourceName(id));
        ErrorReporter.fail(message);
    }

    @Override
    public final int getContentType() {
        return 0;
    }

    @Override
    public final long getDurationMillis() {
        return 0;
    }

    //------------------------------------------------------------
    // SECTION: events
    //------------------------------------------------------------

    public int targetProgress;

    @Override
    public final void onItemChanged(OverlayEvent update) {
        if (update.type == 1) {
            var status = (StateInfo) update.payload;
            // Only a changed target starts stepping again; sending the same value again is
            // ignored.
            if (targetProgress != status.value) {
                targetProgress = status.value;
                run();
            }
        }
    }

    @Override
    public final void onHide() {
        WindowContainerView v = attachedView;
        CompatUtils.hideSystemBars(v);
    }

    //------------------------------------------------------------
    // SECTION: progress
    //------------------------------------------------------------

    @Override
    public final void run() {
        // Incrementally increase the progress bar one by one
        // until it reaches the target progress.
        var progressBar = (LinearProgressIndicator) binding.secondary;

        // Each call raises the bar by one. Going from 40 toward 43, it sets 41 and reposts, later
        // sets 42 and then 43, and stops. The delay comes from AppContext.getDelay.
        int progress = progressBar.getProgress();
        // A target at or below the current value is set at once, so a decrease jumps without
        // stepping.
        if (targetProgress > progress) {
            progress += 1;
            progressBar.setProgress(progress);

            if (progress < targetProgress) {
                ThreadUtils.postDelayedOnMain(this, AppContext.getDelay((Context) contextHolder));
            }
        }
        else progressBar.setProgress(targetProgress);
    }

}
