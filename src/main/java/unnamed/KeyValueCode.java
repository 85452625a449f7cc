/*
 * Immutable holder of a key, a value and an int code; the constructor takes the code first.
 */
package unnamed;

public final class KeyValueCode {
    public final String key;
    public final String value;
    public final int code;

    public KeyValueCode(int i, String str, String str2) {
        this.key = str;
        this.value = str2;
        this.code = i;
    }
}
