package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Controls one card dialog of ActionDispatcher.showBlurDialog: the card page gets it as its host
 * (EndIconHost) to close the dialog, Back and taps outside the card close it when it is cancelable
 * and not loading, and closing plays the opening animation in reverse before the dialog is
 * dismissed. The page is told when the dialog is gone.
 */
public final class DialogCallbacks implements KeyHandlingDialog, EndIconHost {
    public final Activity activity;
    public final Dialog dialog;
    public final FrameLayout cardFrame;
    public final CardPage page;
    public final int backgroundColor;
    public final boolean cancelable;
    public boolean closing;
    public boolean dismissed;
    /** While the page is loading, Back and taps outside do not close the card. */
    public boolean loading;
    /** What the page was bound to; refreshState binds it again. */
    public Parcelable payload;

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
        if (cancelable && !loading) {
            close();
        }
    }

    /** A tap outside the card. */
    public final void onOutsideClick() {
        if (cancelable && !loading) {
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
        if (dismissed) return;
        dismissed = true;
        closing = false;
        cardFrame.animate().cancel();
        page.onClose(this);
    }

    /** Binds the page to what the dialog was opened with. */
    public final void bind(Parcelable payload) {
        this.payload = payload;
        page.bindView(this, payload);
    }

    @Override
    public final Context getContext() {
        return activity;
    }

    @Override
    public final ComponentContext getScreenState() {
        return (ComponentContext) activity;
    }

    @Override
    public final void postAfterLayout(View view, Runnable runnable) {
        view.post(runnable);
    }

    @Override
    public final void setLoading(boolean shouldBeLoading) {
        loading = shouldBeLoading;
    }

    @Override
    public final void refreshState() {
        if (!dismissed) {
            page.bindView(this, payload);
        }
    }

    /** The page closes its dialog. */
    @Override
    public final void onDismiss() {
        close();
    }

    public final boolean isShowing() {
        return !dismissed && dialog.isShowing();
    }
}
