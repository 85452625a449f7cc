/*
 * A copyable node: getNode exposes its NodeState, and clone() answers with whatever copyNode()
 * returns.
 */
package unnamed;

/**
 * Node that may be copied.
 */
public final class CloneableNodeFirst extends AbstractNode implements Copyable {

    public CloneableNodeFirst(final NodeState node) {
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
