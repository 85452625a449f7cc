/*
 * Looks up the protobuf ExtensionRegistry class by name once at class load; extensionRegistryClass
 * stays null when that class is absent.
 */
package unnamed;

public abstract class ProtoReflection {

    public static final Class extensionRegistryClass;

    static {
        Class<?> schema;
        try {
            schema = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            schema = null;
        }
        extensionRegistryClass = schema;
    }
}
