/*
 * UnknownFieldException subtype that only forwards its message to its superclass.
 */
package unnamed;

public final class NamedValue2 extends UnknownFieldException {
    public NamedValue2(String message) {
        super(message);
    }
}
