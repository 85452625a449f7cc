/*
 * List of strings whose entries may be stored as String, ByteSequence or byte[] and are decoded as
 * UTF-8 when read. get replaces an entry with its decoded String only when the bytes are valid
 * UTF-8, so invalid bytes stay available in raw form through getRaw. Mutating methods call
 * ensureMutable first. The no-argument constructor gives an immutable empty list; the others give
 * a mutable list over a given or new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArray extends MutableListBase implements RawStringList, RandomAccess {
    static {
        new LazyStringArray();
    }

    public final List list;

    public LazyStringArray(int initialCapacity) {
        this(new ArrayList(initialCapacity));
    }

    public LazyStringArray(ArrayList list) {
        super(true);
        this.list = list;
    }

    public LazyStringArray() {
        super(false);
        this.list = Collections.EMPTY_LIST;
    }

    @Override
    public final void add(int index, Object element) {
        String s = (String) element;
        ensureMutable();
        list.add(index, s);
        modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        // Another RawStringList is copied by its raw entries, so byte entries are not decoded
        // during the copy.
        ensureMutable();
        Collection valuesToAdd;
        if (c instanceof RawStringList) {
            RawStringList lazyCollection = (RawStringList) c;
            valuesToAdd = lazyCollection.asUnmodifiableList();
        } else {
            valuesToAdd = c;
        }
        boolean ret = list.addAll(index, valuesToAdd);
        modCount++;
        return ret;
    }

    @Override
    public final boolean addAll(Collection c) {
        return addAll(list.size(), c);
    }

    @Override
    public final void clear() {
        ensureMutable();
        list.clear();
        modCount++;
    }

    @Override
    public final Object get(int index) {
        List list = this.list;
        Object o = list.get(index);
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteSequence) {
            ByteSequence bs = (ByteSequence) o;
            String s = bs.toStringUtf8();
            boolean isUtf8 = bs.isValidUtf8();

            // Invalid UTF-8 is still decoded for the caller but is not cached, so the original
            // bytes are kept.
            if (isUtf8) {
                list.set(index, s);
            }
            return s;
        } else {
            byte[] ba = (byte[]) o;
            String s = new String(ba, Encodings.UTF_8);
            boolean isUtf8 = Utf8Utils.decoder.isValidUtf8Range(ba, 0, ba.length);
            if (isUtf8) {
                list.set(index, s);
            }
            return s;
        }
    }

    @Override
    public final Object getRaw(int index) {
        return list.get(index);
    }

    @Override
    public final RawStringList getReadOnlyView() {
        // An immutable list serves as its own read-only view; a mutable one is wrapped.
        if (mutable) {
            return new ReadOnlyStringListView(this);
        } else {
            return this;
        }
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(list);
    }

    @Override
    public final void addByteString(ByteSequence element) {
        ensureMutable();
        list.add(element);
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object old = list.remove(index);
        modCount++;
        // The removed entry is decoded for the caller; nothing is cached, since it is no longer in
        // the list.
        return asString(old);
    }

    @Override
    public final Object set(int index, Object element) {
        String s = (String) element;
        ensureMutable();
        Object o = list.set(index, s);
        return asString(o);
    }

    /**
     * Decodes without checking UTF-8 validity and, unlike get, never stores the result.
     */
    private static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteSequence) {
            ByteSequence bs = (ByteSequence) o;
            return bs.toStringUtf8();
        } else {
            byte[] ba = (byte[]) o;
            return new String(ba, Encodings.UTF_8);
        }
    }

    @Override
    public final SliceableList mutableCopyWithCapacity(int capacity) {
        List list = this.list;
        // A capacity below the current size fails: with 3 entries and capacity 2, DebugLog.fail
        // runs and null is returned.
        if (capacity < list.size()) {
            DebugLog.fail();
            return null;
        }
        ArrayList arrayList = new ArrayList(capacity);
        // Raw entries are copied as they are, without decoding, into a separate mutable list.
        arrayList.addAll(list);
        return new LazyStringArray(arrayList);
    }

    @Override
    public final int size() {
        return list.size();
    }
}
