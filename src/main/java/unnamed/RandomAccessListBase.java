package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessListBase extends MutableListBase implements RandomAccess, ProtoList {
    protected RandomAccessListBase () {
        // Passes false to MutableListBase. RandomAccess marks index access as cheap for list algorithms.
        super(false);
    }
}
