/*
 * AppError subtype that carries one int code, fixed at construction.
 */
package unnamed;

public final class StatusCodeException extends AppError {
   public final int code;

   public StatusCodeException(int code) {
      this.code = code;
   }
}
