/*
 * ItemViewModel subtype holding two public int counters, which start at zero.
 */
package unnamed;

public final class TimedCounter extends ItemViewModel {
    public int countA;
    public int countB;
}
