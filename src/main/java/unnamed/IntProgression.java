package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ints from a (first) towards b (last) by step c; b is moved back to the last value that
 * the steps reach.
 */
public class IntProgression implements Iterable<Integer> {
    public final int a;
    public final int b;
    public final int c;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.a = first;
        this.b = lastElement(first, last, step);
        this.c = step;
    }

    private static int lastElement(int first, int last, int step) {
        if (step > 0) {
            return first >= last ? last : last - mod(mod(last, step) - mod(first, step), step);
        }
        return first <= last ? last : last + mod(mod(first, -step) - mod(last, -step), -step);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    public boolean isEmpty() {
        return c > 0 ? a > b : a < b;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private boolean hasNext = !isEmpty();
            private int next = a;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Integer next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                if (value == b) {
                    hasNext = false;
                } else {
                    next += c;
                }
                return value;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression progression = (IntProgression) other;
        return (isEmpty() && progression.isEmpty())
                || (a == progression.a && b == progression.b && c == progression.c);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (31 * (31 * a + b) + c);
    }

    @Override
    public String toString() {
        return c > 0 ? a + ".." + b + " step " + c : a + " downTo " + b + " step " + (-c);
    }
}
