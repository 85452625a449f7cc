package unnamed;

import android.content.Context;

/**
 * Collects what a billing client is built with: the context, the listener for purchase updates,
 * the pending-purchases options and whether the extended client is used. The emoji support keeps
 * its loading state in the same holder (repository, bridge, layout, resourceHolder).
 */
public final class BillingClientBuilder {
    public final Context context;
    public Object listener;
    public Object pendingPurchases;
    public Object pendingOption;
    // Set when the caller asks for the extended client (alternative billing choices).
    public boolean extendedSupport;
    public Object repository;
    public Object bridge;
    public Object layout;
    public Object resourceHolder;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public void enableExtendedSupport() {
        this.extendedSupport = true;
    }

    public boolean hasExtendedSupport() {
        return extendedSupport;
    }

}
