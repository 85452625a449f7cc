/*
 * A node whose clone is built by copyNode and which exposes the delegate state it wraps.
 */
package unnamed;

public final class ItemWrapper2 extends AbstractNode implements Copyable {

    @Override
    public final Object clone(){
        return copyNode();
    }

    @Override
    public final NodeState getDelegate()
    {
        return delegate;
    }

    public ItemWrapper2(NodeState delegate)
    {
        super(delegate);
    }

}
