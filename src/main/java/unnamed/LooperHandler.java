package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on a given looper; kind 2 is the shared main-thread handler that posts and delays
 * work.
 */
public final class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
