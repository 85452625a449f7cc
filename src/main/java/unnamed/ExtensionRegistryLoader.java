/*
 * Looks up the protobuf ExtensionRegistry class once, at class load; the field is null when that
 * class is absent.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class extensionRegistryClass;

    static {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException ex) {
        }
        extensionRegistryClass = clazz;
    }
}
