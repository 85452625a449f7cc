package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A failed in-app review request; the status carries the review error code and its message.
 */
public class ReviewFailure extends StatusException {

  public ReviewFailure(Status status) {
    super(status);
  }

  public int getErrorCode() {
    return status.getStatusCode();
  }
}
