/*
 * Wraps a WrappedNode through NodeWrapper, exposing it and answering clone() with the superclass's
 * duplicate().
 */
package unnamed;

public final class CloneableWrapper6 extends NodeWrapper implements Copyable {
    @Override
    public final WrappedNode getWrapped() {
        return wrapped;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableWrapper6(WrappedNode originalDescriptor) {
        super(originalDescriptor);
    }
}
