/*
 * Runs one unit of work, usually on a background thread, in one of two modes. Kind 8 calls the
 * loader and passes its list to the callback. Any other kind runs preTask and then mainTask, and
 * mainTask runs even when preTask throws. The kind-only constructor leaves both steps null, so for
 * any kind other than 8 they must be assigned before run is called.
 */
package unnamed;

public final class ChainedTask extends BaseTask2
{
    public final int kind;
    public BaseTask2 preTask;
    public BaseTask2 mainTask;

    public ChainedTask(BaseTask2 runnable0,
                     BaseTask2 runnable1)
    {
        // With no kind given, the kind is 0, which selects the two-step mode.
        this(0, runnable0, runnable1);
    }

    /** The steps are set afterwards through preTask and mainTask. */
    public ChainedTask(int kind)
    {
        this(kind, (BaseTask2) null, (BaseTask2) null);
    }

    public ChainedTask(int kind, BaseTask2 runnable0, BaseTask2 runnable1)
    {
        this.kind = kind;
        preTask = runnable0;
        mainTask = runnable1;
    }

    /** Kind 8: the loader's result goes to the callback. */
    public java.util.concurrent.Callable<java.util.List> loader;
    public ListCallback callback;

    public ChainedTask(int kind, java.util.concurrent.Callable<java.util.List> loader, ListCallback callback)
    {
        this(kind);
        this.loader = loader;
        this.callback = callback;
    }

    /** Runs both steps on a background thread. */
    public final void start()
    {
        ThreadUtils.runInBackground(this);
    }

    @Override
    public final void run()
    {
        if (kind == 8)
        {
            try
            {
                callback.onResult(loader.call());
            }
            catch (Exception e)
            {
                // run cannot throw checked exceptions, so a failure from the loader or the
                // callback is wrapped in an unchecked RuntimeException.
                throw new RuntimeException(e);
            }
            return;
        }
        // mainTask is read before preTask runs, so reassigning mainTask while preTask is running
        // does not change which step runs second.
        BaseTask2 second0 = mainTask;
        try
        {
            BaseTask2 runnable0 = preTask;
            runnable0.run();
        }
        finally
        {
            // This runs in a finally block. If both steps throw, the exception from mainTask
            // replaces the one from preTask.
            second0.run();
        }
    }
}
