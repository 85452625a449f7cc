package unnamed;

import java.util.Comparator;

/**
 * A node of a persistent left-leaning red-black tree. Updates never change a node: insert, remove
 * and copy return new nodes and share the untouched subtrees. Colours: 1 red, 2 black, 0 keeps the
 * node's own colour. Null children passed to copy keep the node's own children.
 */
public interface RbTreeNode {
    int RED = 1;
    int BLACK = 2;

    Object getKey();

    Object getValue();

    boolean isEmpty();

    boolean isRed();

    RbTreeNode getLeft();

    RbTreeNode getRight();

    RbTreeNode getMin();

    RbTreeNode getMax();

    int size();

    RbTreeNode insert(Object key, Object value, Comparator comparator);

    RbTreeNode remove(Object key, Comparator comparator);

    RbTreeNode copy(int color, RbTreeNode left, RbTreeNode right);
}
