package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The live entry set of a map, reading and removing through it. Kind 0 is an ArrayMap2 (entries
 * by index, setValue writes back); kind 3 is a SortedArrayMap (its sorted slots first, then the
 * overflow entries).
 */
public final class EntrySetView extends AbstractSet {
    public final int kind;
    public final Object map;

    public EntrySetView(int kind, Object map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((ArrayMap2) map).size();
            default:
                return ((SortedArrayMap) map).size();
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((ArrayMap2) map).clear();
                return;
            default:
                ((SortedArrayMap) map).clear();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new ArrayMapIterator((ArrayMap2) map);
            default:
                return new SortedMapIterator((SortedArrayMap) map);
        }
    }

    /** Walks an ArrayMap2 by index; remove takes out the entry last returned. */
    public static final class ArrayMapIterator implements Iterator {
        public final ArrayMap2 owner;
        public int index = -1;
        public boolean removable;

        public ArrayMapIterator(ArrayMap2 owner) {
            this.owner = owner;
        }

        @Override
        public boolean hasNext() {
            return index + 1 < owner.size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            index++;
            removable = true;
            final int position = index;
            final Object key = owner.keyAt(position);
            return new Map.Entry() {
                @Override
                public Object getKey() {
                    return key;
                }

                @Override
                public Object getValue() {
                    return owner.valueAt(position);
                }

                @Override
                public Object setValue(Object value) {
                    return owner.setValueAt(position, value);
                }

                @Override
                public boolean equals(Object other) {
                    if (!(other instanceof Map.Entry)) {
                        return false;
                    }
                    Map.Entry entry = (Map.Entry) other;
                    return java.util.Objects.equals(key, entry.getKey())
                            && java.util.Objects.equals(getValue(), entry.getValue());
                }

                @Override
                public int hashCode() {
                    Object value = getValue();
                    return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
                }

                @Override
                public String toString() {
                    return key + "=" + getValue();
                }
            };
        }

        @Override
        public void remove() {
            if (!removable) {
                throw new IllegalStateException();
            }
            owner.removeAt(index);
            index--;
            removable = false;
        }
    }

    /** The sorted slots of a SortedArrayMap, then its overflow entries. */
    public static final class SortedMapIterator implements Iterator {
        public final SortedArrayMap owner;
        public int position = -1;
        public boolean removable;
        public Iterator overflowIterator;

        public SortedMapIterator(SortedArrayMap owner) {
            this.owner = owner;
        }

        public final Iterator overflow() {
            if (overflowIterator == null) {
                overflowIterator = owner.overflowEntries().iterator();
            }
            return overflowIterator;
        }

        @Override
        public boolean hasNext() {
            return position + 1 < owner.size || overflow().hasNext();
        }

        @Override
        public Object next() {
            removable = true;
            position++;
            if (position < owner.size) {
                return owner.entries[position];
            }
            return overflow().next();
        }

        @Override
        public void remove() {
            if (!removable) {
                throw new IllegalStateException();
            }
            removable = false;
            owner.checkMutable();
            if (position < owner.size) {
                owner.removeAt(position);
                position--;
            } else {
                overflow().remove();
            }
        }
    }
}
