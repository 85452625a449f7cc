/*
 * Discards every byte written, while the array writes still reject a null array.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // getClass() throws NullPointerException for a null b before off and len are
        // range-checked.
        b.getClass();
        WallpaperColorUtils.requireRangeIndices(off, len + off, b.length);
    }

    @Override
    public final void write(byte[] b) {
        b.getClass();
    }

    @Override
    public final void write(int b) {
    }
}
