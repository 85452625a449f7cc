/*
 * Abstract content source that writes itself to a sink and reports a timeout and content type.
 */
package unnamed;

public abstract class FeedSource {
    public abstract void writeTo(BufferedSink bufferedSink);

    public abstract long getTimeoutMillis();

    public abstract ContentType getBody();
}
