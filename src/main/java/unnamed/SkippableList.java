/*
 * Random-access list whose skip method returns another SkippableList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SkippableList extends List, RandomAccess {

    SkippableList skip(int count);
}
