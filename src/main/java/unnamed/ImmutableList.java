/*
 * Base for read-only random-access lists. Search, equality, hashing, copying, iteration, sub-lists
 * and reversal are all built on size() and get(i). The static factories pass arrays through
 * LauncherBackupUtils.checkNonNullArgs and wrap them in ArrayImmutableList, returning the shared
 * EMPTY list for size zero. Every mutator throws UnsupportedOperationException. Serialization
 * writes a SerializedForm in place of the list, and readObject refuses a direct read.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An immutable {@link List}; every mutating method throws {@link UnsupportedOperationException}.
 */
public abstract class ImmutableList
        extends ReadOnlyCollection implements List, RandomAccess
{

    /**
     * Shared iterator handed out by listIterator for every empty list, so empty lists allocate no
     * iterator.
     */
    public static final ListWindow EMPTY_ITERATOR =
            new ListWindow(ArrayImmutableList.EMPTY, 0);

    public static SortedSetBuilder builder2()
    {
        return new SortedSetBuilder(4);
    }

    public static ArrayImmutableList create(int size, Object[] contents)
    {
        // Size 0 returns the shared EMPTY instance and ignores contents.
        if (size == 0)
        {
            return ArrayImmutableList.EMPTY;
        }

        return new ArrayImmutableList(size, contents);
    }

    public static ImmutableList copyFromCollection(Collection src)
    {
        if (src instanceof ReadOnlyCollection)
        {
            // A read-only collection is first asked for its list form through builder(); an
            // ImmutableList returns itself there. If that list is a partial view of another list,
            // its elements are copied into a fresh array-backed list instead of returning the
            // view.
            ImmutableList cpf = ((ReadOnlyCollection) src).builder();

            if (cpf.isPartialView())
            {
                Object[] array = cpf.toArray(EMPTY_ARRAY);

                cpf = create(array.length, array);
            }

            return cpf;
        }

        // Any other collection is snapshotted with toArray, and the array is checked before it is
        // wrapped.
        Object[] array = src.toArray();

        LauncherBackupUtils.checkNonNullArgs(array.length, array);

        return create(array.length, array);
    }

    public static ImmutableList copyOf(Iterable options)
    {
        if (options instanceof Collection)
        {
            return copyFromCollection((Collection) options);
        }

        Iterator it = options.iterator();

        // For a non-collection Iterable, an empty source gives EMPTY and a single element gives a
        // one-element list. Only longer sources go through SortedSetBuilder, which starts with
        // capacity 4.
        if (!it.hasNext())
        {
            return ArrayImmutableList.EMPTY;
        }

        Object first = it.next();

        if (!it.hasNext())
        {
            Object[] array = {first};

            LauncherBackupUtils.checkNonNullArgs(1, array);

            return create(1, array);
        }

        SortedSetBuilder builder = new SortedSetBuilder(4);

        builder.add(first);

        while (it.hasNext())
        {
            builder.add(it.next());
        }

        return builder.build();
    }

    @Override
    public final void add(int index, Object element)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection elements)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableList builder()
    {
        return this;
    }

    @Override
    public int copyIntoArray(Object[] dst)
    {
        // dst must hold at least size() slots. The return value is the number of elements written.
        int size = size();

        for (int i = 0; i < size; i++)
        {
            dst[i] = get(i);
        }

        return size;
    }

    @Override
    public boolean contains(Object o)
    {
        return indexOf(o) >= 0;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof List))
        {
            return false;
        }

        List that = (List) obj;

        int size = size();

        if (size != that.size())
        {
            return false;
        }

        // Sizes already match, so a random-access list is compared index by index. Other lists are
        // walked with two iterators, and the other iterator must end at the same point.
        if (that instanceof RandomAccess)
        {
            for (int i = 0; i < size; i++)
            {
                if (!ContextChecks.equal(get(i), that.get(i)))
                {
                    return false;
                }
            }

            return true;
        }

        Iterator it1 = this.iterator();
        Iterator it2 = that.iterator();

        while (it1.hasNext())
        {
            if (!it2.hasNext() ||
                !ContextChecks.equal(it1.next(), it2.next()))
            {
                return false;
            }
        }

        return !it2.hasNext();
    }

    @Override
    public final int hashCode()
    {
        int size = size();

        int hashCode = 1;

        for (int i = 0; i < size; i++)
        {
            // Uses the List.hashCode formula, so equal lists hash alike across List types: [a, b]
            // gives 31*(31+a.hashCode())+b.hashCode(). Every element must be non-null for hashCode
            // to be called on it.
            hashCode = 31 * hashCode + get(i).hashCode();
            hashCode = ~~hashCode;
        }

        return hashCode;
    }

    @Override
    public int indexOf(Object o)
    {
        // null is never searched for and always gives -1.
        if (o == null)
        {
            return -1;
        }

        int size = size();

        for (int i = 0; i < size; i++)
        {
            if (o.equals(get(i)))
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Iterator iterator()
    {
        return listIterator(0);
    }

    @Override
    public final Iterator internalIterator()
    {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object o)
    {
        if (o == null)
        {
            return -1;
        }

        for (int i = size() - 1; i >= 0; i--)
        {
            if (o.equals(get(i)))
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public ListIterator listIterator()
    {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ListWindow listIterator(int index)
    {
        // The index is checked before the empty shortcut, so an empty list still has its index
        // validated.
        WallpaperColorUtils.requirePositionIndex(index, size());

        if (isEmpty())
        {
            return EMPTY_ITERATOR;
        }

        return new ListWindow(this, index);
    }

    /**
     * Returns an immutable list of the elements in reverse order.
     */
    public ImmutableList reverse()
    {
        // A list of 0 or 1 elements is its own reverse.
        if (size() <= 1)
        {
            return this;
        }

        return new ReversedImmutableList(this);
    }

    /**
     * Replaces this list with its serialized form on serialization.
     */
    @Override
    public Object writeReplace()
    {
        // The elements are snapshotted into an array for the serialized form.
        return new SerializedForm(toArray(EMPTY_ARRAY));
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex)
    {
        WallpaperColorUtils.requireRangeIndices(fromIndex, toIndex, size());

        // On a 5-element list: subList(0,5) returns this list, subList(2,2) returns EMPTY, and
        // subList(1,4) returns a SubList that starts at 1 and holds 3 elements.
        int len = toIndex - fromIndex;

        if (len == size())
        {
            return this;
        }

        if (len == 0)
        {
            return ArrayImmutableList.EMPTY;
        }

        return new SubList(this, fromIndex, len);
    }

    public static ArrayImmutableList of(Object e1, Object e2)
    {
        Object[] array = {e1, e2};

        LauncherBackupUtils.checkNonNullArgs(2, array);

        return create(2, array);
    }

    /**
     * Direct deserialization is refused; lists must be restored from the SerializedForm written by
     * writeReplace.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException
    {
        throw new InvalidObjectException("Use SerializedForm");
    }

}
