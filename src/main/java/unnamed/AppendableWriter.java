/*
 * Adapts any Appendable into a java.io.Writer so that code written against Writer can feed text
 * into it. Each write or append call is forwarded straight to the target. Close and flush do
 * nothing, so the owner of the target decides when it is closed.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class AppendableWriter extends Writer {
    public final Appendable target;

    public final CharArraySequence charBuffer;

    public AppendableWriter(Appendable target) {
        super();
        this.charBuffer = new CharArraySequence();
        this.target = target;
    }

    @Override
    public final void write(char[] cbuf, int off, int len) throws IOException {
        CharArraySequence charBuffer = this.charBuffer;
        // Points the single reused wrapper at the caller's array without copying it, and clears
        // its cachedString field so nothing derived from an earlier array carries over.
        charBuffer.chars = cbuf;
        charBuffer.cachedString = null;
        // Appendable takes a start and an end, so the Writer's offset and length are converted:
        // off 2 with len 3 becomes the range 2 to 5.
        this.target.append((CharSequence) charBuffer, off, len + off);
    }

    @Override
    public final void write(int c) throws IOException {
        this.target.append((char) c);
    }

    @Override
    public final void write(String str, int off, int len) throws IOException {
        Objects.requireNonNull(str);
        this.target.append((CharSequence) str, off, len + off);
    }

    @Override
    public final Writer append(CharSequence csq) throws IOException {
        this.target.append(csq);
        return this;
    }

    @Override
    public final Writer append(CharSequence csq, int start, int end) throws IOException {
        this.target.append(csq, start, end);
        return this;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }
}
