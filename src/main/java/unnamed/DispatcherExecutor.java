package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor that hands tasks to the dispatcher when it needs dispatching and runs them in place otherwise.
 */
public final class DispatcherExecutor implements Executor {

  public final CoroutineDispatcherBase dispatcher;

  public DispatcherExecutor(CoroutineDispatcherBase dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final void execute(Runnable runnable) {
    // The task runs on the calling thread, before execute returns, when the dispatcher reports
    // that no dispatch is needed.
    CoroutineDispatcherBase dispatcher = this.dispatcher;
    sw1 context = sw1.a;
    if (dispatcher.needsDispatch(context)) {
      dispatcher.dispatch(context, runnable);
      return;
    }
    runnable.run();
  }

  @Override
  public final String toString() {
    // Delegates so that logs show the dispatcher rather than this wrapper.
    return dispatcher.toString();
  }
}
