/*
 * Presents a BaseMap's values as a live collection: size, emptiness, contains, clear and removal
 * all act on the map, and iteration uses a BaseMapIterator of kind 2. Adding is refused, since a
 * value alone gives no key. Every removal calls checkIsMutable first, so a read-only map rejects
 * it even when nothing would be removed.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker
{
    public final BaseMap map;

    public MapValuesView(BaseMap map)
    {
        this.map = map;
    }

    @Override
	public final boolean add(Object e)
    {
        throw new UnsupportedOperationException();
    }

    @Override
	public final boolean addAll(Collection c)
    {
        // A null argument fails with NullPointerException before the unsupported-operation error.
        c.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
	public final void clear()
    {
        this.map.clear();
    }

    @Override
	public final boolean contains(Object value)
    {
        return this.map.containsValue(value);
    }

    @Override
	public final boolean isEmpty()
    {
        return this.map.isEmpty();
    }

    @Override
	public final Iterator iterator()
    {
        return new BaseMapIterator(this.map, 2);
    }

    @Override
	public final boolean remove(Object value)
    {
        this.map.checkIsMutable();
        // Only the one entry at the index returned is removed, even if the value occurs more than
        // once.
        int position = this.map.indexOfValue(value);
        if(position < 0)
        {
            return false;
        }
        else
        {
            this.map.removeEntryAt(position);
            return true;
        }
    }

    @Override
	public final boolean removeAll(Collection c)
    {
        c.getClass();
        this.map.checkIsMutable();
        // AbstractCollection walks the iterator and removes through it, so the removals land in
        // the map.
        return super.removeAll(c);
    }

    @Override
	public final boolean retainAll(Collection c)
    {
        c.getClass();
        this.map.checkIsMutable();
        return super.retainAll(c);
    }

    @Override
	public final int size()
    {
        return this.map.length;
    }
}
