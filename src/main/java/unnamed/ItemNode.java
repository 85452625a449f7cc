package unnamed;

import java.util.List;

/**
 * An item copy with the copies of its children, as a tree for backup.
 */
public final class ItemNode {
    public final ItemRecord record;
    public final List<ItemNode> children;

    public ItemNode(ItemRecord record, List<ItemNode> children) {
        this.record = record;
        this.children = children;
    }
}
