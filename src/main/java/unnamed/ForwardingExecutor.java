/*
 * An Executor that forwards every command to a delegate and wraps it according to mode. Mode 0
 * wraps it in a checked TaskRunnable11 that is inspected after the hand-off; any other mode wraps
 * it in a Callback6 of kind 3.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.InlineExecutionProhibitedException;

public final class ForwardingExecutor implements Executor {
  public final int mode;
    public final Executor delegate;

    public ForwardingExecutor(Executor delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        switch(mode) {
            case 0:
                Thread thread = Thread.currentThread();
                TaskRunnable11 checkedRunnable = new TaskRunnable11(command, thread);
                this.delegate.execute(checkedRunnable);
                // After delegate.execute returns, a non-null target on the wrapper is rethrown as
                // InlineExecutionProhibitedException; only without one is the wrapper's callback
                // cleared.
                InlineExecutionProhibitedException exception = (InlineExecutionProhibitedException) checkedRunnable.target;
                if (exception != null) {
                    throw exception;
                }
                checkedRunnable.callback = null;
                break;
            default:
                this.delegate.execute(new Callback6(3, command));
                break;
        }
    }
}
