package unnamed;

/**
 * The body of an outgoing request: its length (getDuration), its media type (getTimeBase) and how it
 * writes itself to the connection's sink (OkHttp's RequestBody roles).
 */
public abstract class RequestBody {
    public abstract long getDuration();

    public abstract okhttp3.MediaType getTimeBase();

    public abstract void writeTo(okio.BufferedSink writer);
}
