/*
 * Declares a node that holds TreeNodeItem children, with checks for adding and removing, a
 * membership test, an emptiness test and a way to reach the root.
 */
package unnamed;

public interface TreeNode2 {
    void addChild(TreeNodeItem item);

    boolean canAdd(TreeNodeItem item);

    boolean canRemove(TreeNodeItem item);

    TreeNode2 getRoot();

    boolean hasChild(TreeNodeItem item);

    boolean isEmpty();

    void removeChild(TreeNodeItem item);
}
