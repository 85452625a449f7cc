package unnamed;

import java.util.List;

/**
 * A list of message fields that may be frozen: withCapacity gives a mutable copy with room for
 * at least the given number of elements.
 */
public interface GrowableList extends List {
    GrowableList withCapacity(int capacity);
}
