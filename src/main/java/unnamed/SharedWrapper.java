/*
 * Node whose state getter returns the inherited state, and whose clone delegates to copy.
 */
package unnamed;

public final class SharedWrapper extends AbstractNode implements Copyable {
	@Override
	public final NodeState getState() {
		return this.state;
	}

	@Override
	public final Object clone() {
		return this.copy();
	}

	public SharedWrapper(NodeState state) {
		super(state);
	}
}
