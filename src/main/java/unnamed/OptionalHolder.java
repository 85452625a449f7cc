/*
 * Holds one shared constant, EMPTY, made from Optional.empty() through dramerex.e51.a.
 */
package unnamed;

import java.util.Optional;

public abstract class OptionalHolder {

    public static final dramerex.e51 EMPTY = dramerex.e51.a(Optional.empty());
}
