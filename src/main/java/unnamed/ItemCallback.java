/*
 * Abstract callback whose subclasses handle one CallbackItem at a time through onItem.
 */
package unnamed;

public abstract class ItemCallback {
    public abstract void onItem(CallbackItem item);
}
