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
    public final F x;
    public final S y;
    public final F a;
    public final S b;
    public final F success;
    public final S items;

    public DelResult(F first, S second) {
        this.first = first;
        this.second = second;
        this.x = first;
        this.y = second;
        this.a = first;
        this.b = second;
        this.success = first;
        this.items = second;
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
