/*
 * Holds a mutable int count together with a final CountSource reference.
 */
package unnamed;

public final class CounterHolder {
    public int count;
    public final CountSource source;

    public CounterHolder(int count, CountSource source) {
        this.count = count;
        this.source = source;
    }
}
