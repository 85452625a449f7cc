/*
 * Unchecked exception for a message that lacked required fields; its fixed text names none of
 * them.
 */
package unnamed;

public final class MissingRequiredFieldException extends RuntimeException {
   private static final long serialVersionUID = -7466929953374883507L;

   public MissingRequiredFieldException() {
      super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
   }
}
