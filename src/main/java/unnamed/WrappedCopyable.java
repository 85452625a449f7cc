/*
 * An AbstractNode over a NodeState whose clone() returns copy() and whose getDelegate() returns
 * the inherited delegate.
 */
package unnamed;

public final class WrappedCopyable extends AbstractNode implements Copyable {

    public WrappedCopyable(NodeState state) {
        super(state);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final NodeState getDelegate() {
        return delegate;
    }

}
