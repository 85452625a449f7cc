/*
 * Wraps a NodeState as an AbstractNode, returns it as the delegate, and makes clone return copy().
 */
package unnamed;

public final class AppStateWrapper extends AbstractNode implements Copyable {

  public AppStateWrapper(NodeState appData) {
    super(appData);
  }

  @Override
  public final NodeState getDelegate() {
    return node;
  }

  @Override
  public final Object clone() {
    return copy();
  }
}
