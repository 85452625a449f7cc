package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that holds a pending timeout; the waiting side clears it with
 * removeCallbacksAndMessages once its result has come in.
 */
public class TimeoutHandler extends Handler {
    public TimeoutHandler(Looper looper) {
        super(looper);
    }
}
