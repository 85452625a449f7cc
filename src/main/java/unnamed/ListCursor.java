/*
 * Holds a list of items and a position. The no-argument form starts empty at position -1. hasNext
 * is true while position is below size, which includes -1 on an empty list.
 */
package unnamed;

import java.util.ArrayList;

public final class ListCursor {
    public final ArrayList items;
    public int position;

    public ListCursor() {
        this.items = new ArrayList();
        this.position = -1;
    }

    public boolean hasNext() {
        return this.position < this.items.size();
    }

    public ListCursor(ArrayList arrayList) {
        this.items = arrayList;
    }
}
