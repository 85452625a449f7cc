/*
 * Receives one result and acts on it according to the constructor used: it either logs a purchase
 * reconcile query result tagged with its source, or hands a typeface result to the callbacks
 * queued for its key.
 */
package unnamed;

import java.util.ArrayList;

/// Mode 0 logs the purchase reconcile query result for a source; mode 1
/// hands a font load result to the callbacks pending for a key.
public final class QueryResultCallback implements Consumer2 {

    public final int mode;
    public final String key;

    public QueryResultCallback(PurchaseProcessor session, String source) {
        this.mode = 0;
        this.key = source;
    }

    public QueryResultCallback(String key) {
        this.mode = 1;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode){
            case 0:
                // Logs is_pro_verified as "true" only when obj is Boolean.TRUE, so both false and
                // null log "false".
                PurchaseProcessor.logEvent("purchase_reconcile_query_result", new AnalyticsParam[] {
                        new AnalyticsParam("source", this.key),
                        new AnalyticsParam("is_pro_verified", String.valueOf(Boolean.TRUE.equals((Boolean) obj)))});
                break;
            default:
                TypefaceResult result = (TypefaceResult) obj;
                ArrayList callbacks;
                // Reading and removing the list under the lock delivers each pending list once; a
                // later result for the same key finds nothing and returns. The callbacks then run
                // outside the lock.
                synchronized (TypefaceLoader.pendingLock) {
                    callbacks = (ArrayList) TypefaceLoader.pendingRequests.get(this.key);
                    if (callbacks == null) {
                        return;
                    }
                    TypefaceLoader.pendingRequests.remove(this.key);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((Consumer2) callbacks.get(i)).accept(result);
                }
                break;
        }
    }
}
