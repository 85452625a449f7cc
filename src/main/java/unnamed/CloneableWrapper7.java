/*
 * Wraps a ProxyNode as a Copyable, with clone delegating to the inherited duplicate method.
 */
package unnamed;

public final class CloneableWrapper7 extends AbstractNode implements Copyable {
    public CloneableWrapper7(ProxyNode node) {
        super(node);
    }

    @Override
    public final ProxyNode getNode() {
        return node;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
