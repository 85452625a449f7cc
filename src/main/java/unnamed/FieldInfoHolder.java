/*
 * Builds, once at class load, a shared dramerex.xf1 describing string keys, message values and a
 * default from dramerex.an.o().
 */
package unnamed;

public abstract class FieldInfoHolder {
    public static final dramerex.xf1 fieldInfo;

    static {
        StringFieldType keyType = dramerex.ff3.STRING;
        MessageFieldType valueType = dramerex.ff3.MESSAGE;
        dramerex.an defaultValue = dramerex.an.o();
        fieldInfo = new dramerex.xf1(keyType, valueType, defaultValue);
    }
}
