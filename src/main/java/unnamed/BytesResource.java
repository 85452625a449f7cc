package unnamed;

/**
 * A decoded resource that is a plain byte array, such as a bitmap compressed by a transcoder.
 * The bytes are held as they are; there is nothing to give back to a pool, so recycle does
 * nothing.
 */
public final class BytesResource implements Task, ResourceHandle {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.bytes = bytes;
    }

    public Object get() {
        return bytes;
    }

    public Class getResourceClass() {
        return byte[].class;
    }

    public int getSize() {
        return bytes.length;
    }

    public void recycle() {
    }

    @Override
    public void run() {
    }
}
