package unnamed;

import java.util.RandomAccess;

/**
 * Declares no members; it only joins AbstractList2 with the RandomAccess markers.
 */
public abstract class RandomAccessList extends AbstractList2 implements RandomAccess, RandomAccessMarker {
}
