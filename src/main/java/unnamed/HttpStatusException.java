/*
 * Reports an I/O failure with its status code appended to the message, for example "Request
 * failed, status code: 404", and keeps the cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
   private static final long serialVersionUID = 1L;

   public HttpStatusException(int statusCode, IOException cause, String message) {
      super(message + ", status code: " + statusCode, cause);
   }
}
