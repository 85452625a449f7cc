package unnamed;

import android.content.BroadcastReceiver;

/**
 * A broadcast receiver registered with flags or a permission that its caller picks.
 */
public abstract class GenericReceiver extends BroadcastReceiver {
}
