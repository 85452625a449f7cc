package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Exception that wraps an API failure {@link Status}. Its message is the status code
 * followed by ": " and the status message.
 */
public class StatusException extends Exception {

  public final Status status;

  public StatusException(Status status) {
    super(messageOrStatusCode(status));
    this.status = status;
  }

  private static String messageOrStatusCode(Status status) {
    int statusCode = status.getStatusCode();
    String statusMessage = status.getStatusMessage();
    if (statusMessage == null) {
      statusMessage = "";
    }
    return new StringBuilder(String.valueOf(statusCode).length() + 2 + String.valueOf(statusMessage).length())
        .append(statusCode)
        .append(": ")
        .append(statusMessage)
        .toString();
  }
}
