/*
 * A List with random access that adds getAt, whose return type is another IndexedList2.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList2 extends List, RandomAccess {
    IndexedList2 getAt(int i);
}
