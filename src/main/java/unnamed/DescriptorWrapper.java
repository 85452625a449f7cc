/*
 * Wraps a NodeState as an AbstractNode that returns it as its descriptor and clones by delegating
 * to copy().
 */
package unnamed;

public final class DescriptorWrapper extends AbstractNode implements Copyable {
    @Override
    public final NodeState getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public DescriptorWrapper(NodeState nodeState) {
        super(nodeState);
    }
}
