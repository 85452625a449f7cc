/*
 * Stateless binder, shared through INSTANCE, that appends a non-null PairHolder to the view
 * holder's pair collection and ignores null.
 */
package unnamed;

import java.util.ArrayList;

public final class PairBinder extends MiscUtils {
    public static final PairBinder INSTANCE = new PairBinder();

    @Override
    public final void bindViewHolder(ItemViewHolder viewHolder, Object obj) {
        PairHolder pairHolder = (PairHolder) obj;
        // Binding the same holder twice adds it twice, since nothing here removes earlier entries.
        if (pairHolder != null) {
            PairCollector pairs = viewHolder.pairs;
            ((ArrayList) pairs.items).add(pairHolder);
        }
    }
}
