/*
 * Counts down from a level set at construction and fires the callback when a decrement reaches
 * exactly zero.
 */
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
        int i;
        synchronized (this)
        {
            level = level - 1;
            i = level;
        }
        // The test uses the value captured under the lock, and the callback runs outside it.
        if (i == 0)
        {
            callback.onEvent();
        }
    }
}
