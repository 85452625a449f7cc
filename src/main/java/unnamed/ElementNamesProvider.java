package unnamed;

import java.util.Set;

/** A descriptor that keeps its element names as a set, computed once. */
public interface ElementNamesProvider {
    Set getElementNames();
}
