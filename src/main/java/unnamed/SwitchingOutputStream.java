/*
 * Adapts three sinks to OutputStream, choosing behaviour by kind: 0 writes to a Buffer2, 1 to a
 * BufferedSink, and 2 or any other value to a FileOutputStream. The FileOutputStream constructor
 * fixes kind 2, but the generic constructor relies on the caller to pair kind with a target of the
 * matching type, since every method casts target by kind.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SwitchingOutputStream extends OutputStream {
    public final int kind;
    public final Object target;

    public SwitchingOutputStream(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    public SwitchingOutputStream(FileOutputStream fileOutputStream) {
        super();
        this.kind = 2;
        this.target = fileOutputStream;
    }

    @Override // java.io.OutputStream
    public void close() throws IOException {
        // Kinds 0 and 2 leave the target open, and other kinds reach OutputStream.close, which
        // does nothing, so closing never closes a target.
        switch (this.kind) {
            case 0:
            case 2:
                break;
            default:
                super.close();
                break;
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        // Only kind 2 pushes a flush through to its file; kind 0 and the base flush do nothing.
        switch (this.kind) {
            case 0:
                break;
            case 2:
                ((FileOutputStream) this.target).flush();
                break;
            default:
                super.flush();
                break;
        }
    }

    @Override // java.io.OutputStream
    public String toString() {
        switch (this.kind) {
            case 0:
                // Describes the stream through its Buffer2, followed by ".outputStream()".
                return ((Buffer2) this.target) + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ((Buffer2) obj).writeByte(i);
                return;
            // The byte is wrapped in a one-element array, keeping only the low 8 bits of i.
            case 1:
                ((BufferedSink) obj).write(new byte[]{(byte) i});
                return;
            default:
                ((FileOutputStream) obj).write(i);
                return;
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr) throws IOException {
        // Only kind 2 writes the whole array directly; other kinds go through
        // OutputStream.write(byte[]), which calls the three-argument write below.
        switch (this.kind) {
            case 2:
                // getClass() throws NullPointerException on a null array before anything is
                // written.
                bArr.getClass();
                ((FileOutputStream) this.target).write(bArr);
                return;
            default:
                super.write(bArr);
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        int i3 = this.kind;
        Object obj = this.target;
        switch (i3) {
            case 0:
                bArr.getClass();
                ((Buffer2) obj).write(bArr, i, i2);
                return;
            // This sink gets a copied slice: offset 2 and length 3 copy indices 2 to 4 through
            // copyOfRange(b, 2, 5).
            case 1:
                ((BufferedSink) obj).write(java.util.Arrays.copyOfRange(bArr, i, i + i2));
                return;
            default:
                bArr.getClass();
                ((FileOutputStream) obj).write(bArr, i, i2);
                return;
        }
    }
}
