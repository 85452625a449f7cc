/*
 * Holds one static HashSet shared by all code that reaches the class.
 */
package unnamed;

import java.util.HashSet;

public abstract class ObserverRegistry {

    public static final HashSet listeners = new HashSet<>();
}
