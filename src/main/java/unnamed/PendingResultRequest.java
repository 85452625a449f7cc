package unnamed;

/**
 * A result request a fragment started: the fragment's who id and its request code, kept until
 * the activity result arrives.
 */
public final class PendingResultRequest {
    public final String who;
    public final int requestCode;

    public PendingResultRequest(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
