/*
 * Map key pairing an IndexedTuple with a name. Owners compare by identity and names by equals, and
 * hashCode uses identityHashCode to match, so two keys with equal names but different owner
 * objects never count as equal.
 */
package unnamed;

public final class CacheKey2
{
    public final IndexedTuple owner;
    public final String name;

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof CacheKey2 && this.owner == ((CacheKey2)o).owner && this.name.equals(((CacheKey2)o).name));
    }
    
    @Override
    public final int hashCode() {
        return System.identityHashCode(this.owner) * 31 + this.name.hashCode();
    }
    
    public CacheKey2(final IndexedTuple owner, final String name) {
        this.owner = owner;
        this.name = name;
    }
}
