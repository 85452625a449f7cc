package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Controls one card dialog of ActionDispatcher.showBlurDialog: the card page gets it to close the
 * dialog, Back and taps outside the card close it when it is cancelable, and closing plays the
 * opening animation in reverse before the dialog is dismissed.
 */
public final class DialogCallbacks implements KeyHandlingDialog {
    public final Activity activity;
    public final Dialog dialog;
    public final FrameLayout cardFrame;
    public final CardPage page;
    public final int backgroundColor;
    public final boolean cancelable;
    public boolean closing;
    public boolean dismissed;

    public DialogCallbacks(Activity activity, Dialog dialog, FrameLayout cardFrame, CardPage page,
                           int backgroundColor, boolean cancelable) {
        this.activity = activity;
        this.dialog = dialog;
        this.cardFrame = cardFrame;
        this.page = page;
        this.backgroundColor = backgroundColor;
        this.cancelable = cancelable;
    }

    /** Back closes the dialog only when it is cancelable. */
    @Override
    public final void handleBack() {
        if (cancelable) {
            close();
        }
    }

    /** A tap outside the card. */
    public final void onOutsideClick() {
        if (cancelable) {
            close();
        }
    }

    /**
     * Shrinks and fades the card and the background over 150 ms, then dismisses the dialog. Calls
     * after the first, or after the dialog is gone, do nothing.
     */
    public final void close() {
        if (closing || dismissed) return;
        closing = true;
        if (activity.isFinishing() || activity.isDestroyed() || !cardFrame.isAttachedToWindow()) {
            dismissNow();
            return;
        }
        ViewParent parent = cardFrame.getParent();
        if (parent instanceof View) {
            ActionDispatcher.fadeBackground((View) parent, backgroundColor, 1.0f, 0.0f, 150L);
        }
        cardFrame.animate().cancel();
        cardFrame.animate().alpha(0.0f).scaleX(0.94f).scaleY(0.94f).setDuration(150L)
                .withEndAction(this::dismissNow).start();
    }

    public final void dismissNow() {
        if (dismissed) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // The window was already removed with its activity.
        }
        onDismissed();
    }

    /** Called once the dialog is gone, by any path. */
    public final void onDismissed() {
        dismissed = true;
        closing = false;
        cardFrame.animate().cancel();
    }

    public final boolean isShowing() {
        return !dismissed && dialog.isShowing();
    }
}
