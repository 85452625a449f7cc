package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that can also give its elements as a Set.
 */
public interface SetCollection extends Collection {
    Set toSet();
}
