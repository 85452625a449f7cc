// MultiDelegate.onResult(BillingSetupResult, QueryResult), moved out of it: another version's paywall product-list build (reads RefundEffect via ItemList2.target, RevenuePage.activity, TextUtils2.splitPeriod, ProductRefresh and RevenueRefreshTask, which this version lacks; RevenuePage is constructed nowhere). Nothing calls this method (`grep -rn "onResult(BillingSetupResult" src` and .kt: only its declaration; no interface declares it), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiDelegateProductListCopy {
    public void onResult(BillingSetupResult result, QueryResult productDetails) {
        // The list in secondary is appended to on each success rather than replaced, and the page
        // list is rebuilt from all of it.
        ArrayList<ProductInfo> pendingProducts = (ArrayList<ProductInfo>) secondary;
        List<ProductInfo> activeProducts = (List<ProductInfo>) productDetails.items;
        RefundEffect refundEffect = (RefundEffect) ((ItemList2) primary).target;
        RevenuePage getPurchaseCallback = refundEffect.page;
        // A response code of 0 means success. On success with no page, products are still
        // accumulated but nothing is shown; failures reach the page only when one exists.
        if (result.responseCode == 0) {
            pendingProducts.addAll(activeProducts);
            if (getPurchaseCallback != null) {
                RevenueActivity self = (RevenueActivity) getPurchaseCallback.activity;
                RevenueActivity.logBillingEvent("sku_query_success", null,
                        new AnalyticsParam("sku_count",
                                String.valueOf(pendingProducts.size()),
                                null,
                                null));

                int defaultColor = R.color.cyan900;
                int proColor = R.color.teal700;
                var pageContentList = self.products;
                pageContentList.clear();
                for (ProductInfo product : pendingProducts) {
                    // Offers are grouped by the billing period of their last pricing phase. Per
                    // period, the offer with the most phases wins, and on a tie the earlier one
                    // stays. Offers with no phases are skipped.
                    if (TextUtils.equals("subs", product.productType)) {
                        List<OfferInfo> offers = product.offers;
                        if (offers != null && !offers.isEmpty()) {
                            HashMap<String, OfferInfo> offerMap = new HashMap<>();
                            for (OfferInfo offer : offers) {
                                var phases = offer.pricing.phases;
                                if (phases.isEmpty()) continue;
                                String billingPeriod = ((PricingPhaseInfo) ListUtils.last(phases)).periodLabel;
                                if (offerMap.containsKey(billingPeriod)) {
                                    OfferInfo existingOffer = offerMap.get(billingPeriod);
                                    if (existingOffer == null) {
                                        offerMap.put(billingPeriod, offer);
                                    } else {
                                        var existingPhases = existingOffer.pricing.phases;
                                        if (existingPhases.size() < phases.size()) {
                                            offerMap.put(billingPeriod, offer);
                                        }
                                    }
                                } else {
                                    offerMap.put(billingPeriod, offer);
                                }
                            }
                            ArrayList<String> sortedPeriods = new ArrayList<>(offerMap.keySet());
                            sortedPeriods.sort(new Comparator2(2));
                            for (String period : sortedPeriods) {
                                OfferInfo offer = offerMap.get(period);
                                var phases = offer.pricing.phases;
                                PlanEntry planEntry = new PlanEntry();
                                QuotePart finalPrice = null;
                                QuotePart trialPrice = null;
                                String billingCycle = null;
                                int trialDays = 0;
                                // A free phase sets trialDays, and the last free phase wins. The
                                // first paid phase becomes trialPrice, and a paid last phase
                                // becomes finalPrice. Example: phases [free P7D, 0.99 P1M, 4.99
                                // P1M] give 7 trial days, intro 0.99, final 4.99, cycle "M".
                                for (int i = 0; i < phases.size(); i++) {
                                    PricingPhaseInfo phase = (PricingPhaseInfo) phases.get(i);
                                    long priceMicros = phase.priceMicros;
                                    String period1 = phase.periodLabel;
                                    String billingCountryCode = phase.priceLabel;
                                    if (priceMicros == 0) {
                                        trialDays = TrialPeriod.toDays(period1);
                                    } else {
                                        if (trialPrice == null) {
                                            trialPrice = new QuotePart();
                                            trialPrice.priceMicros = priceMicros;
                                            trialPrice.formattedPrice = billingCountryCode;
                                            Pair2 pricePair = TextUtils2.splitPeriod(phase);
                                            trialPrice.periodText = (String) pricePair.first;
                                            trialPrice.periodTitle = (String) pricePair.second;
                                        }
                                        if (i == phases.size() - 1) {
                                            finalPrice = new QuotePart();
                                            finalPrice.priceMicros = priceMicros;
                                            finalPrice.formattedPrice = billingCountryCode;
                                            Pair2 pricePair = TextUtils2.splitPeriod(phase);
                                            finalPrice.periodText = (String) pricePair.first;
                                            finalPrice.periodTitle = (String) pricePair.second;
                                            // The cycle is the last character of an ISO 8601
                                            // period, e.g. "P1Y" gives "Y". It stays null when the
                                            // last phase is free.
                                            billingCycle = period1.substring(period1.length() - 1);
                                        }
                                    }
                                }
                                // A single paid phase makes trialPrice and finalPrice
                                // equal-priced, so there is no discount.
                                boolean hasDiscount = trialPrice != null && finalPrice != null && trialPrice.priceMicros < finalPrice.priceMicros;
                                // Plans whose cycle is "M" add no entry. Yearly plans are
                                // highlighted; every other cycle, including a missing one, uses
                                // the green gradient.
                                if (!TextUtils.equals(billingCycle == null ? "" : billingCycle, "M")) {
                                    if (TextUtils.equals(billingCycle == null ? "" : billingCycle, "Y")) {
                                        planEntry.startColor = proColor;
                                        planEntry.endColor = proColor;
                                        planEntry.highlighted = true;
                                    } else {
                                        planEntry.startColor = R.color.green600;
                                        planEntry.endColor = R.color.green900;
                                    }
                                    String discountPercentage = null;
                                    if (hasDiscount) {
                                        if (trialPrice != null && finalPrice != null
                                                && trialPrice.priceMicros < finalPrice.priceMicros) {
                                            // "#%" scales by 100 and shows a whole percent: 1 -
                                            // 0.99/4.99 ≈ 0.802 gives "80%".
                                            discountPercentage = new DecimalFormat("#%").format(1 - (trialPrice.priceMicros * 1f / finalPrice.priceMicros));
                                        }
                                        planEntry.badge = self.getString(R.string.off, discountPercentage);
                                    } else if (TextUtils.equals(billingCycle == null ? "" : billingCycle, "Y")) {
                                        planEntry.badge = self.getString(R.string.recommended);
                                    }
                                    // Yearly strings are the default, so any cycle other than W, D
                                    // or M, including an empty one, uses them.
                                    int recommendationResId = R.string.subs_yearly_normal_explanation;
                                    int offerResId = R.string.pay_per_year_desc;
                                    var cycleHash = billingCycle == null ? "" : billingCycle;
                                    switch (cycleHash) {
                                        case "W":
                                            recommendationResId = R.string.subs_weekly_normal_explanation;
                                            offerResId = R.string.pay_per_week_desc;
                                            break;
                                        case "D":
                                            recommendationResId = R.string.subs_daily_normal_explanation;
                                            offerResId = R.string.pay_per_day_desc;
                                            break;
                                        case "M":
                                            recommendationResId = R.string.subs_monthly_normal_explanation;
                                            offerResId = R.string.pay_per_month_desc;
                                            break;
                                    }
                                    StringBuilder explanation = new StringBuilder();
                                    // There are three descriptions: free trial with discount, free
                                    // trial only, and no trial.
                                    if (trialDays > 0) {
                                        String trialDuration = self.getString(R.string.free_trial_day, trialDays);
                                        if (hasDiscount) {
                                            String trialCost = finalPrice == null || trialPrice == null || finalPrice.priceMicros == trialPrice.priceMicros ? "" : (String) finalPrice.formattedPrice;
                                            String cycleCost = self.getString(offerResId, trialCost);
                                            String trialCostStr = self.getString(R.string.offer_explanation_with_free_trial_and_discount,
                                                    trialDuration,
                                                    (trialPrice == null ? "" : (String) trialPrice.formattedPrice)
                                                            + "/" + (trialPrice == null ? "" : (String) trialPrice.periodText),
                                                    cycleCost);
                                            explanation.append(trialCostStr);
                                        } else {
                                            String basePrice = self.getString(offerResId,
                                                    trialPrice == null ? "" : (String) trialPrice.formattedPrice);
                                            String baseCostStr = self.getString(R.string.offer_explanation_with_free_trial_only,
                                                    trialDuration,
                                                    basePrice);
                                            explanation.append(baseCostStr);
                                        }
                                    } else {
                                        explanation.append(self.getString(recommendationResId,
                                                trialPrice == null ? "" : (String) trialPrice.formattedPrice));
                                    }
                                    planEntry.description = explanation.toString();
                                    // Title and price come from the first paid phase, not the
                                    // final one.
                                    planEntry.title = trialPrice == null ? "" : (String) trialPrice.periodTitle;
                                    planEntry.price = trialPrice == null ? "" : (String) trialPrice.formattedPrice;
                                    planEntry.buttonText = self.getString(R.string.subscription);
                                    planEntry.product = product;
                                    planEntry.offerToken = offer.offerToken;
                                    pageContentList.add(planEntry);
                                }
                            }
                        }
                    } else if (TextUtils.equals("inapp", product.productType)) {
                        // Each in-app product becomes one lifetime entry; getInAppInfo() is
                        // dereferenced without a null check.
                        InAppInfo inAppProduct = product.getInAppInfo();
                        PlanEntry planEntry = new PlanEntry();
                        planEntry.startColor = defaultColor;
                        planEntry.endColor = defaultColor;
                        planEntry.badge = self.getString(R.string.popular);
                        planEntry.title = self.getString(R.string.lifetime_title);
                        planEntry.price = inAppProduct.formattedPrice;
                        String subtitle = self.getString(R.string.lifetime_subtitle);
                        String tip = self.getString(R.string.lifetime_tip);
                        planEntry.description = subtitle + " · " + tip;
                        planEntry.buttonText = self.getString(R.string.pay_continue);
                        planEntry.product = product;
                        pageContentList.add(planEntry);
                    }
                }
                // Posted only after the list is fully rebuilt.
                ProductRefresh.post(new RevenueRefreshTask(getPurchaseCallback, 0));
            }
        } else if (getPurchaseCallback != null) {
            getPurchaseCallback.onQueryFailed(result.responseCode);
        }
    }

}
