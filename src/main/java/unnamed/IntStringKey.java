/*
 * Immutable pair of an int code and a name that works as a hash key, since equals and hashCode
 * both use both fields.
 */
package unnamed;

public final class IntStringKey {
    public final int code;
    public final String name;

    public IntStringKey(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntStringKey) {
            IntStringKey intStringKey = (IntStringKey) obj;
            if (this.code == intStringKey.code && this.name.equals(intStringKey.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Code 2 with a name that hashes to h gives 62 + h; a null name counts as 0.
        return 31 * code + (name == null ? 0 : name.hashCode());
    }
}
