/*
 * Delivers one listener callback with a Bundle when run: mode 0 forwards to onMessageChannelReady
 * and any other mode to onMinimized, so one Runnable class serves both notifications.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackNotifier implements Runnable {

  public final int mode;
  public final CallbackHolder callback;
  public final Bundle extras;

  public CallbackNotifier(CallbackHolder callbackHolder, Bundle bundle, int i) {
    mode = i;
    callback = callbackHolder;
    extras = bundle;
  }

  @Override
  public final void run() {
    int i = mode;
    Bundle bundle = extras;
    CallbackHolder callbackHolder = callback;

    switch (i) {
      case 0:
        callbackHolder.listener.onMessageChannelReady(bundle);
        return;
      default:
        callbackHolder.listener.onMinimized(bundle);
    }
  }
}
