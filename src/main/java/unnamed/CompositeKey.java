/*
 * Mutable key that pairs a name with a sequence number and compares by value, so two instances
 * holding equal fields match in hash-based maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class CompositeKey {
    public String name;
    public long sequence;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CompositeKey.class == obj.getClass()) {
            CompositeKey that = (CompositeKey) obj;
            // The boxed sequence is compared with the autoboxed other sequence, which amounts to a
            // plain long comparison.
            return Objects.equals(this.name, that.name) && Long.valueOf(this.sequence).equals(that.sequence);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.sequence);
    }
}
