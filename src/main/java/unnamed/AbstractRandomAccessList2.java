package unnamed;

import java.util.RandomAccess;

/**
 * Base list marked as supporting fast random access.
 */
public abstract class AbstractRandomAccessList2 extends MutableListBase implements RandomAccess {
    /**
     * RandomAccess is only a marker, so subclasses must still make get(int) fast.
     */
    protected AbstractRandomAccessList2() {
        super(false);
    }
}
