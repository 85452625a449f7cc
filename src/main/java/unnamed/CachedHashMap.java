/*
 * BaseMap that caches its hashCode: the first call stores super.hashCode(), and each overridden
 * mutator (clear, put, h, g, j) resets the cache to 0 before delegating, so the next call
 * recomputes.
 */
package unnamed;

public final class CachedHashMap extends BaseMap
{
    public int cachedHash;
    
    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }
    
    @Override
    public final int hashCode() {
        // Zero means "not computed", so a map whose real hash is 0 is recomputed on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }
    
    @Override
    public final Object h(final int n) {
        this.cachedHash = 0;
        return super.h(n);
    }
    
    @Override
    public final void g(final BaseMap baseMap) {
        this.cachedHash = 0;
        super.g(baseMap);
    }
    
    @Override
    public final Object put(final Object o, final Object o2) {
        this.cachedHash = 0;
        return super.put(o, o2);
    }
    
    @Override
    public final Object j(final int n, final Object o) {
        this.cachedHash = 0;
        return super.j(n, o);
    }
    
    public CachedHashMap(final int n) {
        super(n);
    }
}
