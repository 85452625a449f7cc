/*
 * A concrete message builder tied to the default instance it is constructed with: cloning goes
 * through cloneBuilder, and the default-instance query returns that stored instance.
 */
package unnamed;

public final class GeneratedMessageBuilder extends GeneratedMessageBase
      implements
      MessageOrBuilder {
   public GeneratedMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return this.defaultInstance;
   }

}
