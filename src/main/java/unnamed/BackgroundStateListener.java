/*
 * Relays each background-state change to the tracker's handler as message 1 carrying the boxed
 * flag. The tracker then handles it on the handler's thread, in arrival order.
 */
package unnamed;

import android.os.Message;

public final class BackgroundStateListener implements BackgroundObserver {
    public final BackgroundTracker target;

    public BackgroundStateListener(BackgroundTracker backgroundTracker) {
        this.target = backgroundTracker;
    }

    @Override // unnamed.BackgroundObserver
    public final void onBackgroundStateChanged(boolean z) {
        Boolean state = Boolean.valueOf(z);
        BackgroundTracker backgroundTracker = this.target;
        Message obtainMessage = backgroundTracker.handler.obtainMessage(1, state);
        backgroundTracker.handler.sendMessage(obtainMessage);
    }
}
