/*
 * Passes its ii2 message to GeneratedBuilder2 and adds nothing else.
 */
package unnamed;

public final class InsetsHolder extends GeneratedBuilder2 {
   public InsetsHolder(ii2 message) {
      super(message);
   }
}
