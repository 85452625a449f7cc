package unnamed;

/**
 * One attempt of a retried or hedged call: the underlying stream, how many attempts came before
 * it (sent to the server as the previous-attempts header), and whether it has closed or run over
 * the retry buffer limit (an attempt over the limit can only be committed, not retried).
 */
public final class Substream {
    public final Object stream;
    public final int attemptCount;
    public boolean closed;
    public boolean limitExceeded;

    public Substream(Object stream, int attemptCount) {
        this.stream = stream;
        this.attemptCount = attemptCount;
    }

    public Substream(int attemptCount) {
        this(null, attemptCount);
    }
}
