package unnamed;

/** Source of the next-events summary; a result is delivered only while it is not cancelled and its generation is current. */
public final class PendingCallback {
    public boolean cancelled;
    public int generation;
}
