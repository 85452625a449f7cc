/*
 * A list plus a position index; hasNext stays true while the index is below the list size.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCursor {
    public final ArrayList items;
    public int position;

    public ItemCursor() {
        this.items = new ArrayList();
        // Starts before the first item, while the list-taking constructor leaves position at 0.
        this.position = -1;
    }

    public ItemCursor(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final boolean hasNext() {
        return this.position < this.items.size();
    }
}
