// TaggedHolder2.accept(BillingResult), moved out of it: another version's subscription-billing result step for SkinManager with trial arbitration (reads SkinManager.isCurrent/entitlementToken/store.verify(token, PermissionGrantTask)/failRequest/arbitrate/applyArbitration/tokenOf/productOf/firstValue and StatusCodes, which this version lacks; the live twin is SubscriptionBillingListener, SkinManager.startSubscriptionBilling's). No interface declares accept(BillingResult) (`grep -rn "void accept(BillingResult" src`), nothing calls it, and no `new TaggedHolder2(` (.java/.kt) stores a Map with a SkinManager, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder2BillingResultCopy {
    public void accept(BillingResult result) {
        SkinManager trialManager = (SkinManager) this.secondary;
        int i = this.size;
        Map map = (Map) this.primary;
        if (!trialManager.isCurrent(i)) {
            return;
        }
        // Results for a request that is no longer current are dropped above. The token is read
        // under the manager's lock and counts only for the active request.
        if ("entitlement_verified".equals(result.event)) {
            if (result.verified) {
                String token;
                synchronized (trialManager) {
                    if (trialManager.activeRequestId == i) {
                        token = trialManager.entitlementToken;
                    } else {
                        token = "";
                    }
                }
                // An empty token ends the request without store verification.
                if (token.isEmpty()) {
                    trialManager.finishRequest(i, "", true, false);
                    return;
                }
                trialManager.store.verify(token, new PermissionGrantTask(i, trialManager));
                return;
            }
            String str2 = result.message;
            // The message is used when present, else the name of the parsed status.
            String reason = (str2 != null && !str2.isEmpty()) ? result.message : StatusCodes.nameOf(StatusCodes.parse(result.status));
            trialManager.finishRequest(i, reason, false, false);
        } else if (!result.isPurchased()) {
            String str3 = result.message;
            trialManager.failRequest(i, str3 != null && !str3.isEmpty() ? result.message : "subscription_purchase_unknown");
        } else {
            // Purchased results are rechecked by arbitration. Without a response map, the token
            // and product must still match the active request.
            StoreResult arbitration = trialManager.arbitrate(System.currentTimeMillis());
            if (!arbitration.hasPurchase || ((Entitlement) arbitration.entitlement) == null) {
                String str4 = "subscription_purchase_missing_no_token";
                trialManager.finishRequest(i, str4, false, true);
            } else if (map == null) {
                boolean z;
                synchronized (trialManager) {
                    if (trialManager.activeRequestId != i) {
                        z = false;
                    } else {
                        z = trialManager.entitlementToken.equals(SkinManager.tokenOf(arbitration)) && trialManager.productId.equals(SkinManager.productOf(arbitration));
                    }
                }
                if (!z) {
                    String str5 = "entitlement_changed_during_arbitration";
                    trialManager.finishRequest(i, str5, false, true);
                    return;
                }
                trialManager.applyArbitration(arbitration, "subscription_billing_empty_arbitration", i, false);
            } else if (trialManager.isCurrent(i)) {
                int state = StatusCodes.parse(SkinManager.firstValue(map, "state", "status", "entitlementState"));
                ResultCallback10 callback10 = new ResultCallback10(trialManager, i, state, map);
                trialManager.resolveState(i, state, callback10);
            }
        }
    }

}
