/*
 * Builds a Handler on a given looper whose messages are asynchronous. On API 28 and up it calls
 * Handler.createAsync by reflection. Below that it uses the (Looper, Callback, boolean)
 * constructor, and falls back to a plain Handler if that constructor is missing. The static
 * initializer tries this once on the main looper at class load and catches any failure.
 * Reflection's checked exceptions leave createAsyncHandler unchecked through sneakyThrow.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class AndroidHandlers {
    private static volatile Choreographer choreographer;

    public static final Handler createAsyncHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28+ exposes Handler.createAsync
                Object newHandlerAsyncInvocation =
                        Handler.class
                                .getDeclaredMethod("createAsync", new Class[] {Looper.class})
                                .invoke(null, looper);
                return (Handler) newHandlerAsyncInvocation;
            }
            Constructor<Handler> constructor;
            try {
                // older versions: the (Looper, Callback, boolean async) constructor
                constructor =
                        Handler.class.getDeclaredConstructor(
                                Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
            // Passing Boolean.TRUE as the third argument marks the handler async, so its messages
            // are not held back by synchronization barriers on the looper.
            return constructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable throwable) {
            // Whatever was caught propagates unchanged and undeclared, for example an
            // InvocationTargetException from invoke or an InstantiationException from newInstance.
            throw sneakyThrow(throwable);
        }
    }

    static {
        Object job;

        try {
            job = new MainThreadHandler(createAsyncHandler(Looper.getMainLooper()), false);

        } catch (Throwable throwable) {
            job = new HandlerCreationError(throwable);
        }

        MainThreadHandler mainHandler = (MainThreadHandler) (job instanceof HandlerCreationError ? null : job);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked throwable is thrown without a throws
        // clause. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
