/*
 * A FilterOutputStream that forwards bytes straight to the wrapped stream and only then looks at
 * the listener list. Because the bytes go out first, they are already written whatever the
 * listener check does. With an empty list, every write and close behaves like the wrapped stream
 * alone.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerOutputStream extends FilterOutputStream
{
    public static final int FLAGS;
    public final ArrayList listeners;
    
    static {
        FLAGS = 0;
    }
    
    public ListenerOutputStream(final OutputStream outputStream, final ArrayList listeners) {
        super(outputStream);
        this.listeners = listeners;
    }
    
    @Override
    public final void close() {
        try {
            // Null entries are skipped. The first non-null listener reports through
            // ErrorReporter5.fail and returns before the wrapped stream is closed.
            for (final Object next : this.listeners) {
                if (next == null) {
                    try {
                        throw null;
                    }
                    finally {
                        continue;
                    }
                }
                ErrorReporter5.fail();
                return;
            }
            // Reached only when the list holds no non-null listener.
            super.close();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final void write(final byte[] b) {
        try {
            // The whole array goes to the wrapped stream in one call, instead of
            // FilterOutputStream's default path, which writes one byte at a time through
            // write(int).
            super.out.write(b);
            final Iterator iterator = this.listeners.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            // Only the first listener is examined on this path.
            if (iterator.next() == null) {
                final int length = b.length;
                throw null;
            }
            ErrorReporter5.fail();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final void write(final int b) throws IOException {
        super.out.write(b);
        final Iterator<Object> iterator = this.listeners.iterator();
        if (iterator.hasNext()) {
            // When any listener is present, this write ends with the error ConcatHelpers builds
            // from the iterator.
            throw ConcatHelpers.iteratorCastError(iterator);
        }
    }
    
    @Override
    public final void write(final byte[] array, final int offset, final int length) throws IOException {
        // The range goes out in one call rather than byte by byte as FilterOutputStream would do.
        super.out.write(array, offset, length);
        final Iterator<Object> iterator = this.listeners.iterator();
        if (iterator.hasNext()) {
            throw ConcatHelpers.iteratorCastError(iterator);
        }
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
