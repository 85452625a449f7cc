/*
 * A raw HashSet subclass that adds no behavior of its own.
 */
package unnamed;

import java.util.HashSet;

public final class NameSet extends HashSet {
}
