/*
 * Base ReadableSource that holds a non-null delegate and forwards close and timeout to it, leaving
 * reading to subclasses. toString prints the subclass name wrapping the delegate, as in
 * Name(delegate).
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingStreamSource implements ReadableSource {

	public final ReadableSource delegate;

	public ForwardingStreamSource(ReadableSource delegate) {
		// Failing here means close and timeout never see a null delegate.
		if(delegate == null) {
			throw new NullPointerException("delegate == null");
		} else {
			this.delegate = delegate;
		}
	}

	@Override
	public void close() throws IOException {
		this.delegate.close();
	}

	@Override
	public final Timeout timeout() {
		return this.delegate.timeout();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
		builder.append("(");
		builder.append(this.delegate);
		builder.append(")");
		return builder.toString();
	}
}
