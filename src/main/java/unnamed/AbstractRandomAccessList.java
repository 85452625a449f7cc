package unnamed;

import java.util.RandomAccess;

/**
 * RandomAccess tells callers that indexed access is cheap. The constructor passes false to qw7.
 */
public abstract class AbstractRandomAccessList extends qw7 implements RandomAccess {
    protected AbstractRandomAccessList() {
        super(false);
    }
}
