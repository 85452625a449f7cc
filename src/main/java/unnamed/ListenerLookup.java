package unnamed;

import java.util.function.Consumer;

/**
 * Walks the touch router's handlers: kind 0 keeps the first one that is a TouchListener in the
 * result flag, so the caller can offer it the event. Later handlers don't replace it.
 */
public final class ListenerLookup implements Consumer {
    public final Flag result;
    public final int kind;

    public ListenerLookup(Flag result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void accept(Object handler) {
        switch (kind) {
            case 0:
                if (result.value == null && handler instanceof TouchListener) {
                    result.value = handler;
                }
                break;
            default:
                break;
        }
    }
}
