/*
 * Owns a fixed pool of four threads made by NamedThreadFactory2, a lock object and a volatile
 * Handler field. It also offers a factory for asynchronous Handlers: from API 28 it uses
 * AsyncHandlers. Below that it reflectively calls Handler's non-public (Looper, Callback, boolean)
 * constructor, and uses a plain Handler if reflection fails.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerExecutor2 extends ArgbUtils {
	public final Object lock = new Object();
	public volatile Handler handler;

	public final ExecutorService executor;

	public HandlerExecutor2() {
		this.executor = Executors.newFixedThreadPool(4, new NamedThreadFactory2(0));
	}

	public static Handler createHandler(Looper looper) {

		if (Build.VERSION.SDK_INT >= 28)
			return AsyncHandlers.createHandler(looper);
		try {
			Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(new Class<?>[]{Looper.class,
					Handler.Callback.class, boolean.class});
			// The final true asks for an asynchronous handler, whose messages are not held back by
			// sync barriers.
			return constructor.newInstance(looper, null, true);

		} catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
			// fall back to a plain handler
		} catch (InvocationTargetException e) {
		}

		// Also reached when the reflected constructor itself throws; this handler is synchronous.
		return new Handler(looper);

	}

}
