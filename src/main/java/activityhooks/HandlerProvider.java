package activityhooks;

import android.os.Handler;

/** Hands out the main-thread handler that its owner's work is posted to. */
public interface HandlerProvider {
    Handler getHandler();
}
