/*
 * Holds one shared EntrySpec constant built from two STRING value types and an empty string.
 */
package unnamed;

public abstract class EmptyValues {
    public static final EntrySpec EMPTY = new EntrySpec(ValueType.STRING, ValueType.STRING, "");

    }
