package unnamed;

public final class WaiterNode
{

    /**
     * Binds the node to the thread that creates it.
     */
    public WaiterNode()
    {
        Thread thread = Thread.currentThread();
        FutureState.atomicHelper.putThread(this, thread);
    }

    /**
     * Records no thread; used only for the shared sentinel.
     */
    public WaiterNode(int i)
    {
    }

    public static final WaiterNode sentinel = new WaiterNode(0);
    public volatile Thread waiterThread;
    public volatile WaiterNode waiterWaiters;

}
