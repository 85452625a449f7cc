/*
 * Enum-like constant type; each instance passes its name and ordinal up.
 */
package unnamed;

public final class ScrollMode extends EnumBase {

    public ScrollMode(String name, int ordinal) {
        super(name, ordinal);
    }
}
