/*
 * A List that also exposes one item and a separate list of children.
 */
package unnamed;

import java.util.List;

public interface NestedList extends List {
    Object getItem();

    List getChildren();
}
