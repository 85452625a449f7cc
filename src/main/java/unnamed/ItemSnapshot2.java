/*
 * Pairs an owning entity with a shallow copy of an item list, so later changes to the source list
 * do not alter the snapshot.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSnapshot2 {
    public final LauncherItemEntity owner;
    public final ArrayList items;

    public ItemSnapshot2(LauncherItemEntity homeMetadata, ArrayList arrayList) {
        this.owner = homeMetadata;
        this.items = new ArrayList(arrayList);
    }
}
