/*
 * Holds one shared instance whose text form is the fixed name kotlin.Unit.
 */
package unnamed;

public final class UnitSingleton {
    public static final UnitSingleton INSTANCE = new UnitSingleton();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
