package result;

import java.util.Objects;

/**
 * Two values carried together. The callers of the launcher's versions name the two slots
 * differently (first/second, x/y, a/b, success/items); every pair of names reads the same two
 * values, which are fixed when the pair is made.
 */
public class DelResult<F, S> {
    public final F first;
    public final S second;

    public DelResult(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DelResult)) {
            return false;
        }
        DelResult<?, ?> other = (DelResult<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "DelResult{" + first + ", " + second + "}";
    }
}
