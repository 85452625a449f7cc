/*
 * Timeout that forwards every overridden call to a delegate that can be replaced. Since delegate
 * is public and not final, assigning a new one redirects all later calls.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Timeout {

    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
		// Throws NullPointerException at construction if delegate is null.
		delegate.getClass();
		this.delegate = delegate;
	}

    @Override
    public final Timeout clearTimeout() {
		// Returns whatever the delegate returns, so chained calls continue on the delegate rather
		// than this wrapper.
		return this.delegate.clearTimeout();
	}

    @Override
    public final Timeout clearDeadline() {
		return this.delegate.clearDeadline();
	}

    @Override
    public final long deadlineNanoTime() {
		return this.delegate.deadlineNanoTime();
	}

    @Override
    public final Timeout deadlineNanoTime(long j) {
		return this.delegate.deadlineNanoTime(j);
	}

    @Override
    public final boolean hasDeadline() {
		return this.delegate.hasDeadline();
	}

    @Override
    public final void throwIfReached() throws InterruptedIOException {
		this.delegate.throwIfReached();
	}

    @Override
    public final Timeout timeout(long timeout) {
		// The value is passed on exactly as given, with no unit conversion.
		TimeUnit.MILLISECONDS.getClass();
        return this.delegate.timeout(timeout);
	}
}
