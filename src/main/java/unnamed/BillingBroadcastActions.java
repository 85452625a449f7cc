/*
 * Interface whose constant initializers call static helpers, so the first read of NONE or
 * registered runs both: NONE gets 0, and registered gets true after registerActions builds its
 * map.
 */
package unnamed;

public interface BillingBroadcastActions {
    int NONE = initNone();
    boolean registered = registerActions();

    static int initNone() {
        return 0;
    }

    // Maps the billing broadcast action strings to their action constants.
    static boolean registerActions() {
        com.google.common.collect.ImmutableMap.of("com.android.vending.billing.PURCHASES_UPDATED", BillingAction.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", BillingAction.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", BillingAction.ALTERNATIVE_BILLING_ACTION);
        return true;
    }
}
