package unnamed;

public final class ReleaseCounter extends LogFactory
{

    public final Callback2 callback;

    public ReleaseCounter(int i, Callback2 listener)
    {
        super(i);
        callback = listener;
    }

    public final void decrementAndNotify()
    {
        synchronized (this)
        {
            level = level - 1;
        }
        int i;
        synchronized (this)
        {
            i = level;
        }
        if (i == 0)
        {
            callback.onEvent();
        }
    }
}
