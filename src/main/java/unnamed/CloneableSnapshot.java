/*
 * An AbstractNode whose getSnapshot returns its nodeState field and whose clone delegates to copy.
 */
package unnamed;

public final class CloneableSnapshot extends AbstractNode implements Copyable {
    @Override
    public final NodeState getSnapshot() {
        return this.nodeState;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableSnapshot(NodeState nodeState) {
        super(nodeState);
    }
}
