package unnamed;

/** A result to show as a toast (messageRes), and whether the page finishes once it is shown. */
public final class ToastRequest {
    public final int messageRes;
    public final boolean finishOnDone;

    public ToastRequest(int messageRes, boolean finishOnDone) {
        this.messageRes = messageRes;
        this.finishOnDone = finishOnDone;
    }
}
