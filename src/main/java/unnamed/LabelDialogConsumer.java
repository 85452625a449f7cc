package unnamed;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanravik.launcher.R;

import java.util.function.Consumer;

/**
 * Gets the label of the action being assigned and then asks before a module page is given up:
 * the message names the direction that holds the page, the new action and the page. Overwrite runs
 * the callback; cancel leaves everything as stored. Nothing shows once the activity is gone.
 */
public final class LabelDialogConsumer implements Consumer {
    public final GesturePageHandler handler;
    public final String gestureLabel;
    public final String pageLabel;
    public final Activity activity;
    public final GestureCallback callback;

    public LabelDialogConsumer(GesturePageHandler handler, String gestureLabel, String pageLabel, Activity activity,
            GestureCallback callback) {
        this.handler = handler;
        this.gestureLabel = gestureLabel;
        this.pageLabel = pageLabel;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object label) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String actionLabel = label == null ? "" : label.toString();
        String message = handler.getFormattedString(R.string.module_page_gesture_conflict_message,
                gestureLabel, actionLabel, pageLabel);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Material3);
        builder.setTitle(R.string.module_page_gesture_conflict_title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.module_page_gesture_conflict_overwrite, (dialog, which) -> callback.run());
        builder.show();
    }
}
