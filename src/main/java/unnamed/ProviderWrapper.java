package unnamed;

/**
 * Builder with no state of its own; the parent goes to the base.
 */
public final class ProviderWrapper extends ProtoBuilderBase
    implements ConfigOrBuilder {
  public ProviderWrapper(MessageBase parent) {
    super(parent);
  }
}
