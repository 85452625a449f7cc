/*
 * Holds two objects with value equality; equals and hashCode accept either element being null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Serializable value, Object o) {
        this.first = value;
        this.second = o;
    }

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isPair = o instanceof Pair2;
        if (!isPair) {
            return false;
        }
        boolean firstEqual = Objects.equals(((Pair2) o).first, this.first);
        if (firstEqual) {
            return Objects.equals(((Pair2) o).second, this.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        int firstHash;
        if (first == null) {
            firstHash = 0;
        } else {
            firstHash = first.hashCode();
        }
        Object second = this.second;
        int secondHash;
        if (second == null) {
            secondHash = 0;
        } else {
            secondHash = second.hashCode();
        }
        // XOR of the two element hashes, with null counting as 0, so (a, b) and (b, a) hash alike
        // and a pair of equal elements hashes to 0.
        return secondHash ^ firstHash;
    }

    @Override
    public final String toString() {
        // For example, a first of "x" and a second of 3 print as Pair{x 3}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
