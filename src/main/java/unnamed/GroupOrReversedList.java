/*
 * Presents one of two sources as a read-only Kotlin list, chosen by mode. In mode 0 the source is
 * a CompositeHolder whose primary is a regex Matcher, and the elements are its groups, with index
 * 0 being the whole match. In mode 1 the source is a List whose elements are served in reverse
 * order without copying. Iteration uses the index-based iterators of AbstractList, which go
 * through getSize and get.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

public final class GroupOrReversedList extends kotlin.collections.AbstractList {
    public final int mode;
    public final Object source;

    @Override
    public final int getSize() {
        switch (this.mode) {
            case 0:
                // groupCount excludes group 0, hence the +1: a pattern with two capture groups
                // gives a size of 3.
                return ((Matcher) ((CompositeHolder) this.source).primary).groupCount() + 1;
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                // Every mode-0 element is a String, so any other argument, null included, cannot
                // match and is rejected before the scan.
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int i2) {
        switch (this.mode) {
            case 0:
                String group = ((Matcher) ((CompositeHolder) this.source).primary).group(i2);
                // Matcher returns null for a group that took no part in the match; it becomes an
                // empty string so the list never holds null.
                return group == null ? "" : group;
            default:
                List list = (List) this.source;
                // getLastIndex(this) is this list's size minus 1, the same as the source's; an
                // empty source gives -1, so every index fails this check.
                if (i2 < 0 || i2 > kotlin.collections.CollectionsKt.getLastIndex(this)) {
                    throw new IndexOutOfBoundsException(ConcatHelpers.buildIntString(i2, "Element index ", " must be in range [").toString() + new kotlin.ranges.IntRange(0, kotlin.collections.CollectionsKt.getLastIndex(this)) + "].");
                }
                // The index is mirrored: with three elements, get(0) reads source index 2 and
                // get(2) reads source index 0.
                return list.get((kotlin.collections.CollectionsKt.getLastIndex(this) - i2) + 0);
        }
    }

    @Override
    public int indexOf(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.mode) {
            case 1:
                return super.listIterator(0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.mode) {
            case 1:
                return super.listIterator(0);
            default:
                return super.listIterator();
        }
    }

    public GroupOrReversedList(List list) {
        super();
        this.mode = 1;
        // Calling getClass() on a null list throws NullPointerException here, at construction,
        // rather than on first access.
        list.getClass();
        this.source = list;
    }

    @Override
    public ListIterator listIterator(int i2) {
        switch (this.mode) {
            case 1:
                return super.listIterator(i2);
            default:
                return super.listIterator(i2);
        }
    }

    public GroupOrReversedList(CompositeHolder matchResultItr) {
        super();
        this.mode = 0;
        this.source = matchResultItr;
    }
}
