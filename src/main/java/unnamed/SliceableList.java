/*
 * A random-access list whose removeAt returns a SliceableList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableList extends List, RandomAccess {
    SliceableList removeAt(int index);
}
