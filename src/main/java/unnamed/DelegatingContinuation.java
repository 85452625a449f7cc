/*
 * Node wrapper around a NodeState: getDelegate returns the inherited delegate, and clone returns
 * duplicate().
 */
package unnamed;

public final class DelegatingContinuation extends AbstractNode implements Copyable {
    @Override
    public final NodeState getDelegate() {
        return delegate;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public DelegatingContinuation(final NodeState state) {
        super(state);
    }
}
