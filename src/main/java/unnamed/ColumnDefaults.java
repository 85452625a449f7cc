/*
 * Shares one EntryMetadata constant, built from two STRING kinds and an empty string.
 */
package unnamed;

public abstract class ColumnDefaults {

    public static final EntryMetadata DEFAULT_STRING = new EntryMetadata(ValueKind.STRING, ValueKind.STRING, "");
}
