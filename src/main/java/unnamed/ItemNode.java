package unnamed;

import java.util.ArrayList;

/** A copied item record and the nodes of its children (AppUtils6.buildTree). */
public final class ItemNode {
    public final ItemRecord record;
    public final ArrayList children;

    public ItemNode(ItemRecord record, ArrayList children) {
        this.record = record;
        this.children = children;
    }
}
