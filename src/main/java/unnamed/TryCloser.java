/*
 * Closes a deque of Closeable resources and folds their failures into one throwable. A static
 * initializer looks up Throwable.addSuppressed by reflection and, if it is not found, falls back
 * to logging a warning; close() removes resources from the front of the deque, keeps the first
 * failure and hands later ones to the instance's suppressor.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;

public final class TryCloser implements Closeable {
    public static final ExceptionSuppressor suppressionStrategy;

    static {
        Method method;
        ExceptionSuppressor strategy;
        try {
            Class[] clsArr = new Class[1];
            Class cls = Throwable.class;
            clsArr[0] = Throwable.class;
            method = cls.getMethod("addSuppressed", clsArr);
        } catch (Throwable unused) {
            method = null;
        }
        // Falls back when Throwable.addSuppressed is not available
        strategy = method == null ? null : new TaggedDelegate(5, method);
        if (strategy == null) {
            strategy = (closeable, thrown, suppressed) -> ErrorReporter.logWarning("Suppressing exception thrown when closing " + closeable);
        }
        suppressionStrategy = strategy;
    }

    public final ArrayDeque resources = new ArrayDeque(4);
    public final ExceptionSuppressor suppressor;
    public Throwable primaryException;

    public TryCloser(ExceptionSuppressor suppressor) {
        // getClass() serves as a null check: a null suppressor throws NullPointerException here.
        suppressor.getClass();
        this.suppressor = suppressor;
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void close() {
        try {
            // Starts from primaryException when one is recorded, so close failures are suppressed
            // under it instead of replacing it.
            Throwable th = this.primaryException;
            while (true) {
                ArrayDeque arrayDeque = this.resources;
                if (arrayDeque.isEmpty()) {
                    break;
                }
                Closeable closeable = (Closeable) arrayDeque.removeFirst();
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    if (th == null) {
                        th = th2;
                    } else {
                        this.suppressor.suppress(closeable, th, th2);
                    }
                }
            }
            // When primaryException is set it is left to the caller to rethrow; only a failure
            // raised by a close call itself is thrown from here.
            if (this.primaryException != null || th == null) {
                return;
            }
            if (IOException.class.isInstance(th)) {
                throw ((Throwable) IOException.class.cast(th));
            }
            com.google.common.base.Throwables.throwIfUnchecked(th);
            ErrorReporter.report(th);
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }
}
