/*
 * Holds one ContextChain as a scope's coroutine context, returns it from getBuilder, and prints it
 * as CoroutineScope(coroutineContext=...).
 */
package unnamed;

public final class CoroutineScopeImpl implements BuilderProvider {

	public final ContextChain coroutineContext;

	public CoroutineScopeImpl(final ContextChain coroutineContext) {
		this.coroutineContext = coroutineContext;
	}

	@Override
	public final ContextChain getBuilder() {
		return this.coroutineContext;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("CoroutineScope(coroutineContext=");
		sb.append(this.coroutineContext);
		sb.append(')');
		return sb.toString();
	}
}
