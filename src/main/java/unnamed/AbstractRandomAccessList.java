package unnamed;

import java.util.RandomAccess;

/**
 * RandomAccess tells callers that indexed access is cheap. The constructor passes false to MutableListBase.
 */
public abstract class AbstractRandomAccessList extends MutableListBase implements RandomAccess {
    protected AbstractRandomAccessList() {
        super(false);
    }
}
