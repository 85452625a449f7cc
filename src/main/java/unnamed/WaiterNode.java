package unnamed;

public final class WaiterNode
{

    /**
     * Binds the node to the thread that creates it.
     */
    public WaiterNode()
    {
        Thread thread = Thread.currentThread();
        // The atomic helper's putThread is a lazy write of waiterThread; in the constructor a plain one is the same.
        waiterThread = thread;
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
