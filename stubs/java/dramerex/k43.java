package dramerex;

/** Stand-in for the ad SDK's builder of a parse error record (see g42). */
public final class k43 {
    private Throwable cause;

    /** Records the failure. */
    public final void a(Throwable throwable) {
        this.cause = throwable;
    }

    /** The record of the failure given to a(Throwable). */
    public final g42 e() {
        return new g42(cause);
    }
}
