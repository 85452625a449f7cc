/*
 * Holds a broadcast receiver with show and hide callbacks.
 */
package unnamed;

import android.content.BroadcastReceiver;

public final class ReceiverHolder {
    public BroadcastReceiver receiver;
    public Runnable onHide;
    public Runnable onShow;
}
