/*
 * Final TypedKeyBase that passes its string, class and value type straight to the base
 * constructor.
 */
package unnamed;

public final class TypedKeyEntry extends TypedKeyBase {
    public TypedKeyEntry(String str, Class cls, ValueType valueType) {
        super(str, cls, valueType);
    }
}
