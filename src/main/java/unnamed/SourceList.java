package unnamed;

import java.util.List;

/**
 * A list of the elements a chain or message reads in order; only List's own members are used.
 */
public interface SourceList extends List {
}
