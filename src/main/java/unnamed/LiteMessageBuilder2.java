/*
 * Builder bound to a GeneratedMessageLite default instance, which it reports as its type default;
 * clone returns the result of copyBuilder.
 */
package unnamed;

public final class LiteMessageBuilder2 extends GeneratedMessageBase implements me3 {
  public LiteMessageBuilder2(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return this.defaultInstance;
  }

  @Override
  public final Object clone() {
    return copyBuilder();
  }
}
