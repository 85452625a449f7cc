package unnamed;

import java.util.RandomAccess;

/**
 * A fixed-size list over an array of items, with a parallel int array.
 *
 * <p>{@link #contains}, {@link #indexOf} and {@link #lastIndexOf} reject anything that is not a
 * {@link ByteString} before delegating to the superclass.
 */
public final class ItemList2 extends AbstractItemList implements RandomAccess {
    public final ByteString[] items;
    public final int[] order;
    /** What the list is for, in MultiDelegate's product list build (a RefundEffect); none by default. */
    public Object target;

    public ItemList2(ByteString[] items, int[] order) {
        super(0);
        this.items = items;
        this.order = order;
    }

    @Override
    public final boolean contains(Object obj) {
        // instanceof is false for null, so null returns false here, and -1 in indexOf and
        // lastIndexOf, without reaching the superclass.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        // The size is fixed at the array length. Indices outside 0 to length - 1 throw
        // ArrayIndexOutOfBoundsException.
        return this.items[i];
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }
}
