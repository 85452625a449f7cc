/*
 * Wraps a NodeState as a node. clone returns the inherited copy, and the delegate is that same
 * state.
 */
package unnamed;

public final class CloneableWrapper2 extends AbstractNode implements Copyable {
    @Override
    public final NodeState getDelegate() {
        return this.state;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableWrapper2(NodeState nodeState) {
        super(nodeState);
    }
}
