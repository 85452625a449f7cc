/*
 * Immutable pair of a name and a type name; typeName must be non-null, while name may be null.
 */
package unnamed;

public final class StringPair2 {
    public final String name;
    public final String typeName;

    public StringPair2(String name, String typeName) {
        if (typeName == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.typeName = typeName;
    }
}
