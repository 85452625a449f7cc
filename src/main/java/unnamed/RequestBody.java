package unnamed;

/**
 * The body of an outgoing request: its length (getDuration), its type (getTimeBase) and how it
 * writes itself.
 */
public abstract class RequestBody {
    public abstract long getDuration();

    public abstract TimeBase getTimeBase();

    public abstract void writeTo(PayloadWriter writer);
}
