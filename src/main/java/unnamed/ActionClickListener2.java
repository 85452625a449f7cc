package unnamed;

import android.view.View;

import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

/**
 * An undo snackbar's action button (action 12): the snackbar hides and its pending action runs.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final UndoSnackbarView snackbar;

    public ActionClickListener2(int action, UndoSnackbarView snackbar) {
        this.action = action;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        if (snackbar != null) {
            // hide() clears the pending action, so it is taken first.
            Runnable undo = snackbar.pendingAction;
            snackbar.hide();
            if (undo != null) {
                undo.run();
            }
            return;
        }
    }
}
