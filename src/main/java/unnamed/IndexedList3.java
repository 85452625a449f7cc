/*
 * A raw, random-access List that also yields another IndexedList3 through sliceFrom(int).
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList3 extends List, RandomAccess {
    IndexedList3 sliceFrom(int i);
}
