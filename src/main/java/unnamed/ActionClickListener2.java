package unnamed;

import android.view.View;

import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

/**
 * Click handler for a MinimalSettingsPage. Action 0 slides to 220, action 1 collapses, and any
 * other action saves spacing and then collapses. Action 12 is an undo snackbar's action button
 * instead: the snackbar hides and its pending action runs.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final MinimalSettingsPage owner;
    public final UndoSnackbarView snackbar;

    public ActionClickListener2(MinimalSettingsPage owner, int action) {
        this.action = action;
        this.owner = owner;
        this.snackbar = null;
    }

    public ActionClickListener2(int action, UndoSnackbarView snackbar) {
        this.action = action;
        this.owner = null;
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
        switch (action) {
            case 0:
                owner.slideTo(220, true);
                return;
            case 1:
                owner.setExpanded(false, false);
                return;
            // A negative selected count is clamped to 0 before it is stored. Without a holder, the
            // page still collapses.
            default:
                MinimalSettingsPage page = owner;
                MultiRoleHolder2 multiRoleHolder2 = page.sliderHolder;
                if (multiRoleHolder2 != null) {
                    int value = Math.max(0, page.selectedCount);
                    CachedResourceValue setting = ((MinimalSettings) multiRoleHolder2.primary).topWidgetSpacing;
                    setting.setValue(value);
                    SpacingController controller = (SpacingController) multiRoleHolder2.secondary;
                    controller.setSpacing(value);
                    controller.apply(setting.key);
                }
                page.setExpanded(false, false);
                return;
        }
    }
}
