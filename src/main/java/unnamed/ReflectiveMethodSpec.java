/*
 * Adds nothing to its superclass; construction can throw NoSuchMethodException.
 */
package unnamed;

public final class ReflectiveMethodSpec extends ReflectiveAccessor {
    public ReflectiveMethodSpec(Class type) throws NoSuchMethodException {
        super(type);
    }
}
