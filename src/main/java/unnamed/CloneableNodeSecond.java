/*
 * A second copyable node of the same shape: getNode returns its NodeState and clone() returns
 * copyNode().
 */
package unnamed;

/**
 * Node that may be copied.
 */
public final class CloneableNodeSecond extends AbstractNode implements Copyable {

    public CloneableNodeSecond(final NodeState node) {
        super(node);
    }

    @Override
    public final NodeState getNode() {
        return node;
    }

    @Override
    public final Object clone() {
        return copyNode();
    }
}
