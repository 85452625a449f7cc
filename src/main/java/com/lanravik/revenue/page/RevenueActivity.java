package com.lanravik.revenue.page;

import androidx.core.content.res.ResourcesCompat;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActionHandler;
import unnamed.ActionHandler2;
import unnamed.AnalyticsParam;
import unnamed.AnalyticsSink;
import unnamed.AndroidCompatUtils;
import unnamed.AppComponents2;
import unnamed.BaseActivity;
import unnamed.BillingClient;
import unnamed.RevenueResultListener;
import unnamed.BillingRestorer;
import unnamed.BooleanConsumer;
import unnamed.ColorAnimationListener;
import unnamed.ConsentKey;
import unnamed.LauncherUtils5;
import unnamed.DialogButtonAction;
import unnamed.DispatchRunnable3;
import unnamed.DispatchRunnable6;
import unnamed.EntitlementManager;
import unnamed.EntitlementState;
import unnamed.ErrorMessage;
import unnamed.ErrorReporter;
import unnamed.ImageTintHelper;
import unnamed.InsetsControllerApi26;
import unnamed.InsetsControllerImpl;
import unnamed.InsetsControllerLegacy;
import unnamed.LauncherUtils;
import unnamed.LegacyInsetsController;
import unnamed.PreDrawDispatcher;
import unnamed.ProductCardView;
import unnamed.ProductInfo;
import unnamed.ProductDetailsParams;
import unnamed.ProductList;
import unnamed.ProgressRunnable;
import unnamed.ProtoFieldB;
import unnamed.PurchaseCallback;
import unnamed.PurchaseConfirmationState;
import unnamed.PurchaseNotifier;
import unnamed.PurchaseProcessor;
import unnamed.RateLimitResult;
import unnamed.RestoreCallback;
import unnamed.MembershipRestoreResult;
import unnamed.RestoreTimeoutTask;
import unnamed.AppUtils2;
import unnamed.BillingSetupResult;
import unnamed.ShareResult;
import unnamed.StringWrapper;
import unnamed.SubscriptionQuery;
import unnamed.TaggedAnimatorListener;
import unnamed.TaggedCallbackHolder;
import unnamed.TaskHolder;
import unnamed.CacheRegistry;
import unnamed.ProFeatureProvider;
import unnamed.ThemeEntry;
import unnamed.ThemeFragment;
import unnamed.TypedValueHolder;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewHolderBinding;

/**
 * Serves as the click listener for both the purchase button and the restore link; onClick tells
 * them apart by comparing the clicked view with the bound views.
 */
public class RevenueActivity extends BaseActivity implements View.OnClickListener {
    /** The extra of an "action_pro_update" broadcast holding a PurchaseState.ProInfo. */
    public static final String EXTRA_PRO_INFO = "pro_info";

    public static final int NONE;
    /**
     * The restore sheet, created on first use by getRestoreDialog and released in onDestroy;
     * purchase success and purchase failure messages are shown through it as well.
     */
    public ActionHandler2 restoreDialog;
    /**
     * Set by startRestore when a restore is allowed to begin. While it is true, another restore
     * tap only shows the loading sheet again, and recordPendingPurchase writes nothing.
     */
    public boolean restoreInProgress;
    public boolean restoreFinished;
    /**
     * Incremented once per restore that passes the rate limiter; each RestoreTimeoutTask is built
     * with the current value.
     */
    public int restoreAttempt;
    /**
     * Delayed tasks posted on mainHandler; cancelRestoreTimeout and cancelDismissTask remove them
     * and set the field to null.
     */
    public RestoreTimeoutTask restoreTimeoutTask;
    public RestoreTimeoutTask dismissTask;
    public boolean isLandscape;
    /**
     * The card currently shown as selected; buildProductCards resets it to null before rebuilding
     * the row.
     */
    public ProductCardView selectedCard;
    /**
     * True only while buildProductCards makes its default pick, so that plan_select logs source
     * "initial" rather than "user".
     */
    public boolean initialSelection;
    /**
     * Stops a second notification permission prompt from being requested before the result for
     * request 917 arrives, when onRequestPermissionsResult clears it.
     */
    public boolean permissionRequested;
    /**
     * True from a successful purchase-click setup until a terminal result or a launch failure;
     * recordPendingPurchase and scheduleResumeTask do nothing while it is false.
     */
    public boolean purchaseFlowActive;
    /**
     * The ConsentKey from the launching intent, with the feature key and the subscription and
     * lifetime product ids; handlePurchaseResult drops any result that does not match it.
     */
    public ConsentKey request;
    public PurchaseNotifier purchaseTracker;
    /**
     * Created anew by each started restore; its phoneNumber becomes the account line of the
     * loading sheet.
     */
    public AnalyticsSink restoreSource;
    /**
     * Restore result and status held while the notification permission prompt is open;
     * onRequestPermissionsResult then posts or drops them.
     */
    public EntitlementState pendingStatus;
    public MembershipRestoreResult pendingRestore;
    public boolean restoreSilently;
    /**
     * Reset to 0 at each purchase start; scheduleResumeTask posts nothing once this reaches 3.
     */
    public int retryCount;
    public DispatchRunnable3 resumeTask;
    public boolean resumeScheduled;
    /**
     * Limits showPurchaseSuccess to one dialog per purchase attempt; a new purchase click clears
     * it.
     */
    public boolean successDialogShown;
    /**
     * Product id of the checkout in progress; recordPendingPurchase falls back to it when no id is
     * given, and a terminal result or launch failure clears it.
     */
    public String checkoutProductId;
    public ViewHolderBinding binding;
    public SubscriptionQuery billingManager;
    /**
     * Main-looper handler that carries the restore timeout, dismiss and resume tasks, so the
     * cancel helpers can remove exactly those callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw list of ThemeEntry items shown as product cards; in this code it is only filled with two
     * sample entries, in debug builds when it is empty.
     */
    public final ArrayList products = new ArrayList<>();
    /**
     * Added to the static PurchaseConfirmationState.listeners at most once in onCreate and removed
     * in onDestroy, because the static list would otherwise keep a reference to this activity
     * after it is destroyed.
     */
    public final RevenueResultListener billingListener = new RevenueResultListener(this);
    /**
     * Copied from startRestore's first argument; when true, startRestore does not send the
     * purchase query itself.
     */
    public boolean waitForBillingReady;
    /** How many times the paywall was opened in this process. */
    public static int launchCount;
    /** Set while a paywall step runs; RevenueTask 3 clears it. */
    public boolean busy;
    /** A membership restore was asked for, and whether through the restore sheet; where it came from. */
    public boolean restoreRequested;
    public boolean restoreSheetRequested;
    public String restoreOrigin;

    static {
        NONE = 0;
    }

    /**
     * Builds the dna_billing_event parameters in a fixed order: action first, then product_id,
     * product_type and has_offer_token when entry has a source, then every extra param. For
     * example, plan_select with a sourced entry and source=user logs action, product_id,
     * product_type, has_offer_token and source. A null entry, or one whose source is null, logs
     * only the action and the extras.
     */
    public static void logBillingEvent(String event, ThemeEntry entry, AnalyticsParam... wis) {
        ArrayList params = new ArrayList<>();
        params.add(new AnalyticsParam("action", event));
        if (entry != null && entry.source != null) {
            params.add(new AnalyticsParam("product_id", entry.source.productId));
            params.add(new AnalyticsParam("product_type", entry.source.productType));
            // Logs "true" when the entry's ownerKey is non-empty; onClick uses the same ownerKey
            // as the offer token for subscriptions.
            params.add(new AnalyticsParam("has_offer_token", String.valueOf(!TextUtils.isEmpty(entry.ownerKey))));
        }
        for (AnalyticsParam param : wis) {
            params.add(param);
        }
        LauncherUtils5.logEvent("dna_billing_event", (AnalyticsParam[]) params.toArray(new AnalyticsParam[0]));
    }

    /**
     * Logs a restore notification outcome with no product: the result's statusKey, whether a
     * notification was posted, and a state tag such as dialog_visible, posted or
     * permission_denied.
     */
    public static void logRestoreNotification(MembershipRestoreResult restoreResult, boolean posted, String state) {
        logBillingEvent("restore_background_notification", null,
                new AnalyticsParam("result", restoreResult.statusKey), new AnalyticsParam("posted", String.valueOf(posted)), new AnalyticsParam("state", state));
    }

    /**
     * Pads the feature fragment's scroll_view by 10dp on the left and right and by
     * binding.container's current height at the bottom. It does nothing if the footer fragment,
     * its view or the scroll view is absent. Because it reads getHeight, the value is only
     * meaningful after the container has been laid out.
     */
    public static void adjustScrollPadding(RevenueActivity activity) {
        Fragment fragmentById = activity.getSupportFragmentManager().findFragmentById(activity.binding.footerContainer.getId());
        View fragmentView = fragmentById == null ? null : fragmentById.getView();
        if(fragmentView != null) {
            View scrollView = fragmentView.findViewById(R.id.scroll_view);
            if (scrollView != null) {
                int paddingLeft = LauncherUtils.dpToPxInt(10F);
                scrollView.setPadding(paddingLeft, scrollView.getPaddingTop(),
                        paddingLeft, activity.binding.container.getHeight());
            }
        }
    }

