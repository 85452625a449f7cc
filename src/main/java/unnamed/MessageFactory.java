/*
 * Adds nothing to MessageBuilder4 and only passes the given message to its constructor.
 */
package unnamed;

public final class MessageFactory extends MessageBuilder4 {
   public MessageFactory(GeneratedMessage2 context) {
      super(context);
   }
}
