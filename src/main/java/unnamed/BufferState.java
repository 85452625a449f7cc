package unnamed;

/** A byte buffer and how far it has been read. */
public final class BufferState {
    public final byte[] buffer;
    public int position;

    public BufferState(byte[] buffer) {
        this.buffer = buffer;
    }
}
