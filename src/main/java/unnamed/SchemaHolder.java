/*
 * Holds one shared map-entry descriptor, with string keys and ConfigProto message values, built at
 * class load.
 */
package unnamed;

public abstract class SchemaHolder {

    public static final MapEntryDescriptor ENTRY;

    static {
        ENTRY = new MapEntryDescriptor(WireKind.STRING, WireKind.MESSAGE, ConfigProto.defaultInstance());
    }
}
