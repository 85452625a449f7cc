package unnamed;

/**
 * A black node of a persistent binary tree.
 */
public final class BlackTreeNode extends RbTreeBuilder {

    public BlackTreeNode(Object key, Object value, RbTreeNode left, RbTreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public final boolean isRed() {
        return false;
    }

    @Override
    public final RbTreeBuilder copy(Object ak, Object av, RbTreeNode al, RbTreeNode ar) {
        Object nk = ak == null ? key : ak;
        Object nv = av == null ? value : av;
        RbTreeNode nl = al == null ? left : al;
        RbTreeNode nr = ar == null ? right : ar;
        return new BlackTreeNode(nk, nv, nl, nr);
    }

    @Override
    public final int size() {
        return 1 + left.size() + right.size();
    }

    @Override
    public final int getColor() {
        return 2;
    }
}
