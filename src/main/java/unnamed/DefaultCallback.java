package unnamed;

/**
 * The callback used where a caller has no special handling. Kind 6 serves a registration task: a
 * missing result tells the task's callback that the registration was cancelled. Kind 15 takes a
 * drop result that nobody waits for. Every kind keeps the last value it got.
 */
public final class DefaultCallback implements Consumer3, BooleanCallback {
    public final int kind;
    public final Object target;
    public volatile Object lastValue;

    public DefaultCallback(int kind) {
        this(kind, null);
    }

    public DefaultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        lastValue = value;
        if (kind == 6 && value == null) {
            Callback5 callback = ((ActionRegistrationTask) target).callbackHolder;
            if (callback != null) {
                callback.onCancel2();
            }
        }
    }

    @Override
    public void setActive(boolean active) {
        lastValue = active;
    }
}
