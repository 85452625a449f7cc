/*
 * Holds one static dramerex.xf1, built once at class load from the STRING and MESSAGE type tags
 * and dramerex.q8.o().
 */
package unnamed;

public abstract class FieldDescriptors {
    public static final dramerex.xf1 descriptor;

    static {
        TypeTag typeTag = dramerex.ff3.STRING;
        MessageTypeTag messageType = dramerex.ff3.MESSAGE;
        dramerex.q8 options = dramerex.q8.o();
        descriptor = new dramerex.xf1(typeTag, messageType, options);
    }
}
