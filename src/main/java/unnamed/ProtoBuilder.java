package unnamed;

/**
 * A builder over LiteMessage, as LiteMessageBuilder: clone (GeneratedBuilder's) copies the
 * builder, and the default instance is the inherited defaultInstance.
 */
public final class ProtoBuilder extends GeneratedBuilder implements LiteMessageOrBuilder {

  @Override
  public final LiteMessage getDefaultInstanceForType() {
    return (LiteMessage) defaultInstance;
  }

  public ProtoBuilder(LiteMessage message) {
    super(message);
  }
}
