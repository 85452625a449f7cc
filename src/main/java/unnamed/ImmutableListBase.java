package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends AbstractMutableList implements RandomAccess, IndexedCollection {
    protected ImmutableListBase() {
        super(false);
    }
}
