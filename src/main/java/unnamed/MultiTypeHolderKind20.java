// MultiTypeHolder's product-query result (kind 20) and its QueryCallback implements entry, moved out of it: another version's paywall product query (RevenuePage.onBillingSetupComplete hands `new MultiTypeHolder(20, this, controller)` to querySubsProductDetails(List, QueryCallback), a form this version's BillingController lacks; reads QueryResult.responseCode and BillingController.queryPurchases(List, CompositeCallback), which this version lacks). Only RevenuePage builds kind 20 (`grep -rn "new MultiTypeHolder(20" src`), and nothing constructs a RevenuePage, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHolderKind20 {
  @Override
  public void onResult(QueryResult result, DetailsQueryResult queryResult) {
    RevenuePage store = (RevenuePage) secondary;
    List<ProductInfo> list = (List) queryResult.items;
    ArrayList arrayList = new ArrayList();
    int responseCode = result.responseCode;
    // Only response code 0 is handled as success. Any other code goes to onQueryFailed when a
    // listener is set.
    if (responseCode == 0) {
      arrayList.addAll(list);
      ((BillingController) primary).queryPurchases(store.repository.getProductIds(), new CompositeCallback(19, this, arrayList));
      // One event and one broadcast are sent per product that has offers. A product with no trial
      // period reports 0 days.
      for (ProductInfo subscriptionUpdateResponse : list)
      {
        List offers = subscriptionUpdateResponse.offers;
        if (offers != null && !offers.isEmpty()) {
          TrialPeriod trialPeriod = TrialPeriod.fromOffers(offers);
          int trialDays;
          if (trialPeriod == null) {
            trialDays = 0;
          } else {
            trialDays = trialPeriod.days;
          }
          RevenueActivityCallback listener = store.callback;
          if (listener != null)
          {
            RevenueActivity activity = (RevenueActivity) listener.activity;
            RevenueActivity.logBillingEvent("free_trial_info", null,
                new AnalyticsParam("free_trial_days", String.valueOf(trialDays), null, null));
            Intent intent = new Intent("action_pro_update");
            intent.putExtra("free_trial", trialDays);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
          }
        }

      }
    } else {
      RevenueActivityCallback failedListener = store.callback;
      if (failedListener != null) {
        failedListener.onQueryFailed(responseCode);
      }
    }
  }

    QueryCallback,
}
