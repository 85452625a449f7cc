package unnamed;

import java.util.ArrayList;

/** The observers of one database (DatabaseHolder.observers), in the order they were added. */
public final class ObserverList extends ArrayList<Object> {
    public ObserverList(int initialCapacity) {
        super(initialCapacity);
    }
}
