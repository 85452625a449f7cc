/*
 * Holds one shared field descriptor built from the string type tag, which fills both of its type
 * slots.
 */
package unnamed;

public abstract class DefaultStringValue {

    public static final dramerex.FieldDescriptor EMPTY_STRING;

    static {
        TypeTag typeTag = dramerex.FieldTypes.STRING;
        EMPTY_STRING = new dramerex.FieldDescriptor(typeTag, typeTag, "");
    }
}
