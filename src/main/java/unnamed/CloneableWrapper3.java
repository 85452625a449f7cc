/*
 * Node wrapper whose clone() returns the superclass's duplicate() and whose state getter exposes
 * the stored state.
 */
package unnamed;

public final class CloneableWrapper3 extends AbstractNode implements Copyable {

    public CloneableWrapper3(NodeState state) {
        super(state);
    }

    @Override
    public final NodeState getState() {
        return this.state;
    }

    @Override
    public final Object clone() {
        return this.duplicate();
    }
}
