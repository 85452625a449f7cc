/*
 * Reads and replaces list-valued fields of an object through Unsafe at a raw field offset.
 * mutableListFor makes sure the field holds a growable list before writes, zeroField freezes the
 * field's list in place or swaps in a read-only view, and putObject merges one object's list into
 * another's.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends MemoryAccessor {
    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * An empty field is replaced by a new list of capacity i, whatever it held. Unmodifiable or
     * read-only lists are copied with capacity size + i, e.g. 3 items and i 10 give 13;
     * PrimitiveCollection lists that are SliceableList and not flagged mutable are copied through
     * removeAt; any other list is returned as is. The field must hold a non-null list.
     */
    public static List mutableListFor(int i, long j, Object obj) {
        List list = (List) UnsafeAccess.UNSAFE.getObject(obj, j);
        if (list.isEmpty()) {
            List mutableList = list instanceof LazyList ? new LazyStringList(i) : ((list instanceof PrimitiveCollection) && (list instanceof SliceableList)) ? ((SliceableList) list).removeAt(i) : new ArrayList(i);
            UnsafeAccess.UNSAFE.putObject(obj, j, mutableList);
            return mutableList;
        }
        Class<?> cls = unmodifiableListClass;
        Class<?> cls2 = list.getClass();
        if (cls.isAssignableFrom(cls2)) {
            ArrayList arrayList2 = new ArrayList(list.size() + i);
            arrayList2.addAll(list);
            UnsafeAccess.UNSAFE.putObject(obj, j, arrayList2);
            return arrayList2;
        } else if (list instanceof ReadOnlyStringList) {
            ReadOnlyStringList readOnlyList = (ReadOnlyStringList) list;
            LazyStringList lazyStringList = new LazyStringList(readOnlyList.size() + i);
            lazyStringList.addAll(readOnlyList);
            UnsafeAccess.UNSAFE.putObject(obj, j, lazyStringList);
            return lazyStringList;
        } else if ((list instanceof PrimitiveCollection) && (list instanceof SliceableList)) {
            SliceableList sliceableList = (SliceableList) list;
            BaseProtoList protoList = (BaseProtoList) sliceableList;
            if (!protoList.mutable) {
                SliceableList removeAt = sliceableList.removeAt(list.size() + i);
                UnsafeAccess.UNSAFE.putObject(obj, j, removeAt);
                return removeAt;
            }
            return list;
        } else {
            return list;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void zeroField(Object obj, long j) {
        List unmodifiableList;
        List list = (List) UnsafeAccess.UNSAFE.getObject(obj, j);
        if (list instanceof LazyList) {
            unmodifiableList = ((LazyList) list).unmodifiableView();
        } else {
            Class<?> cls = unmodifiableListClass;
            Class<?> cls2 = list.getClass();
            // An already unmodifiable list needs nothing; SliceableList primitive lists are frozen
            // by clearing their mutable flag rather than wrapped.
            if (cls.isAssignableFrom(cls2)) {
                return;
            }
            if ((list instanceof PrimitiveCollection) && (list instanceof SliceableList)) {
                BaseProtoList protoList = (BaseProtoList) ((SliceableList) list);
                if (protoList.mutable) {
                    protoList.mutable = false;
                    return;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        UnsafeAccess.UNSAFE.putObject(obj, j, unmodifiableList);
    }

    @Override // unnamed.MemoryAccessor
    public final void putObject(long j, Object obj, Object obj2) {
        // Source list comes from obj2; the capacity hint for the target equals its size.
        List list = (List) UnsafeAccess.UNSAFE.getObject(obj2, j);
        List mutableListFor = mutableListFor(list.size(), j, obj);
        int size = mutableListFor.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            mutableListFor.addAll(list);
        }
        // When the target was empty the field ends up pointing at the source list object itself,
        // not a copy; otherwise the target holds its old items followed by the source's.
        if (size > 0) {
            list = mutableListFor;
        }
        UnsafeAccess.UNSAFE.putObject(obj, j, list);
    }

    @Override // unnamed.MemoryAccessor
    public final List getList(Object obj, long j) {
        // Capacity hint of 10 is used when an empty field is replaced.
        return mutableListFor(10, j, obj);
    }
}
