package unnamed;

import java.util.Set;

/**
 * The image request managers below one screen part, so that pausing the part pauses them all.
 */
public interface RequestManagerTree {
    Set getDescendants();
}
