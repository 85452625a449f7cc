/*
 * Listener that acts only on a false value for a key other than not_due. If the entitlement
 * manager's current state is not a success, it rebuilds an entitlement state from that error's
 * state, message, detail and status, tagged entitlement_cache with 0, and applies it through the
 * default provider to the delegate.
 */
package unnamed;

import android.content.Context;

public final class EntitlementCacheListener implements StringBooleanListener
{
    public final EntitlementManager store;
    public final ManagerImpl callback;

    public EntitlementCacheListener(
            final ManagerImpl delegate, final EntitlementManager manager, final Context context
    ) {
        this.store = manager;
        this.callback = delegate;
    }
    
    @Override
    public void onChanged( final String key, final boolean value ) {
        if ( value || "not_due".equals( key ) ) {
            return;
        }
        final EntitlementManager store = this.store;
        if ( store.currentState().isSuccess() ) {
            return;
        }
        final ErrorInfo error = store.currentState();
        BackupUtils.applyEntitlement(
                EntitlementState.fromEntitlement(
                        error.state,
                        (String) error.message,
                        (String) error.detail,
                        (String) error.status,
                        "entitlement_cache",
                        0
                ), 
                ProviderUtils.providerOrDefault(),
                this.callback
        );
    }
}
