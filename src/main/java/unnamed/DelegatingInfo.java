/*
 * Forwards getMaxItemCount and getSubscription to the DatabaseBase that the subclass returns from
 * getDelegate.
 */
package unnamed;

public abstract class DelegatingInfo extends IconEditHelper {
    @Override
    public final Integer getMaxItemCount() {
        return getDelegate().getMaxItemCount();
    }

    public final ByteString4 getSubscription() {
        return getDelegate().getDao();
    }

    public abstract DatabaseBase getDelegate();
}
