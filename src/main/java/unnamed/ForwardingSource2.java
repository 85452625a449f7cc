/*
 * Node that returns its inherited state and implements clone by delegating to copy.
 */
package unnamed;

public final class ForwardingSource2 extends AbstractNode implements Copyable {
    @Override
    public final NodeState getState() {
        return super.state;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ForwardingSource2(NodeState nodeState) {
        super(nodeState);
    }
}
