/*
 * An immutable pair of a default ProtoMessage and a LazyInstance, with equals, hashCode and
 * toString based on both fields. The constructor rejects a null extensionRegistryLite.
 * defaultValue is not checked there, yet all three methods dereference it, so it must be non-null.
 */
package unnamed;

public final class ProtoSerializer {

    public final ProtoMessage defaultValue;

    public final LazyInstance extensionRegistryLite;

    public ProtoSerializer(final ProtoMessage defaultInstance, final LazyInstance extensionRegistryLite) {
        this.defaultValue = defaultInstance;
        if (extensionRegistryLite == null) {
            // Always throws; the throw below is never reached
            ErrorReporter3.throwNullPointer("Null extensionRegistryLite");
            throw null;
        } else {
            this.extensionRegistryLite = extensionRegistryLite;
        }
    }

    @Override
    public final boolean equals(Object object) {
        boolean b;
        if (object != this) {
            if (object instanceof ProtoSerializer) {
                // Two instances are equal only when both fields are equal by their own equals
                // methods.
                if (this.defaultValue.equals(((ProtoSerializer) object).defaultValue) && this.extensionRegistryLite.equals(((ProtoSerializer) object).extensionRegistryLite)) {
                    b = true;
                } else {
                    b = false;
                }
            } else {
                b = false;
            }
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with multiplier 1000003 and int overflow; if both field hashes are
        // 0, the result is (0 ^ 1000003) * 1000003 = -721379959.
        return (this.defaultValue.hashCode() ^ 1000003) * 1000003 ^ this.extensionRegistryLite.hashCode();
    }

    @Override
    public final String toString() {
        final String string = this.defaultValue.toString();
        final String string2 = this.extensionRegistryLite.toString();
        // 53 is the combined length of "ProtoSerializer{defaultValue=" (29) and ",
        // extensionRegistryLite=" (24), and the trailing 1 is for "}", so the buffer never grows.
        final StringBuilder sb = new StringBuilder(string.length() + 53 + string2.length() + 1);
        ConcatHelpers.appendFour(sb, "ProtoSerializer{defaultValue=", string, ", extensionRegistryLite=", string2);
        sb.append("}");
        return sb.toString();
    }
}
