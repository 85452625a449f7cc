/*
 * Equality accepts only other EqualityBase instances and then defers to BaseValue's comparison.
 */
package unnamed;

public class EqualityBase extends BaseValue {
    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof EqualityBase) {
            return super.equals(obj);
        }
        return false;
    }
}
