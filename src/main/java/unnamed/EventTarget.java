package unnamed;

import java.util.concurrent.Executor;

/** A consent page's action target (HandlerSet, SharedState): CapturingRunnable asks each in turn on its executor. */
public interface EventTarget extends JsActionHandler {
    Executor getExecutor();
}
