package unnamed;

/**
 * One stream's outbound flow-control window; MacKeyParams kind 6 shares the connection's window
 * (its value) between the windows that have data queued in buffer.
 */
public final class Window {
    public final MacKeyParams owner;
    public final int id;
    public final Object stream;
    public int capacity;
    public int pending;
    // the queued data ends the stream
    public boolean flag;
    public final TrieBuilder buffer = new TrieBuilder();

    public Window(MacKeyParams owner, int id, int capacity, Object stream) {
        this.owner = owner;
        this.id = id;
        this.capacity = capacity;
        this.stream = stream;
    }

    /** A window update: delta more bytes may be sent. */
    public void consume(int delta) {
        capacity += delta;
    }

    /** Sends up to bytes of the queued data. */
    public void drainTo(int bytes, DeliveryProgress progress) {
        int count = Math.min(bytes, buffer.length);
        if (count <= 0) {
            return;
        }
        writeTo(count, buffer, flag && count == buffer.length);
        progress.totals += count;
        progress.frames++;
    }

    public void writeTo(int bytes, TrieBuilder source, boolean close) {
        TrieBuilder chunk = new TrieBuilder();
        chunk.append(source, bytes);
        ((BufferedSink) owner.extra).writeUtf8(chunk.build());
        capacity -= bytes;
        Window connection = (Window) owner.value;
        if (connection != this) {
            connection.capacity -= bytes;
        }
        if (close) {
            flag = false;
        }
    }
}
