package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The host of a card or page shown in a dialog: it gives the context, runs clicks once the
 * press has shown, and closes the dialog (see DialogOverlayHost).
 */
public interface Loadable {

    void setCancelLocked(boolean locked);

    void animateOut();

    WindowHost getLauncherWindow();

    void postDelayedOnce(View view, Runnable runnable);

    Context getContext();

    void dismiss();

    /** Runs the click's action once, after the press feedback. */
    default void dispatchClick(View view, Runnable action) {
        postDelayedOnce(view, action);
    }

    default void setCancelable(boolean cancelable) {
        setCancelLocked(!cancelable);
    }

    default Context getHostContext() {
        return getContext();
    }

    /** The host activity while it is neither finishing nor destroyed, else null. */
    default Activity getAliveActivity() {
        Activity activity = getHostActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    default Activity getHostActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Closes the dialog after its content was answered. */
    default void refresh() {
        dismiss();
    }

    default void release() {
        dismiss();
    }

    /** The dialog's close button: closes the dialog. */
    default void onDismiss() {
        dismiss();
    }
}
