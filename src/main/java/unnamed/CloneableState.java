/*
 * A node holding a NodeState: getState returns the inherited state field and clone delegates to
 * copy.
 */
package unnamed;

public final class CloneableState extends AbstractNode implements Copyable {

    @Override
    public final NodeState getState() {
        return this.state;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    public CloneableState(final NodeState state) {
        super(state);
    }
}
