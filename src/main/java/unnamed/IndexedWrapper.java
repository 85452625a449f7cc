package unnamed;

public final class IndexedWrapper extends android.util.LruCache
{
    /**
     * Adds no behavior. The capacity goes unchanged to LruCache.
     */
    public IndexedWrapper(int capacity)
    {
        super(capacity);
    }
}
