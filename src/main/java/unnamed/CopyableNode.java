/*
 * Wraps a NodeState in an AbstractNode, and its clone() returns copyNode()'s result.
 */
package unnamed;

public final class CopyableNode extends AbstractNode implements Copyable {

    public CopyableNode(NodeState nodeState) {
        super(nodeState);
    }

    @Override
    public final NodeState getNodeState() {
        return nodeState;
    }

    @Override
    public final Object clone() {
        return copyNode();
    }
}
