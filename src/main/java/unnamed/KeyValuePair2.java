/*
 * Holds one EntryKey and one EntryValue in public final fields that only the constructor assigns.
 */
package unnamed;

public final class KeyValuePair2 {
    public final EntryKey key;
    public final EntryValue value;

    public KeyValuePair2(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }
}
