/*
 * Holds a source class, a target class and the ValueConverter paired with them, all fixed when the
 * object is built.
 */
package unnamed;

public final class TypeConverterKey {
    public final Class sourceType;
    public final Class targetType;
    public final ValueConverter converter;

    public TypeConverterKey(Class cls, Class cls2, ValueConverter valueConverter) {
        this.sourceType = cls;
        this.targetType = cls2;
        this.converter = valueConverter;
    }
}
