/*
 * An immutable pair of two values compared by value, with a null-safe equals and hashCode and a
 * readable string form.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class Pair3 {
    public final Object first;
    public final Object second;

    /**
     * The first value must be Serializable when the pair is built, yet it is stored and compared
     * as a plain Object.
     */
    public Pair3(Serializable serializable, Object obj) {
        this.first = serializable;
        this.second = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair3)) {
            return false;
        }
        Pair3 pair = (Pair3) obj;
        if (Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // XOR of the two hashes, with 0 for null, so equal pairs hash alike; swapping first and
        // second gives the same hash.
        return hashCode ^ i;
    }

    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
