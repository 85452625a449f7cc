/*
 * Builds Handlers whose messages are asynchronous, so synchronization barriers on the looper do
 * not hold them back. On API 28 and later it calls Handler.createAsync through reflection. Below
 * that it looks up the hidden three-argument constructor and passes true for the async flag.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class AsyncHandlers
{
	private static volatile Choreographer choreographer;

	static
	{
		Object result;
		try
		{
			result = new HandlerDispatcher(createHandler(Looper.getMainLooper()), false);
		}
		catch (Throwable e)
		{
			result = new HandlerCreationError(e);
		}
		HandlerDispatcher dispatcher = (HandlerDispatcher)(result instanceof HandlerCreationError ? null : result);
	}

	public static final Handler createHandler(Looper looper)
	{
		try
		{
			if (Build.VERSION.SDK_INT >= 28)
			{
				Class<?>[] parameterTypes = new Class[1];
				parameterTypes[0] = Looper.class;
				Method createAsyncMethod = Handler.class.getDeclaredMethod("createAsync", parameterTypes);
				Object result = createAsyncMethod.invoke(null, looper);
				return (Handler)result;
			}
			Object arg = Boolean.TRUE;
			Constructor<Handler> constructor;
			try
			{
				constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
			}
			catch (NoSuchMethodException e)
			{
				// Older platforms without the hidden constructor get a plain, synchronous Handler
				// instead of a failure.
				return new Handler(looper);
			}
			return constructor.newInstance(looper, null, arg);
		}
		catch (Throwable t)
		{
			// Every reflection failure escapes unchanged and unchecked, so createHandler needs no
			// throws clause.
			throw rethrowUnchecked(t);
		}
	}

	// Rethrows the throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
