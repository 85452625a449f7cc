/*
 * A List that also offers snapshot, which returns an Object.
 */
package unnamed;

import java.util.List;

public interface ResultList extends List {
	Object snapshot();
}
