package unnamed;

import java.util.Arrays;

/** Collects elements for an immutable collection; the base builds an immutable list in add order. */
public class SortedSetBuilder {
    public Object[] contents;
    public int size;
    /** Set once the array has been handed to a built collection, so the next add copies it. */
    public boolean forceCopy;

    public SortedSetBuilder(int initialCapacity) {
        LauncherUtils4.checkNonNegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    /** New capacity for an array that must hold minCapacity: grows by half plus one, at least to minCapacity. */
    public static int grownCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    public SortedSetBuilder add(Object element) {
        if (element == null) {
            throw new NullPointerException("at index " + size);
        }
        int minCapacity = size + 1;
        if (contents.length < minCapacity) {
            contents = Arrays.copyOf(contents, grownCapacity(contents.length, minCapacity));
            forceCopy = false;
        } else if (forceCopy) {
            contents = contents.clone();
            forceCopy = false;
        }
        contents[size++] = element;
        return this;
    }

    public ImmutableList build() {
        forceCopy = true;
        return ImmutableList.create(size, contents);
    }
}
