/*
 * Mutable holder pairing an int count with a long value.
 */
package unnamed;

public final class CounterSnapshot {
    public int count;
    public long value;
}
