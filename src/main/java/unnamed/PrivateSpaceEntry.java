package unnamed;

import android.content.BroadcastReceiver;

/**
 * One wait for the private space to become available (or to go away): the broadcast receiver
 * listening for it, the polling task and the timeout task. Each part is cancelled and nulled
 * by PrivateSpaceHelper.cancelPending.
 */
public final class PrivateSpaceEntry {
    public BroadcastReceiver receiver;
    public Runnable callbackTask;
    public Runnable timeoutTask;
}
