/*
 * Pairs a class with its KeyCreator; both are fixed at construction.
 */
package unnamed;

public final class TypeBinding {
    public final Class type;
    public final KeyCreator converter;

    public TypeBinding(Class type, KeyCreator converter) {
        this.converter = converter;
        this.type = type;
    }

}
