package unnamed;

public final class ProtoBuilder extends LiteMessageBuilder implements LiteMessageOrBuilder {

  @Override
  public final Object clone() {
    // Delegates to cloneBuilder; Object.clone is never used.
    return cloneBuilder();
  }

  @Override
  public final LiteMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public ProtoBuilder(LiteMessage message) {
    super(message);
  }
}
