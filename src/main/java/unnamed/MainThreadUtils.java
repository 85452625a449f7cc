/*
 * Main-thread helpers: a handler bound to the main looper, a shared RenderDelegate, and a check
 * that passes an error to ErrorReporter when called from another thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadUtils
{

    public MainThreadUtils()
    {
    }

    public static void checkMainThread()
    {
        // A thread without a looper gets null from myLooper, which also fails this comparison.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            ErrorReporter.reportError("Method must be call on main thread.");
        }
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final RenderDelegate renderDelegate = new RenderDelegate();
}
