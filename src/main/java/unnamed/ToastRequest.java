package unnamed;

/** A message to show once work is done, and whether the screen then closes. */
public final class ToastRequest {
    public final int messageRes;
    public final boolean finishOnDone;

    public ToastRequest(int messageRes, boolean finishOnDone) {
        this.messageRes = messageRes;
        this.finishOnDone = finishOnDone;
    }
}
