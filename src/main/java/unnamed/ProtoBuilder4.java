/*
 * A message builder whose clone delegates to cloneBuilder and which reports the inherited
 * defaultInstance as its default.
 */
package unnamed;

public final class ProtoBuilder4 extends MessageBuilderBase implements MessageSource {
   @Override
   public final Object clone() {
      return this.cloneBuilder();
   }

   @Override
   public final LiteMessage getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   public ProtoBuilder4(LiteMessage message) {
      super(message);
   }
}
