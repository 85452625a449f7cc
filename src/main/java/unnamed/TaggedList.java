/*
 * A List that also exposes one extra object through getTag.
 */
package unnamed;

import java.util.List;

public interface TaggedList extends List {
    Object getTag();
}
