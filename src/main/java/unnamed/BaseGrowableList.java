package unnamed;

import java.util.AbstractList;

/** Base of the message field lists: mutable until the message that holds the list is frozen. */
public abstract class BaseGrowableList extends AbstractList implements GrowableList {
    public boolean mutable = true;
}
