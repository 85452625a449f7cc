/*
 * Node wrapper whose clone() returns the result of copyNode() and whose getWrapped() exposes the
 * inherited wrapped state.
 */
package unnamed;

public final class CloneableWrapper4 extends AbstractNode implements Copyable {

    public CloneableWrapper4(NodeState node) {
        super(node);
    }

    @Override
    public final NodeState getWrapped() {
        return wrapped;
    }

    @Override
    public final Object clone() {
        return copyNode();
    }
}
