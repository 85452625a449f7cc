/*
 * Node that returns duplicate() from clone and exposes its inherited state through getState.
 */
package unnamed;

public final class CloneableNode extends AbstractNode implements Copyable {
    @Override
    public final NodeState getState() {
        return this.state;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableNode(NodeState nodeState) {
        super(nodeState);
    }
}
