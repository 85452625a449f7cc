/*
 * Implements ConfigOrBuilder on top of GeneratedBuilder, passing the parent to the base class and
 * adding nothing of its own.
 */
package unnamed;

public final class ProviderWrapper extends GeneratedBuilder
    implements ConfigOrBuilder {
  public ProviderWrapper(GeneratedMessage2 parent) {
    super(parent);
  }
}
