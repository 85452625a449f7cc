package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles main-thread messages. Kind 1 serves a DataHolder's queue: message 1 carries a
 * ValueHolder whose reset was posted because it could not run inline. Kind 2 belongs to a
 * ValueHolder6 and leaves every message to the handler.
 */
public final class MainHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MainHandlerCallback(int kind) {
        this(kind, null);
    }

    public MainHandlerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind == 1 && message.what == 1) {
            ((ValueHolder) message.obj).reset();
            return true;
        }
        return false;
    }
}
