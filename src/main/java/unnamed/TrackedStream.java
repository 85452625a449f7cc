package unnamed;

/** A call's stream that the channel's registry tracks until it commits; shutdownNow aborts each. */
public interface TrackedStream {
    void abort(StatusCodes status);
}
