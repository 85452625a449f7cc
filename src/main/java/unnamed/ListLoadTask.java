package unnamed;

/**
 * One list load: the listener told of the result and the key it was requested under, so the
 * listener can tell which request an answer belongs to (MultiTaskRunnable2 10 delivers it on the
 * main thread).
 */
public final class ListLoadTask {
    public final ListLoadListener listener;
    public final Object requestKey;

    public ListLoadTask(ListLoadListener listener, Object requestKey) {
        this.listener = listener;
        this.requestKey = requestKey;
    }
}
