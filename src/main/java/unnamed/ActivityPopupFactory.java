package unnamed;

import android.app.Activity;

/**
 * Creates an AppVersionController for the activity, passing both runnables.
 */
public interface ActivityPopupFactory {
    AppVersionController create(Activity activity, Runnable onPre, Runnable onDismiss);
}
