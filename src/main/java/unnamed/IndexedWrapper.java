package unnamed;

public final class IndexedWrapper extends LruCache2
{
    /**
     * Adds no behavior. The capacity goes unchanged to LruCache2.
     */
    public IndexedWrapper(int capacity)
    {
        super(capacity);
    }
}
