package unnamed;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanravik.launcher.R;

import java.util.function.Consumer;

/**
 * Receives the label of the newly picked action and asks the user to confirm that the module
 * page on that gesture is given up. Overwrite runs the resolve action; cancel leaves the
 * setting unchanged.
 */
public final class ConflictDialogConsumer implements Consumer {
    public final MultiPageSettingFragment page;
    public final String directionLabel;
    public final String pageLabel;
    public final Activity activity;
    public final Runnable resolveAction;

    public ConflictDialogConsumer(MultiPageSettingFragment page, String directionLabel, String pageLabel,
                                  Activity activity, Runnable resolveAction) {
        this.page = page;
        this.directionLabel = directionLabel;
        this.pageLabel = pageLabel;
        this.activity = activity;
        this.resolveAction = resolveAction;
    }

    @Override
    public final void accept(Object actionLabel) {
        // The label may arrive from a lookup thread; the dialog is built on the main thread.
        activity.runOnUiThread(() -> show(String.valueOf(actionLabel)));
    }

    private void show(String actionLabel) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String message = page.getFormattedString(R.string.module_page_gesture_conflict_message,
                directionLabel, actionLabel, pageLabel);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.module_page_gesture_conflict_title)
                .setMessage(message)
                .setPositiveButton(R.string.module_page_gesture_conflict_overwrite, (dialog, which) -> resolveAction.run())
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}
