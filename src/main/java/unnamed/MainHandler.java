package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on a given looper. Built with a kind, it only runs what is posted to it; built with a
 * callback, the callback handles its messages.
 */
public class MainHandler extends Handler {
    public final int kind;
    /** The handler posts go through: this one (callers that hold a dispatcher read it here). */
    public final Handler handler = this;

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    public MainHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.kind = -1;
    }
}