    /**
     * Puts the shared restore sheet into its loading look and shows it. The step and hint
     * runnables are removed before they are posted again, so calling this twice in a row leaves
     * only one pending copy of each.
     */
    public final void showRestoreLoading() {
        ActionHandler2 restoreDialog = getRestoreDialog();
        String phoneNumber = null;
        if (restoreSource != null) {
            phoneNumber = restoreSource.phoneNumber;
            // An 11-character number is split 3-4-4 with dashes, so 12345678901 becomes
            // 123-4567-8901; any other length is shown unchanged apart from trimming.
            if (phoneNumber.length() == 11) {
                phoneNumber = phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" + phoneNumber.substring(7);
            }
        }
        restoreDialog.accountText = phoneNumber != null ? phoneNumber.trim() : null;
        // Each loading run installs a fresh close callback (RestoreCallback tag 0) on the sheet.
        restoreDialog.onClosed = new RestoreCallback(this, 0);
        restoreDialog.stopAnimations();
        restoreDialog.loading = true;
        // Step 0 pairs with the first of the three loading messages set below; the step runnable
        // posted at 1800 ms continues from this value.
        restoreDialog.loadingStep = 0;
        Handler handler = restoreDialog.handler;
        Runnable stepRunnable = restoreDialog.stepRunnable;
        handler.removeCallbacks(stepRunnable);
        Runnable hintRunnable = restoreDialog.hintRunnable;
        handler.removeCallbacks(hintRunnable);
        restoreDialog.resetButtons();
        restoreDialog.resetReasons();
        View panel = restoreDialog.panel;
        if (panel != null) {
            panel.setBackground(restoreDialog.panelBackground(false));
        }
        restoreDialog.titleView.setText(R.string.restore_membership_loading_title);
        restoreDialog.loadingIndicator.setVisibility(View.VISIBLE);
        restoreDialog.statusIcon.setVisibility(View.GONE);
        restoreDialog.successAnimation.setVisibility(View.GONE);
        restoreDialog.successAnimation.reset();
        restoreDialog.primaryButton.setVisibility(View.GONE);
        restoreDialog.secondaryButton.setVisibility(View.GONE);
        restoreDialog.reasonsLayout.setVisibility(View.GONE);
        restoreDialog.resetDetails();
        // Only index 0, the connecting message, is used here; the other two entries of the array
        // are not read at this point.
        restoreDialog.bodyView.setText((new int[]{R.string.restore_membership_loading_connecting,
                R.string.restore_membership_loading_account, R.string.restore_membership_loading_verify})[0]);
        restoreDialog.hintView.setText(restoreDialog.styledText(R.string.restore_membership_loading_hint));
        restoreDialog.dialog.show();
        restoreDialog.applyLayout();
        restoreDialog.animateIn();
        // The step text starts to change after 1.8 s and the hint after 5 s, both measured from
        // this call.
        handler.postDelayed(stepRunnable, 1800L);
        handler.postDelayed(hintRunnable, 5000L);
    }

    /**
     * Deselects the previous card and selects the new one, logs plan_select, and copies the new
     * card's description and thumbnailPath onto the count label and the purchase button. The
     * button colour comes from the card's styleId colour resource.
     */
    public final void selectProductCard(ProductCardView view) {
        int oldStateColor = 0;
        if (selectedCard != null) {
            if (selectedCard != view) {
                selectedCard.deselect();
                oldStateColor = getColor(selectedCard.getProductInfo().styleId);
            } else {
                // the selected card was tapped again
                view.animate().cancel();
                view.animate().scaleX(0.92F)
                        .scaleY(0.92F)
                        .setDuration(150L)
                        .setInterpolator(
                                new AccelerateInterpolator(1.2F))
                        .setListener(new TaggedAnimatorListener(29, view))
                        .start();
                return;
            }
        }
        selectedCard = view;
        selectedCard.select();

        ThemeEntry product = selectedCard.getProductInfo();
        // initialSelection is only true while buildProductCards runs, so any later selection is
        // logged as a user choice.
        String selectSource = initialSelection ? "initial" : "user";
        logBillingEvent("plan_select", product, new AnalyticsParam("source", selectSource));
        binding.countLabel.setText(selectedCard.getProductInfo().description);
        ((MaterialButton) binding.primaryButton).setText(selectedCard.getProductInfo().thumbnailPath);
        // An oldStateColor of 0 means there was no previous card, so the colour is set at once;
        // otherwise a 400 ms ARGB blend runs from the old card's colour to the new one.
        if (oldStateColor == 0) {
            ((MaterialButton) binding.primaryButton).setBackgroundColor(
                    getColor(selectedCard.getProductInfo().styleId));
        } else {
            ValueAnimator animator = ValueAnimator.ofArgb(oldStateColor,
                    getColor(selectedCard.getProductInfo().styleId));
            animator.setInterpolator(new DecelerateInterpolator(1.5F));
            animator.addUpdateListener(a -> ((MaterialButton) binding.primaryButton).setBackgroundColor((Integer) a.getAnimatedValue()));
            animator.setDuration(400L);
            animator.start();
        }
    }

