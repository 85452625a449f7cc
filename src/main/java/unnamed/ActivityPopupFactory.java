package unnamed;

import android.app.Activity;

/**
 * Creates an ExpandableDialogController for the activity, passing both runnables.
 */
public interface ActivityPopupFactory {
    ExpandableDialogController create(Activity activity, Runnable onPre, Runnable onDismiss);
}
