package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A node of the desk item tree that a change plan edits: the item, its parent and its child
 * nodes. toItem builds the item back with the children in their current order and the active
 * child index (the item's last field).
 */
public final class TreeNode3 {
    public ItemInfo item;
    public TreeNode3 parent;
    public final ArrayList<TreeNode3> children = new ArrayList<>();
    /** The index of the folder's active child. */
    public int activeIndex;

    public TreeNode3(ItemInfo item) {
        this.item = item;
        this.activeIndex = item == null ? 0 : item.rank;
    }

    /** Adds a node for every item (and, below it, its children) and indexes each by item id. */
    public void collect(List items, HashMap<Long, TreeNode3> index) {
        for (Object entry : items) {
            ItemInfo info = (ItemInfo) entry;
            TreeNode3 node = new TreeNode3(info);
            index.put(info.id, node);
            insert(node, -1);
            node.collect(info.children, index);
        }
    }

    /**
     * Makes node a child of this one at position (appended when position is out of range) and
     * returns the index it took.
     */
    public int insert(TreeNode3 node, int position) {
        node.parent = this;
        if (position < 0 || position > children.size()) {
            children.add(node);
            return children.size() - 1;
        }
        children.add(position, node);
        return position;
    }

    public ItemInfo toItem() {
        ArrayList<ItemInfo> childItems = new ArrayList<>();
        for (TreeNode3 child : children) {
            childItems.add(child.toItem());
        }
        return item.withChildren(childItems).withRank(activeIndex);
    }
}
