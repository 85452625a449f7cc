package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessListBase extends BaseList implements RandomAccess, ListMarker {
    protected RandomAccessListBase () {
        // Passes false to BaseList. RandomAccess marks index access as cheap for list algorithms.
        super(false);
    }
}