    /**
     * Clears the card row and rebuilds one ProductCardView per entry in products, then selects a
     * default card. If a card is missing a required child view, an error is reported and the build
     * stops; the cards added before that point stay in the row.
     */
    public final void buildProductCards() {
        selectedCard = null;
        ((LinearLayoutCompat) binding.bottomPanel).removeAllViews();

        // In debug builds with no loaded products, two sample entries are added: a yearly plan
        // with a discount label and the selected flag, and a lifetime plan without either. They go
        // into products itself, so they remain there for later rebuilds.
        if (DnaLauncherApp.instance.isDebugBuild() && products.isEmpty()) {
            Resources resources = getResources();
            ThemeEntry fixProduct = new ThemeEntry();
            fixProduct.sortOrder = R.color.teal700;
            fixProduct.styleId = R.color.teal900;
            fixProduct.id = resources.getString(R.string.off,
                    "30%");
            fixProduct.name = "Yearly";
            fixProduct.author = "$4.59";
            fixProduct.description = resources.getString(R.string.offer_explanation_with_free_trial_only,
                    "10 days", "$120 / year");
            fixProduct.thumbnailPath = "Subscribe";
            fixProduct.selected = true;

            ThemeEntry fixProduct1 = new ThemeEntry();
            fixProduct1.sortOrder = R.color.cyan700;
            fixProduct1.styleId = R.color.cyan900;
            fixProduct1.name = "Lifetime";
            fixProduct1.author = "$8.99";
            fixProduct1.description = resources.getString(R.string.lifetime_subtitle) +
                    " · " + resources.getString(R.string.lifetime_tip);
            fixProduct1.thumbnailPath = "Continue";

            products.add(fixProduct);
            products.add(fixProduct1);
        }

        int size = products.size();
        // With no products, accessory becomes INVISIBLE, which keeps its space in the layout, and
        // rightPanel is shown instead of a row of cards.
        if (size == 0) {
            ((LinearLayoutCompat) binding.accessory).setVisibility(View.INVISIBLE);
            ((LinearLayoutCompat) binding.rightPanel).setVisibility(View.VISIBLE);
            return;
        }

        // A non-empty id is shown as a card's discount label. If any card has one, the row aligns
        // to the bottom; otherwise it centres vertically.
        boolean hasDiscount = false;
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(((ThemeEntry) products.get(i)).id)) {
                hasDiscount = true;
                break;
            }
        }

        if (hasDiscount) {
            ((LinearLayoutCompat) binding.bottomPanel).setGravity(Gravity.BOTTOM);
        } else {
            ((LinearLayoutCompat) binding.bottomPanel).setGravity(Gravity.CENTER_VERTICAL);
        }

        int dimensionPixelSize = LauncherUtils.getDimensionPixelSize2(R.dimen.purchase_button_margin_h);
        int containerWidth = (getResources().getDisplayMetrics().widthPixels - (dimensionPixelSize * 2));
        // add some extra padding for middle cards
        int j = (int) (containerWidth / products.size() * 0.07F);
        ViewGroup productContainer = (LinearLayoutCompat) binding.bottomPanel;
        boolean selected = false;
        // Set before the loop so that the default selection below logs source "initial".
        initialSelection = true;
        for (int index = 0; index < size; index++) {
            ThemeEntry item = (ThemeEntry) products.get(index);
            ProductCardView productCardView = new ProductCardView(
                    this);
            LayoutInflater.from(productCardView.getContext()).inflate(R.layout.product_card_layout, productCardView);
            // id is moved forward before each lookup, so when a child view is missing, the error
            // below names exactly that view.
            int id = R.id.checker;
            AppCompatImageView checkerView = (AppCompatImageView) ViewBindings.findChildViewById(productCardView,
                    R.id.checker);
            if (checkerView != null) {
                id = R.id.cost_view;
                TextView costView = (TextView) ViewBindings.findChildViewById(productCardView, R.id.cost_view);
                if (costView != null) {
                    id = R.id.discount_view;
                    TextView discountView = (TextView) ViewBindings.findChildViewById(productCardView, R.id.discount_view);
                    if (discountView != null) {
                        id = R.id.sku_container;
                        ConstraintLayout skuContainer = (ConstraintLayout) ViewBindings.findChildViewById(productCardView, R.id.sku_container);
                        if (skuContainer != null) {
                            id = R.id.sub_title_view;
                            TextView subTitleView = (TextView) ViewBindings.findChildViewById(productCardView, R.id.sub_title_view);
                            if (subTitleView != null) {
                                id = R.id.title_view;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(productCardView, R.id.title_view);
                                if (titleView != null) {
                                    productCardView.binding = new AppComponents2(
                                            productCardView, checkerView, costView, discountView, skuContainer, subTitleView,
                                            titleView, 3);
                                    productCardView.setOrientation(LinearLayout.VERTICAL);
                                    // The card handles its own clicks and touches; the row learns
                                    // about a selection through the PurchaseCallback set with
                                    // setOnCheckStatusListener.
                                    productCardView.setOnClickListener(productCardView);
                                    productCardView.setOnTouchListener(productCardView);
                                    // A card without a discount label hides that label and gives
                                    // skuContainer a top margin of one stroke width.
                                    if (TextUtils.isEmpty(item.id)) {
                                        ((TextView) productCardView.binding.discountView).setVisibility(View.GONE);
                                        LinearLayout.LayoutParams lp = (LinearLayoutCompat.LayoutParams) ((ConstraintLayout) productCardView.binding.skuContainer).getLayoutParams();
                                        lp.topMargin = LauncherUtils.getDimensionPixelSize2(R.dimen.product_card_stroke_width);
                                        ((ConstraintLayout) productCardView.binding.skuContainer).setLayoutParams(lp);
                                    }
                                    productCardView.productInfo = item;
                                    // Both GradientDrawables are mutated before being coloured,
                                    // because drawables loaded from the same resource share their
                                    // state and recolouring one would otherwise recolour every
                                    // user of radius_13dp_bg.
                                    StateListDrawable stateList = new StateListDrawable();
                                    Resources res = productCardView.getResources();
                                    ThreadLocal threadLocal = TypedValueHolder.threadLocal;
                                    GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(res, R.drawable.radius_13dp_bg, null);
                                    GradientDrawable drawableS = (GradientDrawable) ResourcesCompat.getDrawable(productCardView.getResources(),
                                            R.drawable.radius_13dp_bg, null);
                                    if (drawable != null && drawableS != null) {
                                        drawable.mutate();
                                        drawableS.mutate();
                                        Integer sortOrder = productCardView.productInfo.sortOrder;
                                        // A null sortOrder falls back to amber600 as the selected
                                        // and pressed colour; the unselected colour is always
                                        // black_15.
                                        int color = sortOrder == null ? R.color.amber600 : sortOrder;
                                        int selectColor = productCardView.getResources().getColor(color, null);
                                        int normalColor = productCardView.getResources().getColor(R.color.black_15, null);
                                        drawable.setColor(selectColor);
                                        drawableS.setColor(normalColor);
                                        stateList.addState(new int[]{android.R.attr.state_selected}, drawable);
                                        stateList.addState(new int[]{android.R.attr.state_pressed}, drawable);
                                        // StateListDrawable uses the first matching entry, so a
                                        // card that is pressed but not selected fails the selected
                                        // entry, matches the pressed one and shows the accent
                                        // colour; an idle unselected card falls to the last entry.
                                        stateList.addState(new int[]{-android.R.attr.state_selected}, drawableS);
                                    }

                                    ((ProductCardView) productCardView.binding.root).setBackground(stateList);

                                    // Cards without a discount label also get the rounded
                                    // background on skuContainer itself.
                                    if (TextUtils.isEmpty(productCardView.productInfo.id)) {
                                        ((ConstraintLayout) productCardView.binding.skuContainer).setBackgroundResource(R.drawable.radius_13dp_bg);
                                    }

                                    ProductCardView.setTextOrHide((TextView) productCardView.binding.discountView, productCardView.productInfo.id);
                                    ProductCardView.setTextOrHide((TextView) productCardView.binding.titleView, productCardView.productInfo.name);
                                    // The subtitle always receives null; only the discount, title
                                    // and cost fields carry text from the entry.
                                    ProductCardView.setTextOrHide((TextView) productCardView.binding.subTitleView, null);
                                    ProductCardView.setTextOrHide((TextView) productCardView.binding.costView, productCardView.productInfo.author);
                                    Context context = productCardView.getContext();
                                    ImageView checkerImg = (AppCompatImageView) productCardView.binding.checkerView;
                                    // sortOrder is also used as the checker's colour-state-list
                                    // resource. A value of 0 skips tinting, and a failed lookup is
                                    // only printed, so the checker then keeps its untinted image.
                                    int tint = item.sortOrder;
                                    if (tint != 0) {
                                        checkerImg.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                                        try {
                                            ImageTintHelper.setTintList(checkerImg, androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, tint));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A card without a discount gets a fixed height equal to the
                                    // container height plus two stroke widths (for example 100 + 2
                                    // × 2 = 104 px); a card with a discount wraps its content.
                                    int height;
                                    if (TextUtils.isEmpty(item.id)) {
                                        height = LauncherUtils.getDimensionPixelSize2(R.dimen.product_container_height);
                                        height += LauncherUtils.getDimensionPixelSize2(R.dimen.product_card_stroke_width) * 2;
                                    } else {
                                        height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    }

                                    // A width of 0 combined with a weight of 1 splits the row's
                                    // width equally among the cards.
                                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, height);
                                    // The first card gets the outer margin at its start and j at
                                    // its end, the last card gets the reverse, and middle cards
                                    // get j on both sides. With a single card the index 0 branch
                                    // applies, so its end margin is j rather than the outer
                                    // margin.
                                    if (index == 0) {
                                        layoutParams.setMarginStart(dimensionPixelSize);
                                        layoutParams.setMarginEnd(j);
                                    } else if (index == size - 1) {
                                        layoutParams.setMarginStart(j);
                                        layoutParams.setMarginEnd(dimensionPixelSize);
                                    } else {
                                        layoutParams.rightMargin = j;
                                        layoutParams.leftMargin = j;
                                    }

                                    layoutParams.topMargin = layoutParams.bottomMargin = LauncherUtils.getDimensionPixelSize2(R.dimen.product_card_elevation);
                                    layoutParams.weight = 1.0F;

                                    productContainer.addView(productCardView, layoutParams);
                                    productCardView.setOnCheckStatusListener(new PurchaseCallback(this));
                                    // The first card flagged selected wins; if none is flagged,
                                    // the last card is picked because index == size - 1 holds on
                                    // the final pass. Flags false, true, false pick the second
                                    // card; flags false, false pick the second of two.
                                    if (!selected && (item.selected||index == size - 1)) {
                                        selectProductCard(productCardView);
                                        selected = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when one of the nested lookups above returned null; getResourceName
            // turns the id into its resource name for the report.
            ErrorReporter.reportError("Missing required view with ID: ".concat(
                    productCardView.getResources().getResourceName(id)
            ));
            return;
        }
        initialSelection = false;
    }

    /**
     * Stores a pending ShareResult for the checkout in progress. Nothing is written when no
     * purchase flow is active, the tracker or request is missing, or a restore is running. An
     * empty argument falls back to checkoutProductId, and if both are empty nothing happens.
     */
    public final void recordPendingPurchase(String productId) {
        if (!purchaseFlowActive || purchaseTracker == null || request == null || restoreInProgress) {
            return;
        }
        String checkoutId = TextUtils.isEmpty(productId) ? checkoutProductId : productId;
        if (TextUtils.isEmpty(checkoutId)) {
            return;
        }
        PurchaseNotifier purchaseNotifier = this.purchaseTracker;
        ConsentKey key = this.request;
        ShareResult existing = PurchaseConfirmationState.readPendingState((Context) purchaseNotifier.context);
        // A stored pending state that already matches request is kept as it is, so calling this on
        // every onResume creates no second pending record.
        if (existing != null && existing.matches(key)) {
            return;
        }

        checkoutProductId = checkoutId;
        PurchaseNotifier purchaseNotifier2 = this.purchaseTracker;
        ConsentKey key2 = this.request;
        Context context = (Context) purchaseNotifier2.context;
        long currentTimeMillis = System.currentTimeMillis();
        // The new record gets a random UUID, status "pending", the request's subscription,
        // lifetime and feature keys, the product id, the same time for both timestamps, code
        // Integer.MIN_VALUE and the tag checkout_returned.
        ShareResult shareResult = new ShareResult(
                UUID.randomUUID().toString(),
                "pending",
                key2.subsId,
                key2.lifetimeId,
                key2.productKey,
                checkoutId,
                currentTimeMillis,
                currentTimeMillis,
                false,
                "",
                Integer.MIN_VALUE,
                "checkout_returned");

        // The state is saved before the listeners are notified, then the notifier is marked
        // inactive and notified both now and again after 350 ms.
        PurchaseConfirmationState.saveState(context, shareResult);
        PurchaseConfirmationState.notifyListeners(shareResult);
        purchaseNotifier2.active = false;
        purchaseNotifier2.notifyPurchase(shareResult);
        purchaseNotifier2.scheduleNotify(shareResult, 350L);
    }

    /**
     * Clears resumeScheduled even when no task was pending, so scheduleResumeTask is not blocked
     * afterwards.
     */
    public final void clearResumeTask() {
        if (resumeTask != null) {
            mainHandler.removeCallbacks(resumeTask);
            resumeTask = null;
        }
        resumeScheduled = false;
    }

    public final void cancelDismissTask() {
        if (dismissTask != null) {
            mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
    }

    public final void cancelRestoreTimeout() {
        if (restoreTimeoutTask != null) {
            mainHandler.removeCallbacks(restoreTimeoutTask);
            restoreTimeoutTask = null;
        }
    }

    /**
     * Applies a stored or broadcast purchase outcome. Results for another request, or arriving
     * while the activity is finishing or destroyed, are dropped. "pending" shows checkout progress
     * using the result's detail, and any status that is neither success nor "failed" is ignored.
     * Success and failure both end the purchase flow before their own panels are shown.
     */
    public final void handlePurchaseResult(ShareResult result) {
        if (result == null) {
            return;
        }

        String status = result.status;
        String statusDetail = result.extra;
        String productId = result.label;
        if (this.request == null || !result.matches(this.request) || isFinishing() || isDestroyed()) {
            return;
        }

        if ("pending".equals(status)) {
            showCheckoutProgress(result.detail);
            return;
        }
        if (!result.isSuccess() && !"failed".equals(status)) {
            return;
        }
        // Ending the flow here makes later onResume calls to recordPendingPurchase and
        // scheduleResumeTask do nothing.
        purchaseFlowActive = false;
        checkoutProductId = null;
        clearResumeTask();
        // A success switches to the member panel and shows the success dialog at most once per
        // attempt; it returns before the stored state is cleared below.
        if (result.isSuccess()) {
            showMemberState(productId);
            showPurchaseSuccess("purchase_confirmation", productId, new DispatchRunnable6(25, this, result));
            return;
        }
        if ("failed".equals(status)) {
            showProductsState();
            // The failure dialog is chosen from the result's extra text: pending_payment, timeout,
            // launch_failed and billing_failed each have their own strings, and anything else gets
            // the generic purchase failure. Every variant uses the same RestoreCallback tag 3 as
            // its action.
            boolean pendingPayment = "pending_payment".equals(statusDetail);
            logBillingEvent("purchase_confirmation_failure", null, new AnalyticsParam("reason", statusDetail), new AnalyticsParam("response_code", String.valueOf(result.code)));
            RestoreCallback action = new RestoreCallback(this, 3);
            if (pendingPayment) {
                ActionHandler2 restoreDialog = getRestoreDialog();
                restoreDialog.showFailure(new ErrorMessage(R.string.restore_membership_pending_payment_title,
                        R.string.restore_membership_pending_payment_body,
                        R.string.restore_membership_pending_payment_hint,
                        R.string.restore_membership_failure_reason_title_exact,
                        new int[]{R.string.restore_membership_failure_reason_pending_payment_exact}), action);
            } else if ("timeout".equals(statusDetail)) {
                ActionHandler2 restoreDialog = getRestoreDialog();
                restoreDialog.showFailure(new ErrorMessage(R.string.purchase_unavailable_title,
                                R.string.purchase_unavailable_body,
                                R.string.purchase_unavailable_hint,
                                R.string.restore_membership_failure_reason_title_exact,
                                new int[0]),
                        action);
            } else if ("launch_failed".equals(statusDetail)) {
                ActionHandler2 restoreDialog = getRestoreDialog();
                restoreDialog.showFailure(new ErrorMessage(R.string.purchase_launch_failure_title,
                                R.string.purchase_launch_failure_body,
                                R.string.purchase_launch_failure_hint,
                                R.string.restore_membership_failure_reason_title_exact,
                                new int[0]),
                        action);
            } else if ("billing_failed".equals(statusDetail)) {
                ActionHandler2 restoreDialog = getRestoreDialog();
                restoreDialog.showFailure(new ErrorMessage(R.string.purchase_billing_failure_title,
                                R.string.purchase_billing_failure_body,
                                R.string.purchase_billing_failure_hint,
                                R.string.restore_membership_failure_reason_title_exact,
                                new int[0]),
                        action);
            } else {
                ActionHandler2 restoreDialog = getRestoreDialog();
                restoreDialog.showFailure(new ErrorMessage(R.string.purchase_failure_title,
                                R.string.purchase_failure_body,
                                R.string.purchase_failure_hint,
                                R.string.restore_membership_failure_reason_title_exact,
                                new int[0]),
                        action);
            }
        }

        // Only the failed path reaches this point, since pending and success returned above; the
        // stored state is cleared by the result's name.
        if (this.purchaseTracker != null) {
            PurchaseConfirmationState.clear((Context) this.purchaseTracker.context, result.name);
        }
    }

    /**
     * Takes a stashed EntitlementState from the "pro_status" extra and removes the extra, so
     * handling the same intent again does nothing. Only an inactive state is acted on, posted to
     * the root view with DispatchRunnable6 tag 28; an active or null state is dropped.
     */
    public final void handleProStatusExtra(Intent intent) {
        if (intent != null && intent.hasExtra("pro_status")) {
            EntitlementState stashedState =
                    (EntitlementState) intent.getParcelableExtra("pro_status");
            intent.removeExtra("pro_status");
            if (stashedState != null && !stashedState.active) {
                binding.root.post(new DispatchRunnable6(28, this, stashedState));
            }
        }
    }

    /**
     * Returns true when a stored pending confirmation state matches request, and false when there
     * is no request or no such state. onCreate skips the loading spinner in that case.
     */
    public final boolean hasActiveEntitlement() {
        if (this.request == null) {
            return false;
        }
        ShareResult result = PurchaseConfirmationState.readPendingState(this);
        return result != null && result.matches(this.request);
    }

    /**
     * True only when the sheet has been created and its Dialog is currently showing.
     */
    public final boolean isRestoreDialogShowing() {
        ActionHandler2 restoreDialog = this.restoreDialog;
        if (restoreDialog != null) {
            Dialog dialog = restoreDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The purchase button starts a billing flow for the selected card's product, and the restore
     * link starts a normal, non-silent restore.
     */
    @Override
    public void onClick(View view) {
        if (view == (MaterialButton) binding.primaryButton) {
            ProductCardView card = selectedCard;
            ThemeEntry selectedProduct = card == null ? null : card.getProductInfo();
            logBillingEvent("purchase_click", selectedProduct);
            // With no selected card, no ProductInfo source, or no billing manager, control falls
            // through to purchase_start_skipped instead of launching anything.
            if (selectedProduct != null) {
                ProductInfo productDetails = selectedProduct.source;
                if (productDetails != null && billingManager != null) {
                    String offerToken = selectedProduct.ownerKey;
                    ArrayList productList = new ArrayList<>();
                    String productType = productDetails.productType;
                    String productId = productDetails.productId;
                    // For a subscription with offers, the card's ownerKey must be present and
                    // replaces any token taken from the first offer; an empty ownerKey logs a
                    // warning and launches nothing. Other product types keep the first offer's
                    // token when there is one.
                    if ("subs".equals(productType) && productDetails.offers != null) {
                        TaskHolder holder = new TaskHolder(18);
                        holder.primary = productDetails;
                        if (productDetails.getFirstOffer() != null) {
                            String offerTokenField = productDetails.getFirstOffer().offerToken;
                            if (offerTokenField != null) {
                                holder.secondary = offerTokenField;
                            }
                        }

                        if (TextUtils.isEmpty(offerToken)) {
                            ErrorReporter.reportWarning("offerToken can not be empty");
                            return;
                        }

                        holder.secondary = offerToken;
                        if (holder.primary == null) {
                            ErrorReporter.reportError("ProductDetails is required for constructing ProductDetailsParams.");
                            return;
                        }

                        productList.add(new ProductDetailsParams(holder));
                    } else {
                        TaskHolder holder = new TaskHolder(18);
                        holder.primary = productDetails;
                        if (productDetails.getFirstOffer() != null) {
                            String offerTokenField = productDetails.getFirstOffer().offerToken;
                            if (offerTokenField != null) {
                                holder.secondary = offerTokenField;
                            }
                        }
                        if (holder.primary == null) {
                            ErrorReporter.reportError("ProductDetails is required for constructing ProductDetailsParams.");
                            return;
                        }
                        productList.add(new ProductDetailsParams(holder));
                    }

                    // The list is copied and every entry checked for null; an empty list logs a
                    // warning and stops.
                    ArrayList productParams = new ArrayList<>(productList);
                    boolean empty = productParams.isEmpty();
                    if (!empty) {
                        for (ProductDetailsParams productDetailsParams : (ArrayList<ProductDetailsParams>) productParams) {
                            if (productDetailsParams == null) {
                                ErrorReporter.reportWarning("ProductDetailsParams cannot be null.");
                                return;
                            }
                        }
                    } else {
                        ErrorReporter.reportWarning("Details of the products must be provided.");
                        return;
                    }

                    StringWrapper wrapper = new StringWrapper();
                    // hasPackage is true only when the first parameter's JSON has a non-empty
                    // packageName.
                    if (empty || ((ProductDetailsParams) productParams.get(0)).params.json.optString("packageName").isEmpty()) {
                        wrapper.hasPackage = false;
                    } else {
                        wrapper.hasPackage = true;
                    }

                    int oldSkuValid = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? 1 : 0;
                    boolean oldSkuExternalId = TextUtils.isEmpty(null);
                    if (oldSkuValid != 0 && !oldSkuExternalId) {
                        ErrorReporter.reportWarning("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        return;
                    }

                    wrapper.proto = new ProtoFieldB();
                    wrapper.offerList = new ArrayList<>();
                    wrapper.productList = ProductList.copyOf(productParams);
                    logBillingEvent("purchase_start", selectedProduct);
                    // The flow state is set before launching so that the launch-failure path below
                    // can still call recordPendingPurchase, which writes nothing unless
                    // purchaseFlowActive is true.
                    purchaseFlowActive = true;
                    successDialogShown = false;
                    checkoutProductId = productId;
                    retryCount = 0;
                    clearResumeTask();
                    showCheckoutProgress("launching_checkout");
                    PurchaseProcessor purchaseProcessor = this.billingManager;
                    purchaseProcessor.lastProductId = productId;
                    BillingSetupResult billingResult = purchaseProcessor.billingClient.launchBillingFlow(this, wrapper);
                    // activityHolder was set to this activity in onCreate and is set to null in
                    // onDestroy, so a launch after teardown skips the failure handling.
                    TaggedCallbackHolder holder = purchaseProcessor.activityHolder;
                    if (holder != null) {
                        int responseCode = billingResult.responseCode;
                        RevenueActivity activity = (RevenueActivity) holder.target;

                        // A non-zero response code counts as a failed launch: a pending record is
                        // written, a launch_failed failure is reported to the notifier, and the
                        // flow is ended again.
                        if (responseCode != 0) {
                            activity.recordPendingPurchase(productId);
                            PurchaseNotifier purchaseNotifier = activity.purchaseTracker;
                            if (purchaseNotifier != null && responseCode != 0) {
                                purchaseNotifier.reportFailure(responseCode, productId, "launch_failed");
                            }
                            activity.purchaseFlowActive = false;
                            activity.checkoutProductId = null;
                            activity.clearResumeTask();
                        }
                    }
                    // The launch is logged with its response code whether it succeeded or not.
                    PurchaseProcessor.logEvent("billing_flow_launch", new AnalyticsParam("product_id", productId),
                            new AnalyticsParam("response_code", String.valueOf(billingResult.responseCode)));
                    return;
                }
            }

            // billing_not_ready is logged only when the manager is null; every other reason for
            // stopping above is logged as missing_product.
            String skipReason = billingManager == null ? "billing_not_ready" : "missing_product";
            logBillingEvent("purchase_start_skipped", selectedProduct, new AnalyticsParam("reason", skipReason));
        } else if (view == (TextView) binding.overlay) {
            startRestore(false, false);
        }
    }

    /**
     * Binds the page, registers for purchase results and starts billing. It finishes early if
     * there is no ConsentKey extra or no feature entry, and stops without setting a content view
     * if a required view is missing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConsentKey activityHolder = (ConsentKey) getIntent()
                .getParcelableExtra(ConsentKey.class.getSimpleName());
        if (activityHolder == null) {
            finish();
            return;
        }
        request = activityHolder;
        // Read now but acted on only after the page is set up, through a RestoreCallback (tag 6)
        // posted to the root view.
        boolean startRestore = getIntent().getBooleanExtra("start_restore_membership", false);
        purchaseTracker = PurchaseNotifier.get(this);
        RevenueResultListener billingListener = this.billingListener;
        CopyOnWriteArrayList listeners = PurchaseConfirmationState.listeners;
        // The contains check keeps the static listener list free of duplicate entries when
        // onCreate runs again.
        if (!listeners.contains(billingListener)) {
            listeners.add(billingListener);
        }

        View view = getLayoutInflater().inflate(R.layout.revenue_layout, null, false);
        // As in buildProductCards, id follows the lookup in progress, so the report below names
        // the first missing view.
        int id = R.id.bottom_container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bottom_container);
        if (container != null) {
            id = R.id.loading_bar;
            ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (loadingBar != null) {
                id = R.id.member_info_layout;
                LinearLayoutCompat memberInfoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.member_info_layout);
                if (memberInfoLayout != null) {
                    id = R.id.member_plan;
                    TextView memberPlan = (TextView) ViewBindings.findChildViewById(view, R.id.member_plan);
                    if (memberPlan != null) {
                        id = R.id.member_recognition;
                        TextView memberRecognition = (TextView) ViewBindings.findChildViewById(view, R.id.member_recognition);
                        if (memberRecognition != null) {
                            id = R.id.member_title;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.member_title) != null) {
                                id = R.id.not_available_layout;
                                LinearLayoutCompat notAvailableLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.not_available_layout);
                                if (notAvailableLayout != null) {
                                    id = R.id.pro_feature_container;
                                    FrameLayout proFeatureContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.pro_feature_container);
                                    if (proFeatureContainer != null) {
                                        id = R.id.product_container;
                                        LinearLayoutCompat productContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.product_container);
                                        if (productContainer != null) {
                                            id = R.id.product_promotion_desc;
                                            TextView productPromotionDesc = (TextView) ViewBindings.findChildViewById(view, R.id.product_promotion_desc);
                                            if (productPromotionDesc != null) {
                                                id = R.id.purchase_btn;
                                                MaterialButton purchaseBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.purchase_btn);
                                                if (purchaseBtn != null) {
                                                    id = R.id.purchase_confirmation_layout;
                                                    LinearLayoutCompat confirmationLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.purchase_confirmation_layout);
                                                    if (confirmationLayout != null) {
                                                        id = R.id.purchase_confirmation_progress;
                                                        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.purchase_confirmation_progress) != null) {
                                                            id = R.id.purchase_confirmation_status;
                                                            TextView confirmationStatus = (TextView) ViewBindings.findChildViewById(view, R.id.purchase_confirmation_status);
                                                            if (confirmationStatus != null) {
                                                                id = R.id.purchase_confirmation_title;
                                                                TextView confirmationTitle = (TextView) ViewBindings.findChildViewById(view, R.id.purchase_confirmation_title);
                                                                if (confirmationTitle != null) {
                                                                    id = R.id.purchase_layout;
                                                                    LinearLayoutCompat purchaseLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.purchase_layout);
                                                                    if (purchaseLayout != null) {
                                                                        id = R.id.restore_membership;
                                                                        TextView restoreMembership = (TextView) ViewBindings.findChildViewById(view, R.id.restore_membership);
                                                                        if (restoreMembership != null) {
                                                                            binding = new ViewHolderBinding((ConstraintLayout) view, container, loadingBar,
                                                                                    memberInfoLayout, memberPlan, memberRecognition, notAvailableLayout,
                                                                                    proFeatureContainer, productContainer, productPromotionDesc, purchaseBtn,
                                                                                    confirmationLayout, confirmationStatus, confirmationTitle, purchaseLayout,
                                                                                    restoreMembership);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Landscape is decided from the current display metrics, for example 2400 × 1080 counts as
        // landscape.
        isLandscape = displayMetrics.widthPixels > displayMetrics.heightPixels;

        // The page-open event carries action, the feature key and the landscape flag, in that
        // order.
        AnalyticsParam[] wis = {new AnalyticsParam("feature", request.productKey),
                new AnalyticsParam("landscape", String.valueOf(isLandscape))};
        ArrayList analyticsParams = new ArrayList<>();
        analyticsParams.add(new AnalyticsParam("action", "open"));
        for (int index = 0; index < 2; index++) {
            analyticsParams.add(wis[index]);
        }
        LauncherUtils5.logEvent("dna_pro_page", (AnalyticsParam[]) analyticsParams.toArray(new AnalyticsParam[0]));

        // In landscape the footer fills the full height beside the container, and the container's
        // width is set to the screen height, so with 2400 × 1080 it is 1080 px wide.
        if (isLandscape) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.footerContainer.getLayoutParams();
            lp.width = 0;
            lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.startToEnd = binding.container.getId();
            binding.footerContainer.setLayoutParams(lp);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.container.getLayoutParams();
            lp2.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            lp2.width = displayMetrics.heightPixels;
            lp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            binding.container.setLayoutParams(lp2);
        }

        setContentView(binding.root);

        // Stored state is replayed before billing starts, so returning to the page after a
        // checkout shows the member, progress or products panel at once.
        handlePurchaseResult(PurchaseConfirmationState.readState(this));
        logBillingEvent("sku_query_start", null);
        // The spinner is started only when there is no matching pending state.
        if (!hasActiveEntitlement()) {
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) binding.progressView;
            progressBar.post(new ProgressRunnable(progressBar, 2));
        }
        ConsentKey key = request;
        PurchaseCallback onPurchaseCallback = new PurchaseCallback(this);
        ActionHandler onBillingReadyCallback = new ActionHandler(23, this);
        SubscriptionQuery billingManager = new SubscriptionQuery(this, key, onPurchaseCallback, onBillingReadyCallback);
        billingManager.consentKey = key;

        BillingClient billingClient = billingManager.billingClient;
        // The connection state is read under the client's lock, and a connection is started unless
        // the state is 2.
        if (billingClient != null) {
            int state;
            synchronized (billingClient.lock) {
                state = billingClient.state;
            }
            if (state != 2) {
                billingManager.billingClient.startConnection(billingManager);
            }
        } else {
            billingManager.billingClient.startConnection(billingManager);
        }
        this.billingManager = billingManager;
        // Gives the billing manager a way back to this activity; onClick's launch-failure handling
        // goes through it.
        billingManager.activityHolder = new TaggedCallbackHolder(20, this);
        ((MaterialButton) binding.primaryButton).setOnClickListener(this);
        TextView restoreMembership = (TextView) binding.overlay;
        // underline the restore link
        restoreMembership.setPaintFlags(restoreMembership.getPaintFlags() | 8);
        ((TextView) binding.overlay).setOnClickListener(this);
        handleProStatusExtra(getIntent());
        if (startRestore) {
            binding.root.post(new RestoreCallback(this, 6));
        }
        View bottomContainer = binding.container;
        Resources resources = DnaLauncherApp.instance.getResources();

        // Pads the bottom of the container by the system's navigation_bar_height dimension, looked
        // up by name in the android package.
        bottomContainer.setPadding(0, 0, 0, resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android")));

        Window window = getWindow();
        View rootView = getWindow().getDecorView();
        TaggedCallbackHolder callbackHolder = new TaggedCallbackHolder(rootView);
        InsetsControllerImpl insetsController;
        // The controller class follows the API level: API 30 and above wraps the window's own
        // insets controller, API 26 to 29 uses InsetsControllerApi26, and older versions use
        // InsetsControllerLegacy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LegacyInsetsController controller = new LegacyInsetsController(
                    window.getInsetsController(), callbackHolder);
            insetsController = controller;
            controller.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController = new InsetsControllerApi26(window, callbackHolder);
        } else {
            insetsController = new InsetsControllerLegacy(window, callbackHolder);
        }

        // The first controller is only used for setLevel(1); a second one is built the same way
        // below for onVisibilityChanged(true).
        insetsController.setLevel(1);
        Window selfWin = getWindow();
        View rootView2 = getWindow().getDecorView();
        TaggedCallbackHolder callbackHolder2 = new TaggedCallbackHolder(rootView2);
        InsetsControllerImpl insetsController2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LegacyInsetsController controller2 = new LegacyInsetsController(
                    selfWin.getInsetsController(), callbackHolder2);
            insetsController2 = controller2;
            controller2.window = selfWin;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController2 = new InsetsControllerApi26(
                    selfWin, callbackHolder2);
        } else {
            insetsController2 = new InsetsControllerLegacy(selfWin, callbackHolder2);
        }

        insetsController2.onVisibilityChanged(true);
        // The feature key selects a ProFeatureProvider in CacheRegistry.entries; a null key or a
        // missing entry leaves no fragment, and the activity finishes.
        String feature = request.productKey;
        ProFeatureProvider info;
        if (feature == null) {
            HashMap themes = CacheRegistry.entries;
            info = null;
        } else {
            info = (ProFeatureProvider) CacheRegistry.entries.get(feature);
        }
        ThemeFragment fragment2 = info == null ? null : new ThemeFragment();
        if (fragment2 == null) {
            finish();
        } else {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            int proFeatureContainerId = binding.footerContainer.getId();
            // A zero container id only logs a warning, and the page then stays without the feature
            // fragment.
            if (proFeatureContainerId == 0) {
                ErrorReporter.reportWarning("Must use non-zero containerViewId");
            } else {
                // The fragment replaces the footer's content and is executed at once, not on the
                // back stack (the library's replace + commitNow).
                fragmentTransaction.replace(proFeatureContainerId, fragment2, null);
                fragmentTransaction.commitNow();
                // Only portrait registers the pre-draw listener (PreDrawDispatcher tag 2);
                // landscape uses the side-by-side layout set earlier.
                if (!isLandscape) {
                    binding.container.getViewTreeObserver().
                            addOnPreDrawListener(new PreDrawDispatcher(this, 2));
                }
            }
        }
    }

    /**
     * Releases the sheet and removes the timeout, dismiss and resume tasks from mainHandler, so
     * none of them runs after teardown. It then unregisters from the static listener list and
     * clears the billing manager's references to this activity before ending its session.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (restoreDialog != null) {
            restoreDialog.release();
            restoreDialog = null;
        }
        cancelRestoreTimeout();
        cancelDismissTask();
        clearResumeTask();
        RevenueResultListener listener = this.billingListener;
        PurchaseConfirmationState.listeners.remove(listener);
        SubscriptionQuery billingManager = this.billingManager;
        if (billingManager != null) {
            billingManager.activityHolder = null;
            billingManager.callback = null;
            billingManager.request = null;
            billingManager.endBillingSession();
        }
    }

    /**
     * setIntent makes later getIntent calls return the new intent, and a pro_status extra on it is
     * handled right away.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleProStatusExtra(intent);
    }

    /**
     * 917 is the request code used by requestNotificationPermission. The held restore result is
     * taken and cleared first. It is then dropped if the sheet is now showing, posted if
     * permission was granted and notifications are allowed, and otherwise logged as
     * permission_denied.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 917) {
            permissionRequested = false;
            MembershipRestoreResult state = pendingRestore;
            EntitlementState status = pendingStatus;
            pendingRestore = null;
            pendingStatus = null;
            if (state != null) {
                if (isRestoreDialogShowing()) {
                    logRestoreNotification(state, false, "dialog_visible");
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        AndroidCompatUtils.areNotificationsAllowed(this)) {
                    AndroidCompatUtils.showRestoreMembershipNotification(this, request, state, status);
                    logRestoreNotification(state, true, "posted_after_permission");
                } else {
                    logRestoreNotification(state, false, "permission_denied");
                }
            }
        }
    }

    /**
     * Cancels the notifier, replays the stored state, records a pending purchase for a checkout
     * that just returned, and schedules a resume check 350 ms later. If the replayed state was
     * terminal, it has already ended the flow, so the last two calls do nothing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PurchaseNotifier purchaseNotifier = purchaseTracker;
        if (purchaseNotifier != null) {
            purchaseNotifier.cancel();
        }

        handlePurchaseResult(PurchaseConfirmationState.readState(this));
        recordPendingPurchase(checkoutProductId);
        scheduleResumeTask(350L, "activity_resume");
    }

    /**
     * Posts the restore result as a notification when allowed. A showing sheet drops it as
     * dialog_visible. Below API 33, or with the permission already granted but notifications still
     * disabled, it is only logged as blocked. Otherwise the result is held and the permission
     * requested, and onRequestPermissionsResult finishes the job.
     */
    public final void postRestoreNotification(MembershipRestoreResult restoreResult, EntitlementState status) {
        if (isRestoreDialogShowing()) {
            pendingRestore = null;
            pendingStatus = null;
            logRestoreNotification(restoreResult, false, "dialog_visible");
            return;
        }

        if (AndroidCompatUtils.areNotificationsAllowed(this)) {
            AndroidCompatUtils.showRestoreMembershipNotification(this, request, restoreResult, status);
            logRestoreNotification(restoreResult, true, "posted");
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            logRestoreNotification(restoreResult, false, "blocked");
        } else {
            pendingRestore = restoreResult;
            pendingStatus = status;
            requestNotificationPermission();
            logRestoreNotification(restoreResult, false, "permission_pending");
        }
    }

    /**
     * A restore already in progress is not started again; if its sheet was closed, the loading
     * sheet returns with a new 15-second timeout for the same attempt number. Otherwise the rate
     * limiter decides between the rate-limited sheet and a new attempt.
     */
    public final void startRestore(boolean waitForReady, boolean silently) {
        if (restoreInProgress) {
            logBillingEvent("restore_ignored_in_progress", null);
            if (!isRestoreDialogShowing()) {
                cancelDismissTask();
                restoreFinished = false;
                showRestoreLoading();
                int attempt = restoreAttempt;
                cancelRestoreTimeout();
                RestoreTimeoutTask timeout = new RestoreTimeoutTask(this, attempt, 1);
                restoreTimeoutTask = timeout;
                mainHandler.postDelayed(timeout, 15000L);
            }
        } else {
            // at most 15 restores per 10-minute window, then a 30-minute cooldown
            SharedPreferences sharedPreferences = getSharedPreferences("restore_membership_rate_limit", Context.MODE_PRIVATE);
            long currentTime = System.currentTimeMillis();
            long cooldownUntil = sharedPreferences.getLong("restore_cooldown_until_ms", 0L);
            RateLimitResult result;
            // During a cooldown the call is refused with the time remaining; the window counters
            // are left untouched.
            if (cooldownUntil > currentTime) {
                result = new RateLimitResult(false, 0, cooldownUntil - currentTime);
            } else {
                long windowStart = sharedPreferences.getLong("restore_window_started_at_ms", 0L);
                int windowCount = sharedPreferences.getInt("restore_window_count", 0);
                // A call inside the current 10-minute window adds one to its count. Reaching 16
                // refuses the call, starts a 30-minute cooldown and resets the window to count 0
                // at the current time. A missing window, an expired one, or a start time later
                // than now (a clock set back) opens a new window with count 1.
                if (windowStart > 0L && currentTime >= windowStart && currentTime - windowStart <= 10L * 60L * 1000L) {
                    // For example, a window opened at count 1 allows calls 2 to 15 within 10
                    // minutes; the 16th refuses. Once the 30 minutes are over, the window start is
                    // more than 10 minutes old, so the next call opens a fresh window.
                    int newCount = windowCount + 1;
                    if (newCount > 15) {
                        sharedPreferences.edit()
                                .putLong("restore_window_started_at_ms", currentTime)
                                .putInt("restore_window_count", 0)
                                .putLong("restore_cooldown_until_ms", currentTime + 30L * 60L * 1000L)
                                .apply();
                        result = new RateLimitResult(false, 0, 30L * 60L * 1000L);
                    } else {
                        sharedPreferences.edit().putInt("restore_window_count", newCount).apply();
                        result = new RateLimitResult(true, newCount, 0L);
                    }
                } else {
                    sharedPreferences.edit()
                            .putLong("restore_window_started_at_ms", currentTime)
                            .putInt("restore_window_count", 1)
                            .putLong("restore_cooldown_until_ms", 0L)
                            .apply();
                    result = new RateLimitResult(true, 1, 0L);
                }
            }

            if (!result.allowed) {
                logBillingEvent("restore_rate_limited", null, new AnalyticsParam("cooldown_remaining_ms", String.valueOf(result.cooldownMs)));
                restoreSilently = false;
                long retryAfter = result.cooldownMs;
                // The rate-limited sheet shows no account line and is never silent.
                getRestoreDialog().accountText = null;
                ActionHandler2 restoreDialog = getRestoreDialog();
                // Rounds the remaining cooldown up to whole minutes, at least 1: 90,000 ms gives
                // (90,000 + 59,999) / 60,000 = 2, exactly 60,000 ms gives 1, and 0 or less gives
                // 1.
                int minutes = retryAfter <= 0L ? 1 : (int) Math.max(1L, (retryAfter + 59999L) / 60000L);
                restoreDialog.stopAnimations();
                restoreDialog.loading = false;
                Handler handler = restoreDialog.handler;
                handler.removeCallbacks(restoreDialog.stepRunnable);
                handler.removeCallbacks(restoreDialog.hintRunnable);
                restoreDialog.resetButtons();
                restoreDialog.resetReasons();
                View panel = restoreDialog.panel;
                if (panel != null) {
                    panel.setBackground(restoreDialog.panelBackground(false));
                }
                restoreDialog.loadingIndicator.setVisibility(View.GONE);
                restoreDialog.statusIcon.state = 3;
                restoreDialog.statusIcon.invalidate();
                restoreDialog.statusIcon.setVisibility(View.VISIBLE);
                restoreDialog.successAnimation.setVisibility(View.GONE);
                restoreDialog.successAnimation.reset();
                restoreDialog.primaryButton.setVisibility(View.GONE);
                restoreDialog.secondaryButton.setVisibility(View.GONE);
                restoreDialog.resetDetails();
                restoreDialog.titleView.setText(R.string.restore_membership_rate_limited_title);
                restoreDialog.bodyView.setText(R.string.restore_membership_rate_limited_body);
                TextView hintView = restoreDialog.hintView;
                Context context = restoreDialog.context;
                hintView.setText(context.getString(R.string.restore_membership_rate_limited_hint, Integer.valueOf(Math.max(1, minutes)))
                        + "\n\n" + context.getString(R.string.restore_membership_rate_limited_policy));
                // The rate-limited sheet's only button is its primary action, a DialogButtonAction
                // with tag 1.
                restoreDialog.setPrimaryAction(R.string.restore_membership_rate_limited_action, new DialogButtonAction(restoreDialog, 1), true);
                restoreDialog.dialog.show();
                restoreDialog.applyLayout();
                restoreDialog.animateIn();
            } else {
                // Sets the in-progress state before showing anything, so a second tap during the
                // restore takes the branch at the top of this method.
                restoreInProgress = true;
                waitForBillingReady = waitForReady;
                restoreFinished = false;
                pendingRestore = null;
                AnalyticsSink source = BillingRestorer.sink.createSink(getApplicationContext());
                restoreSource = source;
                restoreSilently = silently;
                BillingRestorer.report(source.newEvent("restore_clicked", "running"));
                // The attempt number is incremented before the timeout is built, so this restore's
                // timeout carries its own attempt number.
                int attempt = restoreAttempt + 1;
                restoreAttempt = attempt;
                logBillingEvent("restore_start", null, new AnalyticsParam("window_count", String.valueOf(result.windowCount)),
                        new AnalyticsParam("wait_for_billing_ready", String.valueOf(waitForReady)));
                showRestoreLoading();
                cancelRestoreTimeout();
                RestoreTimeoutTask timeout = new RestoreTimeoutTask(this, attempt, 1);
                restoreTimeoutTask = timeout;
                mainHandler.postDelayed(timeout, 15000L);
                // When waitForReady is true, the query is not sent here; queryPurchases sends the
                // same query with the restoreSource and restoreSilently saved above.
                if (!waitForReady) {
                    PurchaseProcessor processor = billingManager;
                    if (processor != null) {
                        processor.queryPurchases(request,
                                new BooleanConsumer(1), true, restoreSource, restoreSilently);
                    }
                }
            }
        }
    }

    /** The background purchase query of the running restore (the same query startRestore sends). */
    public final void queryPurchases() {
        PurchaseProcessor processor = billingManager;
        if (processor != null) {
            processor.queryPurchases(request, new BooleanConsumer(1), true, restoreSource, restoreSilently);
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS only on API 33 and above, only when it is not granted and not
     * already being asked for, and only while the activity is alive.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED &&
                !permissionRequested && !isFinishing() && !isDestroyed()) {
            permissionRequested = true;
            requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 917);
        }
    }

    /**
     * Creates the sheet on first use; every restore and purchase message after that reuses the
     * same instance until onDestroy.
     */
    public final ActionHandler2 getRestoreDialog() {
        if (restoreDialog == null) {
            restoreDialog = new ActionHandler2(this);
        }
        return restoreDialog;
    }

    /**
     * Only portrait posts the refresh (RestoreCallback tag 5), and it runs on a later main-thread
     * turn after the current view changes.
     */
    public final void scheduleLayoutRefresh() {
        if (isLandscape) {
            return;
        }
        binding.container.post(new RestoreCallback(this, 5));
    }

    /** Hides the loading indicator. */
    public final void dismissLoading() {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) binding.progressView;
        progressBar.post(new ProgressRunnable(progressBar, 3));
        progressBar.setVisibility(View.GONE);
    }

    /** Shows the page for the stored purchase state, as onResume does. */
    public final void updateProState() {
        handlePurchaseResult(PurchaseConfirmationState.readState(this));
    }

    /** Whether the restore sheet is no longer shown. */
    public final boolean isRestoreSheetDismissed() {
        return !isRestoreDialogShowing();
    }

    /** The entitled product's card becomes the selected one (no such card: nothing changes). */
    public final void updateProduct(String productId) {
        ViewGroup cards = (LinearLayoutCompat) binding.bottomPanel;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View child = cards.getChildAt(i);
            if (child instanceof ProductCardView && child != selectedCard
                    && ((ProductCardView) child).getProductInfo().source != null
                    && TextUtils.equals(((ProductCardView) child).getProductInfo().source.productId, productId)) {
                selectProductCard((ProductCardView) child);
                return;
            }
        }
    }

    /** Ends the paywall: RESULT_OK after a purchase, RESULT_CANCELED otherwise (cancelled or not). */
    public final void completeFlow(boolean purchased, boolean cancelled) {
        setResult(purchased ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /** Lays the page out again for its current state. */
    public static void updateUi(RevenueActivity activity) {
        activity.scheduleLayoutRefresh();
    }

    /**
     * Posts a DispatchRunnable3 (tag 9) carrying the source tag after the given delay. Nothing is
     * posted when no purchase flow is active, there is no billing manager, one is already marked
     * scheduled, retryCount has reached 3, or the activity is finishing. A pending task is
     * replaced, and a negative delay is treated as 0.
     */
    public final void scheduleResumeTask(long delay, String source) {
        if (!purchaseFlowActive || billingManager == null) {
            return;
        }
        if (resumeScheduled) {
            return;
        }
        if (retryCount >= 3) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (resumeTask != null) {
            mainHandler.removeCallbacks(resumeTask);
            resumeTask = null;
        }

        resumeTask = new DispatchRunnable3(9, this, source);
        mainHandler.postDelayed(resumeTask, Math.max(0L, delay));
    }

    /**
     * Lifetime text is chosen when the id is pro_lifetime or the request's lifetime id, and
     * subscription text when it is pro_subs or the subscription id; any other id gets the generic
     * text. Lifetime is tested first, so an id matching both shows lifetime.
     */
    public final void showMemberState(String productId) {
        if (TextUtils.equals(productId, "pro_lifetime") || TextUtils.equals(productId, request.lifetimeId)) {
            binding.titleView.setText(R.string.member_plan_lifetime);
            binding.subtitleView.setText(R.string.member_recognition_lifetime);
        } else if (TextUtils.equals(productId, "pro_subs") || TextUtils.equals(productId, request.subsId)) {
            binding.titleView.setText(R.string.member_plan_subscription);
            binding.subtitleView.setText(R.string.member_recognition_subscription);
        } else {
            binding.titleView.setText(R.string.member_plan_generic);
            binding.subtitleView.setText(R.string.member_recognition_generic);
        }

        // Hides the spinner and the other panels, shows leftPanel on the member background, and
        // then lays out again.
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) binding.progressView;
        progressBar.post(new ProgressRunnable(progressBar, 3));
        ((ContentLoadingProgressBar) binding.progressView).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.accessory).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.secondaryView).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.rightPanel).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.leftPanel).setVisibility(View.VISIBLE);
        binding.container.setBackgroundResource(R.drawable.member_top_radius_15dp_bg);
        ((LinearLayoutCompat) binding.leftPanel).requestLayout();
        binding.container.requestLayout();
        binding.container.invalidate();
        scheduleLayoutRefresh();
    }

    /**
     * Shows the progress panel and chooses its line from the status: launching_checkout,
     * query_purchase and retrying each have their own text, and any other value, including null,
     * shows the checkout-returned text.
     */
    public final void showCheckoutProgress(String status) {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) binding.progressView;
        progressBar.post(new ProgressRunnable(progressBar, 3));
        ((ContentLoadingProgressBar) binding.progressView).setVisibility(View.GONE);
        binding.container.setBackgroundResource(R.drawable.paywall_top_radius_15dp_bg);
        ((LinearLayoutCompat) binding.accessory).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.leftPanel).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.rightPanel).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.secondaryView).setVisibility(View.VISIBLE);
        ((TextView) binding.tertiaryView).setText(R.string.purchase_query_progress_title);
        binding.actionLabel.setText("launching_checkout".equals(status) ? R.string.purchase_query_progress_launching : "query_purchase".equals(status) ? R.string.purchase_query_progress_query_purchase : "retrying".equals(status) ? R.string.purchase_query_progress_retrying : R.string.purchase_query_progress_checkout_returned);
        scheduleLayoutRefresh();
    }

    /**
     * Shows the product row, or rightPanel when products is empty. Cards are built only when the
     * row has no children, so repeated calls neither duplicate cards nor reset the user's
     * selection.
     */
    public final void showProductsState() {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) binding.progressView;
        progressBar.post(new ProgressRunnable(progressBar, 3));
        ((ContentLoadingProgressBar) binding.progressView).setVisibility(View.GONE);
        binding.container.setBackgroundResource(R.drawable.paywall_top_radius_15dp_bg);
        ((LinearLayoutCompat) binding.secondaryView).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.leftPanel).setVisibility(View.GONE);
        if (products.isEmpty()) {
            ((LinearLayoutCompat) binding.accessory).setVisibility(View.INVISIBLE);
            ((LinearLayoutCompat) binding.rightPanel).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayoutCompat) binding.rightPanel).setVisibility(View.GONE);
            ((LinearLayoutCompat) binding.accessory).setVisibility(View.VISIBLE);
            if (((LinearLayoutCompat) binding.bottomPanel).getChildCount() == 0) {
                buildProductCards();
            }
        }
        scheduleLayoutRefresh();
    }

    /**
     * Shows the success sheet once per purchase attempt and logs it, with a null product id logged
     * as an empty string. The action is run from the sheet's button.
     */
    public final void showPurchaseSuccess(String source, String productId, Runnable action) {
        if (successDialogShown || isFinishing() || isDestroyed()) {
            return;
        }
        successDialogShown = true;
        AnalyticsParam sourceParam = new AnalyticsParam("source", source);
        String logProductId = productId == null ? "" : productId;
        AnalyticsParam productParam = new AnalyticsParam("product_name", logProductId);
        logBillingEvent("purchase_success_dialog", null, sourceParam, productParam);
        getRestoreDialog().showSuccess(
                R.string.purchase_success_title,
                R.string.purchase_success_body,
                R.string.purchase_success_hint,
                R.string.purchase_success_action, action);
    }

    /**
     * Maps an entitlement failure to a message. resultCode comes from the tier, and detail and
     * receipt are lowercased, so "Subscription_Expired" still matches. The checks run in a fixed
     * order and the first match wins, so a detail containing both "expired" and "network_error"
     * gets the expired message.
     */
    public final void showRestoreFailure(EntitlementState state) {
        ErrorMessage errorMessage;
        String detailLower = state.detail == null ? "" : state.detail.toLowerCase(Locale.US);
        int resultCode = AppUtils2.parseState(state.tier);
        String detail = state.detail == null ? "" : state.detail.toLowerCase(Locale.US);
        String receipt = state.receipt == null ? "" : state.receipt.toLowerCase(Locale.US);
        if (resultCode == 5 ||
                detail.contains("purchase_not_active") ||
                detail.contains("subscription_not_active") ||
                detail.contains("subscription_expired") ||
                detail.contains("expired") ||
                detail.contains("revoked") ||
                detail.contains("refunded")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_expired_title,
                    R.string.restore_membership_expired_body,
                    R.string.restore_membership_expired_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_expired});
        } else if (detail.contains("purchase_pending") || detail.contains("pending_payment")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_pending_payment_title,
                    R.string.restore_membership_pending_payment_body,
                    R.string.restore_membership_pending_payment_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_pending_payment_exact});
        } else if (detail.contains("device_limit_confirmation_required") ||
                detail.contains("device_limit_replaced")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_device_limit_title,
                    R.string.restore_membership_device_limit_body,
                    R.string.restore_membership_device_limit_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_device_limit});
        } else if (detail.contains("purchase_token_daily_activation_limit")) {
            // A daily activation limit on the server reuses the rate-limited title with
            // server-specific body, hint and reason.
            errorMessage = new ErrorMessage(R.string.restore_membership_rate_limited_title,
                    R.string.restore_membership_server_rate_limited_body,
                    R.string.restore_membership_server_rate_limited_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_server_rate_limited});
        } else if (detail.contains("local_entitlement_save_failed") ||
                detail.contains("local_save_failed") ||
                detail.contains("local_save_")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_local_save_failed_title,
                    R.string.restore_membership_local_save_failed_body,
                    R.string.restore_membership_local_save_failed_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_local_save_failed});
        } else if (resultCode == 8 ||
                detail.contains("install_id_mismatch") ||
                detail.contains("entitlement_package_mismatch") ||
                detail.contains("stored_package_mismatch") ||
                detail.contains("entitlement_product_mismatch") ||
                detail.contains("entitlement_payload_invalid") ||
                detail.contains("account_mismatch")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_reauth_title,
                    R.string.restore_membership_reauth_body,
                    R.string.restore_membership_reauth_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_reauth});
        } else if (resultCode == 7 ||
                detail.contains("request_hash_mismatch") ||
                detail.contains("request_package_mismatch") ||
                detail.contains("app_check_app_mismatch") ||
                detail.contains("app_package_mismatch") ||
                detail.contains("app_certificate_mismatch") ||
                detail.contains("app_uid_mismatch") ||
                detail.contains("app_not_play_recognized") ||
                detail.contains("official_app_not_recognized") ||
                detail.contains("app_version_mismatch") ||
                detail.contains("official_version_not_allowed") ||
                detail.contains("device_integrity_failed") ||
                detail.contains("purchase_product_mismatch") ||
                detail.contains("subscription_product_mismatch") ||
                detail.contains("session_product_mismatch")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_blocked_title,
                    R.string.restore_membership_blocked_body,
                    R.string.restore_membership_blocked_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_blocked});
        } else if (receipt.contains("entitlement_backend") ||
                detail.startsWith("function_")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_unavailable_title,
                    R.string.restore_membership_unavailable_body,
                    R.string.restore_membership_unavailable_exact_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_backend_unavailable});
        } else if (state.errorCode == 12 || state.errorCode == 2 ||
                detail.contains("network_error") ||
                detail.contains("google_server_unavailable") ||
                detail.contains("deadline_exceeded") ||
                detail.contains("deadline-exceeded")) {
            errorMessage = new ErrorMessage(R.string.restore_membership_network_title,
                    R.string.restore_membership_network_body,
                    R.string.restore_membership_network_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_network_exact});
        } else if (state.errorCode == 3 || state.errorCode == 5) {
            errorMessage = new ErrorMessage(R.string.restore_membership_billing_unavailable_title,
                    R.string.restore_membership_billing_unavailable_body,
                    R.string.restore_membership_billing_unavailable_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_billing_unavailable});
        } else if (("billing_query".equals(state.receipt) ||
                "billing_setup".equals(state.receipt) ||
                "acknowledge".equals(state.receipt)) &&
                state.errorCode != Integer.MIN_VALUE && state.errorCode != 0) {
            errorMessage = new ErrorMessage(R.string.restore_membership_google_play_query_failed_title,
                    R.string.restore_membership_google_play_query_failed_body,
                    R.string.restore_membership_google_play_query_failed_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_google_play_query_failed});
        } else if (state.isVerified() && !state.active && resultCode == 1 ||
                state.isVerified() && !state.active && "billing_query".equals(state.receipt)) {
            errorMessage = new ErrorMessage(R.string.restore_membership_not_found_title,
                    R.string.restore_membership_not_found_body,
                    R.string.restore_membership_not_found_exact_hint,
                    R.string.restore_membership_failure_reason_title_exact,
                    new int[]{R.string.restore_membership_failure_reason_no_purchase});
        } else {
            // The fallback lists six possible reasons instead of a single exact one, under its own
            // reason title.
            errorMessage = new ErrorMessage(R.string.restore_membership_unavailable_title,
                    R.string.restore_membership_unavailable_body,
                    R.string.restore_membership_not_found_hint,
                    R.string.restore_membership_not_found_reason_title,
                    new int[]{R.string.restore_membership_not_found_reason_account,
                            R.string.restore_membership_not_found_reason_network,
                            R.string.restore_membership_not_found_reason_sync,
                            R.string.restore_membership_not_found_reason_subscription,
                            R.string.restore_membership_not_found_reason_install,
                            R.string.restore_membership_not_found_reason_pending_payment});
        }

        // Only local-save failures get a retry button (RestoreCallback tag 1), and only
        // device-limit cases get a continue button (tag 2), each next to a "later" choice. Every
        // other failure shows the message with no action.
        if (detailLower.contains("local_entitlement_save_failed") ||
                detailLower.contains("local_save_failed") ||
                detailLower.contains("local_save_")) {
            getRestoreDialog().showFailureWithActions(errorMessage,
                    R.string.restore_membership_retry, new RestoreCallback(this, 1),
                    R.string.restore_membership_later);
        } else if (detailLower.contains("device_limit_confirmation_required") ||
                detailLower.contains("device_limit_replaced")) {
            getRestoreDialog().showFailureWithActions(errorMessage,
                    R.string.restore_membership_device_limit_continue,
                    new RestoreCallback(this, 2),
                    R.string.restore_membership_later);
        } else {
            getRestoreDialog().showFailure(errorMessage, null);
        }
    }
}
