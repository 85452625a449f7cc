package unnamed;

import java.util.Iterator;

public abstract class ItemList3 extends ByteString3 {

    private static final long serialVersionUID = 1L;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}
