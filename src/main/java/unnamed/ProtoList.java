package unnamed;

import java.util.List;

/**
 * The list type of a protocol message's repeated fields.
 */
public interface ProtoList extends List {
    /** A mutable copy of this list with room for capacity elements. */
    ProtoList copyWithCapacity(int capacity);
}
