/*
 * Item view model that adds one mutable integer count.
 */
package unnamed;

public final class CounterHolder2 extends ItemViewModel {
    public int count;
}
