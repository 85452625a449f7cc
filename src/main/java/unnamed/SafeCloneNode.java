/*
 * Node whose clone() returns AbstractNode's duplicate() and whose getNode() returns the state
 * passed in at construction.
 */
package unnamed;

public final class SafeCloneNode
        extends AbstractNode
        implements Copyable
{

    public SafeCloneNode(NodeState state) { super(state); }

    @Override
    public final NodeState getNode() { return state; }

    @Override
    public final Object clone() { return duplicate(); }

}
