package unnamed;

import java.util.function.Consumer;

/**
 * Calls each listener it is handed. Kind 5: the user-profile listeners of SharedState, run after
 * the profile maps were rebuilt.
 */
public final class CallbackConsumer implements Consumer {
    public final int kind;

    public CallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        ((Runnable) listener).run();
    }
}
