/*
 * A List whose unwrap method returns an associated object.
 */
package unnamed;

import java.util.List;

public interface WrappedList extends List {
    Object unwrap();
}
