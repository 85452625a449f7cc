/*
 * Writes byte ranges to a buffer while counting bytes written and lowering a remaining count from
 * its start value.
 */
package unnamed;

public final class CountingWriter {
    public final Buffer2 sink;
    public int remaining;
    public int written;

    public CountingWriter(Buffer2 buffer, int i) {
        sink = buffer;
        this.remaining = i;
    }

    public final void writeBytes(byte[] bArr, int i, int i2) {
        sink.write(bArr, i, i2);
        this.remaining -= i2;
        this.written += i2;
    }
}
