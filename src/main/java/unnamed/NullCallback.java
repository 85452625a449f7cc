/*
 * KeyValueStore that does nothing: writes, reset and close are ignored, and the token and bytes
 * are always null.
 */
package unnamed;

public final class NullCallback implements KeyValueStore {
    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void write(long j, String str) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final byte[] getBytes() {
        return null;
    }
}
