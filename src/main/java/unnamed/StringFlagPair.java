/*
 * Immutable pair of a name and a flag, equal when both match, printed as the name with a trailing
 * plus when the flag is set.
 */
package unnamed;

public final class StringFlagPair {
    public final String name;
    public final boolean enabled;

    public StringFlagPair(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof StringFlagPair)) {
            return false;
        }
        StringFlagPair stringFlagPair = (StringFlagPair) obj;
        // name must be non-null here and in hashCode, where it is dereferenced.
        return stringFlagPair.name.equals(this.name) && stringFlagPair.enabled == this.enabled;
    }

    public final int hashCode() {
        // For a name hash h the result is 31h plus 1 when enabled, else 31h.
        return (this.name.hashCode() * 31) + (this.enabled ? 1 : 0);
    }

    public final String toString() {
        // A name "abc" prints as "abc+" when enabled and "abc" otherwise.
        return this.name + (this.enabled ? "+" : "");
    }
}
