/*
 * Immutable record pairing a name and numeric id with a ValueType; the constructor takes the name
 * first.
 */
package unnamed;

public final class Descriptor {
    public final int id;
    public final String name;
    public final ValueType type;

    public Descriptor(String str, int i, ValueType valueType) {
        this.name = str;
        this.id = i;
        this.type = valueType;
    }
}
