/*
 * Runs the Pro upgrade screen. For non-Pro users it connects a BillingManager, turns each
 * product-details result into tappable price cards, and starts a billing flow for the card that is
 * tapped. It also offers a rewarded ad that adds Pro time, stored as minutes in AppSettings, with
 * a six-hour cooldown stamped after every second reward granted in one activity instance. Billing
 * callbacks arrive through BillingListener: onBillingConnected issues the queries,
 * onPurchasesUpdated moves card building onto the UI thread, and showError shows a tap-to-retry
 * panel. setupData and setupView read the view fields that bindViews fills in.
 */
package com.lanravik.launcher.home;

import static android.text.format.DateUtils.HOUR_IN_MILLIS;

import util.DensityUtils;
import com.lanravik.core.utils.Logger;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.AppSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import analytics.AdTracker;
import debug.DebugConfig;
import screen.ScreenMetrics;
import unnamed.InAppInfo;
import unnamed.OfferInfo;
import unnamed.PricingPhaseInfo;
import unnamed.ProductDetailsParams;
import unnamed.ProductInfo;
import unnamed.TaskHolder;

public class ProDetailsActivity extends TitledActivity implements BillingManager.BillingListener {
    /**
     * Shows the stored reward minutes as whole days, rounded up so that any part of a day counts
     * as a full day. For example, 1500 minutes is one day plus 60 minutes, which shows as 2 days.
     * Zero or negative minutes hide the text.
     */
    private void updateRemainingTime() {
        int remainingMinutes = AppSettings.getInstance().getRewardMinutes();
        if (remainingMinutes > 0) {
            remainingTimeText.setVisibility(View.VISIBLE);
            // 1440 is the number of minutes in a day; the remainder check below turns this
            // truncating division into a ceiling.
            int remainingDays = remainingMinutes / 1440;
            if (remainingMinutes % 1440 != 0) {
                remainingDays++;
            }
            remainingTimeText.setText(getString(R.string.hint_pro_time_remaining,
                    getResources().getQuantityString(R.plurals.day_pro_times, remainingDays, remainingDays)));
        } else {
            remainingTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * One priced entry taken from a phase: the time from priceMicros, the title from priceLabel, and
     * the price from BillingManager.getPhasePrice.
     */
    public static class PriceEntry {
        /**
         * Holds the phase's priceMicros value copied as is.
         */
        public long time;
        public String title;
        public String price;
    }

    /**
     * Summary of a phase list: the first phase with a nonzero priceMicros, the last phase if its priceMicros is
     * nonzero, and the day count from a phase whose priceMicros is zero.
     */
    public static class PurchaseSummary {
        public ProDetailsActivity.PriceEntry firstOffer;
        public ProDetailsActivity.PriceEntry lastOffer;
        public int quantity;

        /**
         * A phase with priceMicros == 0 only sets quantity and never becomes an offer; if several do, the
         * last one wins. A single nonzero phase at the end fills both firstOffer and lastOffer. An
         * empty list leaves both offers null and quantity 0.
         */
        public static PurchaseSummary fromPurchases(List<PricingPhaseInfo> phases) {
            PurchaseSummary summary = new PurchaseSummary();
            // For phases priced [0, 990000, 1990000], the first sets quantity, the second becomes
            // firstOffer, and the third becomes lastOffer because it is the last one.
            for (int i = 0; i < phases.size(); i++) { // 根据phase 检索初始价格和最后价格
                PricingPhaseInfo phase = phases.get(i);
                // A zero value marks a free phase; only its day count is kept.
                final long duration = phase.priceMicros;
                if (duration == 0) {
                    summary.quantity = BillingManager.getPhaseDays(phase);
                    continue;
                }
                // Only the first nonzero phase is kept here; later paid phases reach only the
                // last-index check.
                if (summary.firstOffer == null) {
                    summary.firstOffer = new ProDetailsActivity.PriceEntry();
                    summary.firstOffer.time = duration;
                    summary.firstOffer.title = phase.priceLabel;
                    summary.firstOffer.price = BillingManager.getPhasePrice(phase);
                }
                // lastOffer stays null when the final phase has priceMicros == 0.
                if (i == phases.size() - 1) {
                    summary.lastOffer = new ProDetailsActivity.PriceEntry();
                    summary.lastOffer.time = duration;
                    summary.lastOffer.title = phase.priceLabel;
                    summary.lastOffer.price = BillingManager.getPhasePrice(phase);
                }
            }

            return summary;
        }

        /**
         * Returns empty rather than null when there is no paid phase, so the TextUtils.isEmpty
         * checks in bindSkuList hide the price views.
         */
        public String getFirstTitle() {
            if (firstOffer == null) {
                return "";
            }
            return firstOffer.title;
        }

        public String getFirstPrice() {
            if (firstOffer == null) {
                return "";
            }
            return firstOffer.price;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    public LinearLayoutCompat errorLayout;
    public TextView errorText;
    public View adSection;
    public TextView remainingTimeText;
    public View watchAdButton;
    /**
     * Created on the first ad request and reused for every later load in this activity.
     */
    public AdManager rewardedAd;
    /**
     * Counts rewards granted since the last cooldown stamp in this activity instance;
     * grantAdReward resets it to 0 when it reaches 2.
     */
    public int adWatchCount;
    public ContentLoadingProgressBar progressBar;
    public ImageView errorIcon;
    public LinearLayoutCompat purchaseLayout;
    public LinearLayoutCompat subsContainer;
    public LinearLayoutCompat inAppContainer;
    /**
     * Created only for non-Pro users in setupData and null otherwise, which is why onDestroy
     * checks it.
     */
    public BillingManager billingManager;
    public TextView subscribedText;
    public FrameLayout headerContainer;
    public TextView descriptionText;

    @Override
    public void bindViews() {
        super.bindViews();
        headerContainer = findViewById(R.id.header_container);
        errorLayout = findViewById(R.id.error_layout);
        errorText = findViewById(R.id.text_error_both);
        adSection = findViewById(R.id.ad_section);
        watchAdButton = findViewById(R.id.btn_watch_ad);
        remainingTimeText = findViewById(R.id.text_remaining_time);
        errorIcon = findViewById(R.id.error_icon);
        progressBar = findViewById(R.id.progress_bar);
        purchaseLayout = findViewById(R.id.purchase_layout);
        subsContainer = findViewById(R.id.subs_container);
        inAppContainer = findViewById(R.id.in_app_container);
        descriptionText = findViewById(R.id.description_text);
        subscribedText = findViewById(R.id.text_subscribed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_pro_detail;
    }

    /**
     * Hides the spinner and shows the error panel with the billing code appended. For example,
     * code 3 gives "... (err:3)" followed by the retry prompt on the next line. A tap reconnects,
     * switches the panel back to the loading state and removes its own listener, so more taps do
     * nothing until the next error sets the listener again.
     */
    @Override
    public void showError(final int code) {
        progressBar.hide();
        errorIcon.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(getString(R.string.error_load_products) + " (err:" + code + ")\n" + getString(R.string.prompt_click_retry));
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billingManager.startConnection();
                progressBar.show();
                errorIcon.setVisibility(View.GONE);
                errorText.setText(R.string.hint_loading);
                errorLayout.setOnClickListener(null);
            }
        });
    }

    /**
     * Card building touches views, so it is moved onto the UI thread. Each call adds the cards for
     * one product.
     */
    @Override
    public void onPurchasesUpdated(ProductInfo purchase, List<OfferInfo> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindSkuList(purchase, list);
            }
        });
    }

    /**
     * The ad section and the billing connection are set up only for non-Pro users. The header is
     * sized to 200dp plus the ScreenMetrics inset, and the same inset is applied as bottom
     * padding.
     */
    @Override
    public void setupData() {
        super.setupData();
        if (AppSettings.getInstance().isPro()) {
            adSection.setVisibility(View.GONE);
        } else {
            adSection.setVisibility(View.VISIBLE);
            billingManager = new BillingManager(getContext());
            billingManager.setBillingListener(this);
            billingManager.startConnection();
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headerContainer.getLayoutParams();
        params.height = DensityUtils.dpToPx(200) + ScreenMetrics.getInstance().getInset(4);
        headerContainer.setLayoutParams(params);
        headerContainer.setPadding(0, 0, 0, ScreenMetrics.getInstance().getInset(4));
        descriptionText.setText(getString(R.string.msg_pro_feature_unlock, getString(R.string.app_name)));
    }

    /**
     * The ad section and the watch button both route taps to this activity's onClick, which acts
     * only on the button.
     */
    @Override
    public void setupView() {
        super.setupView();
        updateSubscriptionViews();
        updateRemainingTime();
        adSection.setOnClickListener(this);
        watchAdButton.setOnClickListener(this);
    }

    /**
     * Reruns the Pro check so that the subscribed text and the purchase views swap when the state
     * changes.
     */
    @Override
    public void onSubscriptionChanged() {
        updateSubscriptionViews();
    }

    @Override
    public int getTitleId() {
        if (AppSettings.getInstance().isPro()) {
            return R.string.screen_title_pro_license;
        }
        return R.string.screen_title_pro_detail;
    }

    /**
     * Reuses one AdManager for the whole activity and sets auto-show before every load. Its
     * RewardAdListener routes rewards and failures back to this activity.
     */
    public void loadRewardedAd() {
        Logger.toast(R.string.msg_loading_rewarded_ad);
        if (rewardedAd == null) {
            rewardedAd = new AdManager(new RewardAdListener(this));
        }
        rewardedAd.setAutoShow(true);
        rewardedAd.load(getContext());
    }

    /**
     * Builds cards for one product according to its type. "subs" adds one card per offer to
     * subsContainer, "inapp" adds a single one-time card to inAppContainer, and any other type
     * adds nothing. Cards are appended, so each call adds to the cards already shown.
     */
    public final void bindSkuList(final ProductInfo purchase, List<OfferInfo> list) {
        if (TextUtils.equals("subs", purchase.productType)) {
            // Only a subscription result clears the loading and error state; the in-app branch
            // leaves both as they are.
            errorLayout.setVisibility(View.GONE);
            progressBar.hide();
            errorText.setVisibility(View.GONE);
            for (final OfferInfo offer : list) {
                BillingManager.checkOfferDetails(offer);
                ProDetailsActivity.PurchaseSummary summary = ProDetailsActivity.PurchaseSummary.fromPurchases(offer.pricing.phases);
                // A zero width with weight 1 makes all cards in the row share its width equally,
                // each with a 5dp margin.
                LinearLayoutCompat.LayoutParams _layoutParams = new LinearLayoutCompat.LayoutParams(
                        0, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
                _layoutParams.weight = 1;
                int margin = DensityUtils.dpToPx(5);
                _layoutParams.setMargins(margin, margin, margin, margin);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_pro_detail_item, null);
                TextView descView = itemView.findViewById(R.id.desc);
                TextView saveText = itemView.findViewById(R.id.text_save);
                TextView priceText = itemView.findViewById(R.id.text_price);
                TextView discountText = itemView.findViewById(R.id.text_discount);
                TextView previousPriceText = itemView.findViewById(R.id.text_previous_price);
                saveText.setVisibility(View.GONE);
                // show price
                if (!TextUtils.isEmpty(summary.getFirstTitle())) {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(summary.getFirstTitle());
                } else {
                    priceText.setVisibility(View.GONE);
                }
                previousPriceText.setVisibility(View.GONE);
                // show subtitle
                if (priceText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(summary.getFirstPrice())) {
                    discountText.setVisibility(View.VISIBLE);
                    discountText.setText(summary.getFirstPrice());
                } else {
                    discountText.setVisibility(View.GONE);
                }
                StringBuilder descText = new StringBuilder();
                // With a positive day count, the description reads as the day-count plural, then a
                // spaced U+2027 separator, then the all-features string. Otherwise it is hidden.
                if (summary.getQuantity() > 0) {
                    descView.setText(descText.append(getResources().getQuantityString(R.plurals.day_pro_times, summary.getQuantity(), summary.getQuantity())).append(" " + '\u2027' + " ").append(getString(R.string.pro_feature_all)).toString());
                    descView.setVisibility(View.VISIBLE);
                } else {
                    descView.setVisibility(View.GONE);
                }
                subsContainer.addView(itemView, _layoutParams);
                subsContainer.setVisibility(View.VISIBLE);
                if (DebugConfig.DEBUG) {
                    Logger.logTag("DNA_BILLING", "Subs子商品详情 : " + offer.pricing.phases.get(0));
                }

                // Each card captures its own offer, so a tap starts the flow with that offer's
                // token.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // offer.offerToken is passed as the offer token for this card.
                        launchPurchaseFlow(purchase, offer.offerToken);
                    }
                });
            }
            AppSettings.getInstance().setSubsPromptState(0);
        } else if (TextUtils.equals("inapp", purchase.productType)) {
            // The card is added even when inAppOffer is null; the price then keeps whatever text
            // the layout sets.
            InAppInfo product = purchase.inAppOffer;
            LinearLayoutCompat.LayoutParams _layoutParams = new LinearLayoutCompat.LayoutParams(
                    0, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            _layoutParams.weight = 1;
            int margin = DensityUtils.dpToPx(5);
            _layoutParams.setMargins(margin, margin, margin, margin);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_pro_detail_item_one_time, null);
            TextView descText = itemView.findViewById(R.id.desc);
            TextView priceText = itemView.findViewById(R.id.text_price);
            descText.setText(R.string.pro_one_time_purchase);
            if (product != null) {
                priceText.setText(product.formattedPrice);
            }
            inAppContainer.addView(itemView, _layoutParams);
            inAppContainer.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One-time purchases pass no offer token.
                    launchPurchaseFlow(purchase, null);
                }
            });
        }
    }

    /**
     * Wraps the tapped product in a single ProductDetailsParams entry and hands the list to
     * BillingManager.launchBillingFlow.
     */
    public void launchPurchaseFlow(final ProductInfo purchase, String offerToken) {
        List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // An offer token is attached only for "subs" when offers is non-null. One-time purchases
        // pass null and take the other branch.
        TaskHolder params = new TaskHolder(18);
        params.primary = purchase;
        if ("subs".equals(purchase.productType) && purchase.offers != null) {
            params.secondary = offerToken;
        }
        productDetailsParamsList.add(new ProductDetailsParams(params));
        billingManager.launchBillingFlow(productDetailsParamsList);
    }

    /**
     * Only the watch button is handled; taps on the ad section fall through. A request within six
     * hours of the stored ad limit time is refused, so a limit stamped five hours ago still blocks
     * for one more hour. Refused and accepted requests are both reported to AdTracker.
     */
    @Override
    public void onClick(View view) {
        if (view == watchAdButton) {
            if (System.currentTimeMillis() - AppSettings.getInstance().getAdLimitTime() < HOUR_IN_MILLIS * 6) {
                Logger.toastText(getResources().getString(R.string.msg_ad_watch_too_frequently));
                AdTracker.trackAdRequest(false);
                return;
            }
            AdTracker.trackAdRequest(true);
            // MobileAds.initialize is called on every accepted request with an empty completion
            // callback, and the load starts without waiting for initialization to finish.
            MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            loadRewardedAd();
        }
    }

    /**
     * Billing is released before the base teardown; the null check covers Pro users, who never
     * created a BillingManager.
     */
    @Override
    public void onDestroy() {
        if (billingManager != null) {
            billingManager.release();
        }
        super.onDestroy();
    }

    /**
     * The value is treated as a number of days: it selects the day plural and is multiplied by
     * 24*60 into minutes, so a value of 1 adds 1440 minutes. After every second grant, the current
     * time is stored as the ad limit and the counter resets, which starts onClick's six-hour
     * block.
     */
    public void grantAdReward(int durationInHours) {
        Logger.toastText(getResources().getString(R.string.msg_ad_reward_granted, getResources().getQuantityString(R.plurals.day_pro_times, durationInHours, durationInHours)));
        AppSettings.getInstance().addRewardMinutes(durationInHours * 24 * 60);
        updateRemainingTime();
        adWatchCount++;
        if (adWatchCount >= 2) {
            AppSettings.getInstance().setAdLimitTime(System.currentTimeMillis());
            adWatchCount = 0;
        }
    }

    /**
     * Pro users see only the subscribed text. Others see the purchase layout and the error panel,
     * which bindSkuList hides once a subscription result arrives.
     */
    public final void updateSubscriptionViews() {
        if (AppSettings.getInstance().isPro()) {
            subscribedText.setVisibility(View.VISIBLE);
            purchaseLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            subscribedText.setVisibility(View.GONE);
            purchaseLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queries existing purchases first and then product details, each time a connection is made.
     */
    @Override
    public void onBillingConnected() {
        billingManager.queryPurchases();
        billingManager.queryProductDetails();
    }

}
