package unnamed;

import java.util.Comparator;

/**
 * A node with a key and a value: the common part of RedTreeNode and BlackTreeNode. Holds the
 * insert, remove and rebalancing steps of the left-leaning red-black tree; a subclass gives its
 * colour and how it copies itself.
 */
public abstract class RbTreeBuilder implements RbTreeNode {
    public final Object key;
    public final Object value;
    public RbTreeNode left;
    public final RbTreeNode right;

    public RbTreeBuilder(Object key, Object value, RbTreeNode left, RbTreeNode right) {
        this.key = key;
        this.value = value;
        this.left = left == null ? EmptyNode.INSTANCE_6 : left;
        this.right = right == null ? EmptyNode.INSTANCE_6 : right;
    }

    /** Same colour; null arguments keep this node's key, value or children. */
    public abstract RbTreeBuilder copy(Object key, Object value, RbTreeNode left, RbTreeNode right);

    public abstract int getColor();

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public RbTreeNode getLeft() {
        return left;
    }

    @Override
    public RbTreeNode getRight() {
        return right;
    }

    @Override
    public RbTreeNode getMin() {
        return left.isEmpty() ? this : left.getMin();
    }

    @Override
    public RbTreeNode getMax() {
        return right.isEmpty() ? this : right.getMax();
    }

    /**
     * Used while a tree is built bottom-up from sorted keys (SharedState.addNode): each spine node
     * takes the next one as its left child before the tree is handed out.
     */
    public void attach(RbTreeBuilder node) {
        this.left = node;
    }

    @Override
    public RbTreeNode copy(int color, RbTreeNode left, RbTreeNode right) {
        return rebuild(color, left, right);
    }

    /** A copy in the given colour (0 keeps this node's colour) with the given children. */
    public RbTreeBuilder rebuild(int color, RbTreeNode left, RbTreeNode right) {
        RbTreeNode l = left == null ? this.left : left;
        RbTreeNode r = right == null ? this.right : right;
        int c = color == 0 ? getColor() : color;
        if (c == RED) {
            return new RedTreeNode(key, value, l, r);
        }
        return new BlackTreeNode(key, value, l, r);
    }

    @Override
    public RbTreeNode insert(Object key, Object value, Comparator comparator) {
        int cmp = comparator.compare(key, this.key);
        RbTreeBuilder node;
        if (cmp < 0) {
            node = copy(null, null, left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            node = copy(key, value, null, null);
        } else {
            node = copy(null, null, null, right.insert(key, value, comparator));
        }
        return node.fixUp();
    }

    @Override
    public RbTreeNode remove(Object key, Comparator comparator) {
        RbTreeBuilder node = this;
        if (comparator.compare(key, node.key) < 0) {
            if (!node.left.isEmpty() && !node.left.isRed() && !node.left.getLeft().isRed()) {
                node = node.moveRedLeft();
            }
            node = node.copy(null, null, node.left.remove(key, comparator), null);
        } else {
            if (node.left.isRed()) {
                node = node.rotateRight();
            }
            if (!node.right.isEmpty() && !node.right.isRed() && !node.right.getLeft().isRed()) {
                node = node.moveRedRight();
            }
            if (comparator.compare(key, node.key) == 0) {
                if (node.right.isEmpty()) {
                    return EmptyNode.INSTANCE_6;
                }
                // The smallest key of the right subtree takes this node's place.
                RbTreeNode smallest = node.right.getMin();
                node = node.copy(smallest.getKey(), smallest.getValue(), null,
                        ((RbTreeBuilder) node.right).removeMin());
            } else {
                node = node.copy(null, null, null, node.right.remove(key, comparator));
            }
        }
        return node.fixUp();
    }

    private RbTreeNode removeMin() {
        if (left.isEmpty()) {
            return EmptyNode.INSTANCE_6;
        }
        RbTreeBuilder node = this;
        if (!node.left.isRed() && !node.left.getLeft().isRed()) {
            node = node.moveRedLeft();
        }
        node = node.copy(null, null, ((RbTreeBuilder) node.left).removeMin(), null);
        return node.fixUp();
    }

    private RbTreeBuilder moveRedLeft() {
        RbTreeBuilder node = colorFlip();
        if (node.right.getLeft().isRed()) {
            node = node.copy(null, null, null, ((RbTreeBuilder) node.right).rotateRight());
            node = node.rotateLeft();
            node = node.colorFlip();
        }
        return node;
    }

    private RbTreeBuilder moveRedRight() {
        RbTreeBuilder node = colorFlip();
        if (node.left.getLeft().isRed()) {
            node = node.rotateRight();
            node = node.colorFlip();
        }
        return node;
    }

    private RbTreeBuilder fixUp() {
        RbTreeBuilder node = this;
        if (node.right.isRed() && !node.left.isRed()) {
            node = node.rotateLeft();
        }
        if (node.left.isRed() && node.left.getLeft().isRed()) {
            node = node.rotateRight();
        }
        if (node.left.isRed() && node.right.isRed()) {
            node = node.colorFlip();
        }
        return node;
    }

    private RbTreeBuilder rotateLeft() {
        RbTreeBuilder newLeft = rebuild(RED, null, right.getLeft());
        return ((RbTreeBuilder) right).rebuild(getColor(), newLeft, null);
    }

    private RbTreeBuilder rotateRight() {
        RbTreeBuilder newRight = rebuild(RED, left.getRight(), null);
        return ((RbTreeBuilder) left).rebuild(getColor(), null, newRight);
    }

    private RbTreeBuilder colorFlip() {
        RbTreeNode newLeft = left.copy(left.isRed() ? BLACK : RED, null, null);
        RbTreeNode newRight = right.copy(right.isRed() ? BLACK : RED, null, null);
        return rebuild(isRed() ? BLACK : RED, newLeft, newRight);
    }
}
