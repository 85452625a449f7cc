package unnamed;

import java.io.IOException;

/**
 * Delivers a call's outcome to its callback on the callback executor (DynamicHolder's onResponse2
 * and onFailure2): kind 15 a response - reported as a "Canceled" failure instead when the call was
 * cancelled meanwhile - and kind 16 a failure. The callback sees the wrapping call (the holder's
 * secondary), not the inner one.
 */
public final class SwitchBinderListener implements Runnable {
    public final DynamicHolder holder;
    public final ResponseCallback callback;
    public final Object value;
    public final int kind;

    public SwitchBinderListener(DynamicHolder holder, ResponseCallback callback, Object value, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Cancellable call = (Cancellable) this.holder.secondary;
        if (this.kind == 16) {
            this.callback.onFailure2(call, (Throwable) this.value);
            return;
        }
        if (call.isCanceled()) {
            this.callback.onFailure2(call, new IOException("Canceled"));
        } else {
            this.callback.onResponse2(call, (TaggedValue) this.value);
        }
    }
}
