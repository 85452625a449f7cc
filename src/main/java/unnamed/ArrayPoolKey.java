package unnamed;

/**
 * Lookup key for pooled arrays, matched by size and array class. Instances go back to their key
 * pool (a backend's queue of at most 20 pooled entries) through offer().
 */
public final class ArrayPoolKey implements PoolEntry
{
    public int size;
    public Class arrayClass;
    public final AbstractBackend pool;

    public ArrayPoolKey(AbstractBackend pool) { this.pool = pool; }

    @Override
    public final void offer() { pool.enqueue(this); }

    @Override
    public final String toString() { return "Key{size=" + size + "array=" + arrayClass + "}"; }

    @Override
    public final boolean equals(Object other)
    {
        boolean equals = false;
        if (other instanceof ArrayPoolKey)
        {
            ArrayPoolKey otherKey = (ArrayPoolKey) other;
            // Classes are compared by identity. hashCode uses the same two fields, so equal keys
            // hash equally.
            equals = size == otherKey.size && arrayClass == otherKey.arrayClass;
        }
        return equals;
    }

    @Override
    public final int hashCode()
    {
        int result = size;
        return 31 * result + (arrayClass != null ? arrayClass.hashCode() : 0 );
    }
}
