/*
 * Wraps a raw ArrayList together with a kind number. Three methods read the one list as different
 * element types: addEntry appends strings, findResolver casts to ResolverEntry, and findNearest
 * returns a ShrinkTarget. An instance should therefore hold only the element type of the methods
 * used on it, or the casts fail. kind sets the starting capacity and whether toString prints the
 * entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Optional;
import java.util.stream.Stream;

public final class EntryList {

    public final ArrayList entries;
    public final int kind;

    /**
     * Kind 0 uses the given list itself and does not copy it.
     */
    public EntryList(ArrayList list) {
        this.kind = 0;
        this.entries = list;
    }

    /**
     * Kinds 2 to 5 start with the default capacity; every other kind, including 0 and 1, starts
     * with room for 20.
     */
    public EntryList(int i) {
        this.kind = i;

        ArrayList list;
        switch (i) {
            case 2:
                list = new ArrayList();
                break;
            case 3:
                list = new ArrayList();
                break;
            case 4:
                list = new ArrayList();
                break;
            case 5:
                list = new ArrayList();
                break;
            default:
                list = new ArrayList(20);
                break;
        }
        this.entries = list;
    }

    /**
     * For example, addEntry(3, "x") appends the string "x=3".
     */
    public void addEntry(Object value, String name) {
        String newValue = name + "=" + value;
        this.entries.add(newValue);
    }

    /**
     * Entries are checked in list order, so the first entry whose type is t or a supertype of t
     * wins; the method returns null when no entry matches. It locks on this instance.
     */
    public ValueResolver findResolver(Class t) {
        synchronized (this) {
            ArrayList entries = this.entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                ResolverEntry entry = (ResolverEntry) entries.get(i);
                Class keyType = entry.type;
                boolean assignable = keyType.isAssignableFrom(t);
                if (assignable)
                    return entry.resolver;

            }
            return null;
        }
    }

    /**
     * Elements must pass both ShrinkPredicate(0) and RangePredicate(x, y). The method returns the
     * smallest by DistanceComparator(x, y), or null when none pass.
     */
    public ShrinkTarget findNearest(float x, float y) {
        Stream stream = entries.stream();
        stream = stream.filter(new ShrinkPredicate(0));
        stream = stream.filter(new RangePredicate(x, y));
        Optional resolved = stream.min(new DistanceComparator(x, y));
        return (ShrinkTarget) resolved.orElse(null);
    }

    @Override
    public String toString() {
        // Only kind 4 prints the list contents; the other kinds use Object's default string.
        switch (this.kind) {
            case 4:
                return entries.toString();
            default:
                return super.toString();
        }
    }
}
