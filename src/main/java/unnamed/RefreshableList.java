/*
 * A List that can also refresh itself and expose a list view and its raw items.
 */
package unnamed;

import java.util.List;

public interface RefreshableList extends List {
    void refresh();

    List asList();

    Object getRawItems();
}
