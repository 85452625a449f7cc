/*
 * Value key made of a name and a string array, compared by content so it can serve as a hash map
 * key.
 */
package unnamed;

import java.util.Arrays;

public final class StringArrayKey {
    public final String name;
    public final String[] args;

    public StringArrayKey(String name, String[] args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringArrayKey) {
            StringArrayKey k = (StringArrayKey) o;
            // Arrays.equals treats two null arrays as equal and compares elements in order. A null
            // name makes equals and hashCode throw.
            return name.equals(k.name) && Arrays.equals(args, k.args);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so the hash of a key with null args is
        // name.hashCode() times 31.
        return name.hashCode() * 31 + Arrays.hashCode(args);
    }

    @Override
    public final String toString() {
        // Example: name "q" with args {"a", "b"} prints as q[a, b].
        return name + Arrays.toString(args);
    }
}
