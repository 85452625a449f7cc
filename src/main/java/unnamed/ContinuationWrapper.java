/*
 * Pairs a delegate continuation with a separate ContextChain: getContext returns the stored chain,
 * resumeWith passes every result straight to the delegate, and getCallerFrame exposes the delegate
 * only when it is itself a StackFrameLink.
 */
package unnamed;

public final class ContinuationWrapper implements ContextHolder, StackFrameLink {
	public final ContextHolder delegate;
	public final ContextChain context;
	public ContinuationWrapper(ContextHolder delegate, ContextChain context) {
		this.delegate = delegate;
		this.context = context;
	}

	@Override
	public final StackFrameLink getCallerFrame() {
		ContextHolder delegate = this.delegate;
		if (delegate instanceof StackFrameLink) {
			return (StackFrameLink) delegate;
		}
		return null;
	}

	@Override
	public final ContextChain getContext() {
		return this.context;
	}

	@Override
	public final void resumeWith(Object result) {
		this.delegate.resumeWith(result);
	}
}
