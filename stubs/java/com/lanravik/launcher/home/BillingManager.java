package com.lanravik.launcher.home;

import android.content.Context;

import com.lanravik.core.utils.Logger;

import java.util.Collections;
import java.util.List;

import debug.DebugConfig;
import unnamed.OfferInfo;
import unnamed.PhaseUtils;
import unnamed.PricingPhaseInfo;
import unnamed.ProductDetailsParams;
import unnamed.ProductInfo;

/**
 * Stand-in for the dna version's Play Billing manager of the Pro page: no store is reached here,
 * so connecting or buying reports the billing service unavailable, no product or purchase ever
 * arrives, and the user stays unpaid.
 */
public class BillingManager {
    /** Play Billing's BILLING_UNAVAILABLE response code. */
    public static final int BILLING_UNAVAILABLE = 3;

    public interface BillingListener {
        void showError(int code);

        /** A product's details and, for a subscription, its offers. */
        void onPurchasesUpdated(ProductInfo product, List<OfferInfo> offers);

        void onSubscriptionChanged();

        void onBillingConnected();
    }

    public final Context context;
    public BillingListener listener;

    public BillingManager(Context context) {
        this.context = context;
    }

    public void setBillingListener(BillingListener listener) {
        this.listener = listener;
    }

    public void startConnection() {
        if (listener != null) {
            listener.showError(BILLING_UNAVAILABLE);
        }
    }

    /** Never connected, so there are no purchases to read. */
    public void queryPurchases() {
    }

    /** Never connected, so no product details arrive. */
    public void queryProductDetails() {
    }

    public void launchBillingFlow(List<ProductDetailsParams> products) {
        if (listener != null) {
            listener.showError(BILLING_UNAVAILABLE);
        }
    }

    public void release() {
        listener = null;
    }

    /** The free trial's days when the phase is free (its billing period), else 0. */
    public static int getPhaseDays(PricingPhaseInfo phase) {
        return PhaseUtils.parse(Collections.singletonList(phase), null);
    }

    /** The phase's price as the store formats it. */
    public static String getPhasePrice(PricingPhaseInfo phase) {
        return phase.priceLabel;
    }

    /** Logs an offer's token and phase count in debug builds. */
    public static void checkOfferDetails(OfferInfo offer) {
        if (DebugConfig.DEBUG) {
            Logger.logTag("DNA_BILLING", "offer " + offer.offerToken + ": " + offer.pricing.phases.size() + " phases");
        }
    }
}
