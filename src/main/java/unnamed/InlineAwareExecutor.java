package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.InlineExecutionProhibitedException;

/**
 * Executor wrapper; mode 0 rejects inline execution, other modes wrap each task in a
 * {@link TaskWrapper3}.
 */
public final class InlineAwareExecutor implements Executor {
  public final int mode;
  public final Executor delegate;

  public InlineAwareExecutor(int mode, Executor delegate) {
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final void execute(Runnable runnable) {
    switch (mode) {
      case 0:
        {
          // The captor receives the submitting thread. An InlineExecutionProhibitedException it
          // records is read back after the delegate returns.
          CapturingRunnable captor = new CapturingRunnable(runnable, Thread.currentThread());
          delegate.execute(captor);
          // Rethrow any exception recorded by the captor.
          InlineExecutionProhibitedException exception =
              (InlineExecutionProhibitedException) captor.thirdPayload;
          // Only an exception stored before delegate.execute returns is rethrown. A later one is
          // not seen here.
          if (exception != null) {
            throw exception;
          }
          // Cleared only on the non-throwing path.
          captor.secondPayload = null;
          return;
        }
      default:
        delegate.execute(new TaskWrapper3(runnable, 3));
    }
  }
}
