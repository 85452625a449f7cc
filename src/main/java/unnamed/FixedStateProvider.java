/*
 * StateSource that always reports inactive and returns the same NoOpSearchState it was constructed
 * with.
 */
package unnamed;

public final class FixedStateProvider implements StateSource {

  public final NoOpSearchState source;

  public FixedStateProvider(NoOpSearchState source) {
    this.source = source;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public NoOpSearchState getList() {
    return source;
  }
}
