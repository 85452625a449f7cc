/*
 * Contract: test whether two ints can be handled, then handle a view holder.
 */
package unnamed;

public interface EventHandler {
    boolean canHandle(int i, int i2);

    void handleEvent(BaseViewHolder baseViewHolder);
}
