/*
 * Adds nothing to MessageBuilder4 and only passes the given message to its constructor.
 */
package unnamed;

public final class MessageBuilder7 extends MessageBuilder4 {
   public MessageBuilder7(GeneratedMessage2 context) {
      super(context);
   }
}
