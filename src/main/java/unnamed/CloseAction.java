package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when a scope's Job completes. Kind 2: the kind-16 SharedState's channel (holder) is closed
 * with the completion cause, then the cancel handler is handed that cause.
 */
public final class CloseAction implements Function1<Throwable, Unit> {
    public final int kind;
    public final CancelHandler handler;
    public final SharedState state;

    public CloseAction(int kind, CancelHandler handler, SharedState state) {
        this.kind = kind;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (kind == 2) {
            ((kotlinx.coroutines.channels.SendChannel) state.holder).close(cause);
            handler.invoke(cause);
        }
        return Unit.INSTANCE;
    }
}
