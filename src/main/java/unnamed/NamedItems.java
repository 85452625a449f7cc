/*
 * Pairs a title with a list of items, both fixed at construction.
 */
package unnamed;

import java.util.List;

public final class NamedItems {

    public final String title;
    public final List items;

    public NamedItems(String title, List items) {
        this.title = title;
        this.items = items;
    }

}
