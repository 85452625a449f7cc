/*
 * Node that returns its NodeState from getState and implements clone by delegating to copy().
 */
package unnamed;

public final class SubscriptionWrapper extends AbstractNode implements Copyable {

    @Override
    public final NodeState getState() {
        return state;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public SubscriptionWrapper(NodeState internal) {
        super(internal);
    }
}
