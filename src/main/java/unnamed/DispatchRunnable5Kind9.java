// Kind 9 of DispatchRunnable5, moved out of it: another version's paywall entitlement-result step (reads RevenueActivity.host/dismissLoading/updateProState/restoreRequested/restoreSheetRequested/isRestoreSheetDismissed/restoreOrigin/updateProduct/showRestoreResult/onProStatusConfirmed/onPurchaseConfirmed and builds RevenueTask, which this version's RevenueActivity lacks); its only poster is RevenueActivityCallback.accept, and nothing constructs a RevenueActivityCallback (its only holder, RevenuePage, is constructed nowhere), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable5Kind9 {
            case 9: {
                RevenueActivity activity = ((RevenueActivityCallback) owner).activity;
                EntitlementState result = (EntitlementState) payload;
                activity.resumeScheduled = false;
                activity.dismissLoading();
                activity.updateProState();
                // This is computed before any restore flag is reset further down, because the
                // branches below depend on it.
                boolean treatAsRestoreSuccess = activity.restoreRequested && activity.restoreSheetRequested
                        && !activity.isRestoreSheetDismissed();
                // A purchase counts as confirmed only while one is awaited, no restore was
                // requested, and the result is both verified and pro.
                boolean purchaseConfirmed = activity.purchaseFlowActive && !activity.restoreRequested
                        && result.isVerified() && result.active;
                AnalyticsParam[] stateParams = new AnalyticsParam[5];
                stateParams[0] = new AnalyticsParam("is_verified", String.valueOf(result.isVerified()), null, null);
                stateParams[1] = new AnalyticsParam("is_pro", String.valueOf(result.active), null, null);
                stateParams[2] = new AnalyticsParam("source", result.receipt, null, null);
                stateParams[3] = new AnalyticsParam("response_code", String.valueOf(result.errorCode), null, null);
                stateParams[4] = new AnalyticsParam("product_name", result.payload, null, null);
                RevenueActivity.logBillingEvent("entitlement_state", null, stateParams);
                if (activity.host != null) {
                    activity.updateProduct(result.payload);
                    activity.host.onEntitlement(result);
                }
                // The pro-status broadcast is sent for every verified result, whether it is pro or
                // not.
                if (result.isVerified()) {
                    Intent intent = new Intent("action_pro_update");
                    intent.putExtra("pro_status", result);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
                if (result.isVerified() && result.active) {
                    if (activity.restoreRequested) {
                        if (treatAsRestoreSuccess) {
                            activity.showRestoreResult(MembershipRestoreResult.SUCCESS, null);
                        } else {
                            activity.getRestoreDialog().showSuccess(
                                    R.string.restore_membership_success_title,
                                    R.string.restore_membership_success_body,
                                    R.string.restore_membership_success_hint,
                                    R.string.restore_membership_success_action,
                                    null);
                        }
                    }
                    activity.onProStatusConfirmed(result.payload);
                    if (purchaseConfirmed) {
                        activity.onPurchaseConfirmed(result.receipt, result.payload, new RevenueTask(activity, 4));
                    }
                    activity.purchaseFlowActive = false;
                    activity.checkoutProductId = null;
                    activity.clearResumeTask();
                } else if (activity.restoreRequested && result.isVerified()) {
                    if (treatAsRestoreSuccess) {
                        activity.showRestoreResult(MembershipRestoreResult.NOT_FOUND, result);
                    } else {
                        activity.showRestoreFailure(result);
                    }
                    RevenueActivity.logBillingEvent("restore_not_found", null);
                } else if (activity.restoreRequested && !result.isVerified()) {
                    if (treatAsRestoreSuccess) {
                        activity.showRestoreResult(MembershipRestoreResult.UNAVAILABLE, result);
                    } else {
                        activity.showRestoreFailure(result);
                    }
                    RevenueActivity.logBillingEvent("restore_unavailable", null);
                }
                // restoreRequested is false inside this block. The early returns below still leave
                // restoreSheetRequested, restoreOrigin and restoreSilent unchanged.
                if (activity.purchaseFlowActive && !activity.restoreRequested && !result.active) {
                    String message = result.message;
                    // A null debug message is treated as empty, so neither pending marker matches.
                    // Locale.US keeps lower-casing the same on every device locale.
                    String lower = message == null
                            ? ""
                            : message.toLowerCase(Locale.US);
                    if (lower.contains("purchase_pending") || lower.contains("pending_payment")) {
                        activity.purchaseFlowActive = false;
                        activity.checkoutProductId = null;
                        activity.clearResumeTask();
                        return;
                    }
                    String phase = result.status;
                    if ("entitlement_verified".equals(phase) && !result.active) {
                        // Only states 5, 7 and 8 end the wait here. Any other parsed state falls
                        // through to the retry below.
                        int googleState = AppUtils2.parseState(result.tier);
                        String purchaseSku = result.payload;
                        if (!TextUtils.isEmpty(purchaseSku) && activity.host != null) {
                            // A purchase that matches the awaited product name is checked
                            // directly. Otherwise the stored pending purchase is used, and only
                            // when its product name matches this SKU.
                            if (TextUtils.equals(activity.checkoutProductId, purchaseSku)) {
                                if (googleState == 5 || googleState == 7 || googleState == 8) {
                                    activity.purchaseFlowActive = false;
                                    activity.checkoutProductId = null;
                                    activity.clearResumeTask();
                                    return;
                                }
                            } else {
                                Context revenueContext = (Context) activity.host.context;
                                PendingPurchase pendingState = PendingPurchaseStore.loadStored(revenueContext);
                                if (pendingState != null) {
                                    boolean matchesPending = TextUtils.equals(
                                            pendingState.productName, purchaseSku);
                                    if (matchesPending
                                            && (googleState == 5 || googleState == 7 || googleState == 8)) {
                                        activity.purchaseFlowActive = false;
                                        activity.checkoutProductId = null;
                                        activity.clearResumeTask();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    int reconcileAttempts = activity.retryCount;
                    // At most attempts 0, 1 and 2 are retried, each 1500 ms later. This branch
                    // reads reconcileAttempts but does not change it. After the retries, the
                    // exhausted event is logged and the wait ends.
                    if (reconcileAttempts < 3) {
                        long delay = 1500L;
                        activity.scheduleResumeTask(delay, "entitlement_not_ready");
                        activity.restoreRequested = false;
                        activity.restoreInProgress = false;
                        activity.restoreSheetRequested = false;
                        activity.restoreOrigin = null;
                        activity.restoreSilently = false;
                        return;
                    }
                    AnalyticsParam[] exhaustedParams = new AnalyticsParam[3];
                    exhaustedParams[0] = new AnalyticsParam("is_verified", String.valueOf(result.isVerified()), null, null);
                    exhaustedParams[1] = new AnalyticsParam("source", result.receipt, null, null);
                    exhaustedParams[2] = new AnalyticsParam("response_code", String.valueOf(result.errorCode), null, null);
                    RevenueActivity.logBillingEvent("purchase_reconcile_exhausted", null, exhaustedParams);
                    activity.purchaseFlowActive = false;
                    activity.checkoutProductId = null;
                    activity.clearResumeTask();
                }
                activity.restoreRequested = false;
                activity.restoreInProgress = false;
                activity.restoreSheetRequested = false;
                activity.restoreOrigin = null;
                activity.restoreSilently = false;
                return;
            }

}
