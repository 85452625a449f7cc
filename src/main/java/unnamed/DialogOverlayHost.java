/*
 * Hosts overlay content in an activity-owned Dialog and lets the content lock cancelling, animate
 * out, post one delayed task and dismiss. Cancel and touch-outside settings on the dialog are kept
 * in step with cancelDisabled. animateOut fades the parent background and the container together
 * and then runs a follow-up end action; dismiss notifies the manager once before closing the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class DialogOverlayHost implements Loadable {

    public final Dialog dialog;
    public final Activity activity;
    public final FrameLayout container;
    public final boolean cancelableOnTouchOutside;
    public final int animationType;
    public final ViewHolderFactory manager;

    /**
     * Flags that each make one action happen at most once: the manager callback, the exit
     * animation, the delayed post.
     */
    public boolean dismissed;
    public boolean exiting;
    public boolean delayScheduled;
    public boolean cancelDisabled;

    public DialogOverlayHost(Activity activity, Dialog dialog, FrameLayout container, ViewHolderFactory manager, int animationType, boolean cancelableOnTouchOutside) {
        this.activity = activity;
        this.dialog = dialog;
        this.container = container;
        this.manager = manager;
        this.animationType = animationType;
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;

        // cancelDisabled is still false here, so the dialog starts cancelable, and touch-outside
        // cancelling follows the constructor flag.
        dialog.setCancelable(!cancelDisabled);
        dialog.setCanceledOnTouchOutside(!cancelDisabled && cancelableOnTouchOutside);
    }

    @Override
    public final void setCancelLocked(boolean locked) {
        cancelDisabled = locked;
        Dialog dialog = this.dialog;

        dialog.setCancelable(!locked);
        dialog.setCanceledOnTouchOutside(!cancelDisabled && cancelableOnTouchOutside);
    }

    @Override
    public final void animateOut() {
        // Ignored while an exit is already running or cancelling is locked, so the animation never
        // starts twice.
        if (exiting || cancelDisabled) return;

        exiting = true;
        FrameLayout frameLayout = this.container;
        ViewParent parent = frameLayout.getParent();

        if (parent instanceof View) {
            ActionDispatcher.fadeBackground((View) parent, animationType, 1.0F, 0.0F, 160L);
        }

        // Fades the container out and shrinks it to 96 percent over 160 ms, the same length as the
        // background fade, then runs the end action.
        frameLayout
                .animate()
                .alpha(0.0F)
                .scaleX(0.96F)
                .scaleY(0.96F)
                .setDuration(160L)
                .withEndAction(new IndexedRunnable(21, this))
                .start();
    }

    @Override
    public final WindowHost getLauncherWindow() {
        Activity activity = this.activity;
        if (activity instanceof WindowHost) {
            return (WindowHost) activity;
        } else {
            ErrorReporter.reportError("Activity dialog host has no launcher window");
            return null;
        }
    }

    @Override
    public final void postDelayedOnce(View view, Runnable runnable) {
        // Only the first call posts; later calls are dropped even after the first runnable has
        // run, because the flag is never reset.
        if (delayScheduled) return;

        delayScheduled = true;
        view.postDelayed(runnable, 120L);
    }

    @Override
    public final Context getContext() {
        return activity;
    }

    @Override
    public final void dismiss() {
        // The manager is told only on the first dismiss, but the dialog's dismiss runs on every
        // call.
        if (!dismissed) {
            dismissed = true;
            manager.onBind(this);
        }

        dialog.dismiss();
    }
}
