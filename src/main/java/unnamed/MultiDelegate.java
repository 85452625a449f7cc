/*
 * Packs many unrelated callbacks into one class: each constructor sets an int kind and fills two
 * untyped slots, primary and secondary. Each callback method casts those slots to the types it
 * expects, so a method works only on an instance built by the constructor meant for it. accept and
 * onDone branch on kind, while the other methods each serve a single use: grid drops, dock drags,
 * label updates, building the billing plan list, showing a biometric prompt, wrapping an
 * emoji-aware EditText and caching permission checks. Several methods hand work on by posting
 * tasks through TaskRunner, ProductRefresh, a Handler or ThreadUtils instead of finishing it on
 * the calling thread.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.proxy.AuthProxyActivity;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Because one type implements every interface, the compiler cannot check that an instance is used
 * for the right one; a wrong pairing shows up only as a ClassCastException or NullPointerException
 * when a slot is cast or read.
 */
public final class MultiDelegate implements Consumer3,
        FolderGestureListener,
        Callback2,
        SettingsBinding,
        ItemClickListener,
        ChildVisitor,
        ObjectPredicate,
        AuthCallback,
        CellFilter,
        DoneCallback,
        ListCallback,
        PurchaseUpdateListener,
        TouchCallback {
    /**
     * Fixed at construction; only handleItem and onDone switch on it, and unmatched
     * values take their default branch.
     */
    public final int kind;
    /**
     * Holds whatever the chosen constructor or a later setter puts there, such as a Handler, an
     * emoji helper, a repository, an offer token or a cached Boolean; it is null until set.
     */
    public Object primary;
    /**
     * Second untyped slot, with the same per-use meaning; several constructors leave it null, and
     * hasWakeLockPermission reads null here as not yet checked.
     */
    public Object secondary;

    /**
     * deviceType is not kept; referenceHolder goes to secondary and dataSource to primary, the
     * reverse of the (int, Object, Object) constructor.
     */
    public MultiDelegate(DeviceType deviceType, Object referenceHolder, Object dataSource, int type) {
        this.kind = type;
        this.secondary = referenceHolder;
        this.primary = dataSource;
    }

    // Singleton

    public static MultiDelegate instance;

    /**
     * Kind 21 for typeface loading. A Handler made without a Looper would throw on a thread that
     * has none, so the main looper is used there and the current thread's looper otherwise;
     * onTypefaceResult posts its results through this handler.
     */
    public MultiDelegate(CallbackHolder analyticsLogger) {
        this.kind = 21;
        this.secondary = analyticsLogger;
        this.primary = Looper.myLooper() == null
                ? new Handler(Looper.getMainLooper())
                : new Handler();
    }

    /**
     * Being synchronized on the class makes concurrent first calls build only one instance. Both
     * slots start null, which the two permission methods read as not yet checked, so each check
     * runs once for this shared instance.
     */
    public static synchronized MultiDelegate getInstance() {
        if (instance == null) {
            // Built with kind 0, so accept and onDone take their default branches on this
            // instance.
            MultiDelegate newInstance = new MultiDelegate(0);
            newInstance.secondary = null;
            newInstance.primary = null;
            instance = newInstance;
        }
        return instance;
    }

    /**
     * tag goes to primary and payload to secondary.
     */
    public MultiDelegate(int type, Object tag, Object payload) {
        this.kind = type;
        this.primary = tag;
        this.secondary = payload;
    }

    /**
     * Kind 28 for runWithActivity: primary holds the holder that shows the rewarded dialog, and
     * secondary holds the context, which must be an Activity for anything to run.
     */
    public MultiDelegate(Context context) {
        this.kind = 28;
        this.primary = new TaggedHolder3(ProFeature.CLI_PRO);
        this.secondary = context;
    }

    /**
     * entry is not kept; callback may be null, which onDone checks for.
     */
    public MultiDelegate(AppCategoryStore listener, AppCategory entry, Callback2 callback) {
        // Kind 24 selects the listener loop of onDone, which walks the store's listeners and then
        // calls back.
        this.kind = 24;
        this.primary = listener;
        this.secondary = callback;
    }

    /**
     * secondary stays null.
     */
    public MultiDelegate(int type, Object payload) {
        this.kind = type;
        this.primary = payload;
    }

    /**
     * The emoji helper of the same EditText backs the key listener, input connection and
     * setRegistered methods.
     */
    public MultiDelegate(EditText editText) {
        // Kind 7: wrapKeyListener, wrapInputConnection, readStyleAttributes and setRegistered read
        // the helper from primary or the field from secondary.
        this.kind = 7;
        this.secondary = editText;
        this.primary = new EmojiEditTextHelper(editText, false);
    }

    /**
     * Both slots stay null until assigned directly, as getInstance and setPurchase do.
     */
    public MultiDelegate(int type) {
        this.kind = type;
    }

    /**
     * dismissed is not kept; as in the DeviceType constructor, referenceHolder lands in secondary
     * and dataSource in primary.
     */
    public MultiDelegate(Object referenceHolder, Object dataSource, boolean dismissed, int type) {
        this.kind = type;
        this.secondary = referenceHolder;
        this.primary = dataSource;
    }

    /**
     * An API descriptor (NotificationClient, AppSetIdClient): its name, clamp and client builder.
     * The builder is not stored.
     */
    public MultiDelegate(String accountId, ClampUtils clampUtils, ClientBuilder clientBuilder) {
        // Kind 6: primary holds the name string and secondary the clamp helper.
        this.kind = 6;
        this.primary = accountId;
        this.secondary = clampUtils;
    }

    // Implementation methods

    @Override
    public void onFailure() {
        ((AuthProxyActivity) primary).finish();
    }

    /**
     * Tries to place the first pending card with its top-left corner at position. It returns true
     * only when the list is already empty. A card that fits is moved into the grid and a card that
     * does not is left at the head of the list; both cases return false.
     */
    @Override
    public boolean accept2(GridPoint position) {
        GridDragManager dropTarget = (GridDragManager) primary;
        ArrayList<DraggableCard> pendingTasks = (ArrayList<DraggableCard>) secondary;
        if (pendingTasks.isEmpty()) {
            return true;
        }
        DraggableCard item = pendingTasks.get(0);
        // The tested area is the card's horizontal and vertical span, each passed through
        // ClampUtils.clamp with 0 and the grid's column or row count; isAreaFree takes x, width,
        // y, height in that order.
        int targetCol = ClampUtils.clamp((int) item.getMetaData().spanH, 0, dropTarget.columns);
        int targetRow = ClampUtils.clamp((int) item.getMetaData().spanV, 0, dropTarget.rows);
        if (dropTarget.primaryGrid.isAreaFree(position.x,
                targetCol,
                position.y,
                targetRow)) {
            // Removing only after the fit succeeds keeps a card that did not fit at index 0, so
            // the next position offered retries the same card.
            dropTarget.primaryGrid.placeItem((Deletable) pendingTasks.remove(0),
                    position.x,
                    position.y);
        }
        return false;
    }

    /**
     * Applies the offset and then calls endDrag only; unlike onDrag, no startDrag is issued and no
     * children are added.
     */
    @Override
    public void onPress(float deltaX, float deltaY) {
        DockGridLayout dock = (DockGridLayout) primary;
        DockGridLayout.applyOffset(dock, deltaX, deltaY);
        dock.endDrag();
    }

    /**
     * The two slot values from the settings are added between startDrag and endDrag, after the
     * offset, so they are laid out as one batch at the moved position.
     */
    @Override
    public void onDrag(float deltaX, float deltaY) {
        DockGridLayout dock = (DockGridLayout) primary;
        DockGridLayout.applyOffset(dock, deltaX, deltaY);
        dock.startDrag();
        ClassicSettings settings = (ClassicSettings) secondary;
        dock.addChild(settings.firstSlot.value);
        dock.addChild(settings.secondSlot.value);
        dock.endDrag();
    }

    /**
     * resetDrag runs first, then an empty startDrag/endDrag pair, so the layout goes through its
     * end-of-drag step with nothing added.
     */
    @Override
    public void onCancel() {
        DockGridLayout dock = (DockGridLayout) primary;
        dock.resetDrag();
        dock.startDrag();
        dock.endDrag();
    }

    /**
     * Kind 3 and kind 2 have their own branches; every other kind takes the default.
     */
    @Override
    public void accept(Object action) {
        switch (this.kind) {
            default: {
                // Default branch: from the group stored under the item's search key, removes every
                // entry matched by PredicateTask with the string in primary. A null item, or a key
                // with no group, does nothing.
                LauncherAppItem entry = (LauncherAppItem) action;
                Map entries = (Map) secondary;
                if (entry != null) {
                    EntryGroup result = (EntryGroup) entries.get(entry.searchKey);
                    if (result != null) {
                        var items = result.items;
                        items.removeIf(new PredicateTask((String) primary, 0));
                        // Dropping a group once its last entry goes keeps the map free of empty
                        // groups, so any group found by a lookup has items.
                        if (items.isEmpty()) {
                            entries.remove(entry.searchKey);
                        }
                    }
                }
                break;
            }

            // Runs only for items with no custom label. It compares the stored search key with the
            // sort key made from the activity's current system label. When they match nothing
            // happens; when they differ, the stored key is posted for a label update and the new
            // key is enabled in the search index.
            case 3: {
                LauncherAppItem entry = (LauncherAppItem) action;
                if (TextUtils.isEmpty(entry.customLabel)) {
                    String originalLabel = entry.searchKey;
                    String systemLabel = ((LauncherActivityInfo) secondary).getLabel().toString();
                    String modifiedLabel = ((SortKeyProvider) AppContainer.instance.eventBus).toSortKey(systemLabel);
                    if (!TextUtils.equals(originalLabel, modifiedLabel)) {
                        ProductIdPair idPair = new ProductIdPair(entry.category, originalLabel);
                        var labelRepository = (AppLabelRepository) primary;
                        // getClass throws NullPointerException on a null repository here, before
                        // the task is built, rather than later on the task runner's thread.
                        labelRepository.getClass();
                        TaskRunner.post(new ProductLabelTask(labelRepository,
                                idPair,
                                originalLabel,
                                0));
                        // Throws NullPointerException here if getInstance returns null, before the
                        // search index is touched.
                        LauncherDatabase.getInstance(true).getClass();
                        ((SearchIndexSync) ServiceLocator2.get(SearchIndexSync.class, true)).setSearchKeyEnabled(modifiedLabel, true);
                    }
                }
                break;
            }

            // Pairs the category key in primary with the item's search key and posts a label task
            // for the repository in secondary; nothing is compared before posting.
            case 2: {
                LauncherAppItem entry = (LauncherAppItem) action;
                String categoryKey = (String) primary;
                ProductIdPair idPair = new ProductIdPair(categoryKey, entry.searchKey);
                var repository = (AppLabelRepository) secondary;
                repository.getClass();
                ProductLabelTask labelTask = new ProductLabelTask(repository,
                        idPair,
                        entry.searchKey,
                        0);
                TaskRunner.post(labelTask);
                break;
            }
        }
    }

    /**
     * Billing query result for the revenue page. Response code 0 appends the returned products to
     * the list in secondary. When a page is attached, it then rebuilds the activity's product
     * entries from that whole list and posts a refresh. Any other code goes to the page's
     * onQueryFailed, and with no page attached nothing further happens.
     */
    public void onResult(BillingSetupResult result, QueryResult productDetails) {
        ArrayList<ProductInfo> pendingProducts = (ArrayList<ProductInfo>) secondary;
        List<ProductInfo> activeProducts = (List<ProductInfo>) productDetails.items;
        RefundEffect refundEffect = (RefundEffect) ((ItemList2) primary).target;
        RevenuePage getPurchaseCallback = refundEffect.page;
        if (result.responseCode == 0) {
            // addAll appends, so products from earlier successful calls stay in the list and are
            // turned into entries again on every rebuild.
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
                // Entries are rebuilt from scratch on each call, so old entries are not kept
                // alongside new ones.
                pageContentList.clear();
                // Only "subs" and "inapp" products give entries; a product of any other type, or a
                // subscription with no offers, is skipped.
                for (ProductInfo product : pendingProducts) {
                    if (TextUtils.equals("subs", product.productType)) {
                        List<OfferInfo> offers = product.offers;
                        if (offers != null && !offers.isEmpty()) {
                            // Keeps one offer per period label, keyed by the label of the offer's
                            // last phase. When two offers share a key, the one with more phases
                            // wins and a tie keeps the first: one-phase and three-phase offers
                            // under the same key leave the three-phase one. Offers with no phases
                            // are skipped.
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
                            // The order of the plan entries comes from Comparator2 variant 2
                            // applied to the period labels.
                            sortedPeriods.sort(new Comparator2(2));
                            for (String period : sortedPeriods) {
                                OfferInfo offer = offerMap.get(period);
                                var phases = offer.pricing.phases;
                                ThemeEntry planEntry = new ThemeEntry();
                                QuotePart finalPrice = null;
                                QuotePart trialPrice = null;
                                String billingCycle = null;
                                int trialDays = 0;
                                // Walks the phases in order. A free phase sets trialDays, and a
                                // later free phase overrides an earlier one. The first paid phase
                                // becomes trialPrice, and the last phase, if paid, becomes
                                // finalPrice and gives billingCycle as the last character of its
                                // label. Free, then 1,000,000 micros, then 2,000,000 micros gives
                                // trialPrice 1,000,000 and finalPrice 2,000,000; a single paid
                                // phase fills both from that one phase.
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
                                            billingCycle = period1.substring(period1.length() - 1);
                                        }
                                    }
                                }
                                // True only when the first paid price is below the last, for
                                // example 1,000,000 against 2,000,000 micros; a single paid phase
                                // gives equal prices and no discount.
                                boolean hasDiscount = trialPrice != null && finalPrice != null && trialPrice.priceMicros < finalPrice.priceMicros;
                                if (!TextUtils.equals(billingCycle == null ? "" : billingCycle, "M")) {
                                    // Yearly plans take the teal color pair and start selected;
                                    // other cycles get the green pair.
                                    if (TextUtils.equals(billingCycle == null ? "" : billingCycle, "Y")) {
                                        planEntry.sortOrder = proColor;
                                        planEntry.styleId = proColor;
                                        planEntry.selected = true;
                                    } else {
                                        planEntry.sortOrder = R.color.green600;
                                        planEntry.styleId = R.color.green900;
                                    }
                                    String discountPercentage = null;
                                    if (hasDiscount) {
                                        if (trialPrice != null && finalPrice != null
                                                && trialPrice.priceMicros < finalPrice.priceMicros) {
                                            // The share saved on the final price: 1 - 1,000,000 /
                                            // 2,000,000 = 0.5, which the "#%" pattern multiplies
                                            // by 100 and shows as 50%.
                                            discountPercentage = new DecimalFormat("#%").format(1 - (trialPrice.priceMicros * 1f / finalPrice.priceMicros));
                                        }
                                        planEntry.id = self.getString(R.string.off, discountPercentage);
                                    } else if (TextUtils.equals(billingCycle == null ? "" : billingCycle, "Y")) {
                                        planEntry.id = self.getString(R.string.recommended);
                                    }
                                    // Yearly strings are the default, so "Y", a null cycle and any
                                    // letter other than W, D or M keep them.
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
                                    // Three wordings: a free trial with a discounted first price,
                                    // a free trial only, or no trial, where the plain explanation
                                    // shows the first paid price.
                                    if (trialDays > 0) {
                                        String trialDuration = self.getString(R.string.free_trial_day, trialDays);
                                        if (hasDiscount) {
                                            // The later price is shown only when it differs from
                                            // the first paid price; when the two prices are equal
                                            // the string is empty.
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
                                    // The title and price of the entry come from the first paid
                                    // phase, not the last.
                                    planEntry.name = trialPrice == null ? "" : (String) trialPrice.periodTitle;
                                    planEntry.author = trialPrice == null ? "" : (String) trialPrice.formattedPrice;
                                    planEntry.thumbnailPath = self.getString(R.string.subscription);
                                    planEntry.source = product;
                                    // The chosen offer's token is kept with the entry, alongside
                                    // the product.
                                    planEntry.ownerKey = offer.offerToken;
                                    pageContentList.add(planEntry);
                                }
                            }
                        }
                    } else if (TextUtils.equals("inapp", product.productType)) {
                        // Each in-app product gives one lifetime entry with the popular badge and
                        // the cyan color; its ownerKey is left unset.
                        InAppInfo inAppProduct = product.getInAppInfo();
                        ThemeEntry planEntry = new ThemeEntry();
                        planEntry.sortOrder = defaultColor;
                        planEntry.styleId = defaultColor;
                        planEntry.id = self.getString(R.string.popular);
                        planEntry.name = self.getString(R.string.lifetime_title);
                        planEntry.author = inAppProduct.formattedPrice;
                        String subtitle = self.getString(R.string.lifetime_subtitle);
                        String tip = self.getString(R.string.lifetime_tip);
                        planEntry.description = subtitle + " · " + tip;
                        planEntry.thumbnailPath = self.getString(R.string.pay_continue);
                        planEntry.source = product;
                        pageContentList.add(planEntry);
                    }
                }
                // Posted once after every product has been turned into an entry, so the page
                // refreshes against the finished list.
                ProductRefresh.post(new RevenueRefreshTask(getPurchaseCallback, 0));
            }
        } else if (getPurchaseCallback != null) {
            // On failure, the product list and the activity's entries are left as they were.
            getPurchaseCallback.onQueryFailed(result.responseCode);
        }
    }

    @Override
    public View getRoot() {
        // The text view in secondary is cast on every call.
        return (FontAwareTextView) secondary;
    }

    @Override
    public boolean applyToChild(View view, int direction, int keyCode) {
        // Always returns false.
        // Kind 17 (BaseSpace.updatePages): secondary holds the items carried from page to page.
        ValueHolder4 settings = (ValueHolder4) secondary;
        if (view instanceof AlignGridContainer) {
            AlignGridContainer layout = (AlignGridContainer) view;
            DragCallback history = (DragCallback) settings.value;
            // Copying the layout's items means that adding the carried items to the front changes
            // only this local list.
            var apps = new ArrayList(layout.getItems());
            // An empty carry takes this page's overflow. Otherwise the carried items are
            // prepended to it, the page places what it can, and the rest is carried on.
            if (history.isEmpty()) {
                history.addAll(apps);
            } else {
                apps.addAll(0, history.items);
                history.reset();
                var rebuiltApps = layout.transform(apps);
                // The next carry wraps a fresh list of what transform returned.
                history = new DragCallback(new ArrayList(rebuiltApps));
            }
            apps.clear();
            // Written back so that the next child visited sees the updated carry.
            settings.value = history;
        }
        return false;
    }

    /**
     * The wrapped listener runs first, while the dialog is still shown, and only then is the
     * dialog dismissed.
     */
    @Override
    public void onItemSelected(View view, LauncherAppItem appItem) {
        ((ItemClickListener) secondary).onItemSelected(view, appItem);
        ((AppAlertDialog) primary).dismiss();
    }

    /**
     * Re-enables the back gesture for the listed session states and publishes the controller on
     * the page's event stream. When the controller's options are enabled, it also sets the Options
     * in secondary to TRUE. It returns false in every case.
     */
    @Override
    public boolean accept3(Object resultBuilder) {
        AppController data = (AppController) resultBuilder;
        BasePage activity = (BasePage) primary;
        int state = data.session.getState();
        if (state == 7 || state == 5 || state == 10004 ||
                state == 10002 || state == 10003 || state == 1) {
            ((GesturePage) activity).getGestureLayout().setDisallowBackGesture(false);
        }
        activity.events.emit(new ObservableValue(data));
        if (data.options.enabled) {
            ((Options) secondary).state = Boolean.TRUE;
        }
        return false;
    }

    /**
     * The result is handed on through the handler from the kind 21 constructor, so the callback
     * runs on that handler's thread, not the caller's. Code 0 delivers the typeface and any other
     * code delivers that code.
     */
    public void onTypefaceResult(TypefaceResult result) {
        Handler handler = (Handler) primary;
        FutureUtil callback = (FutureUtil) secondary;
        if (result.resultCode == 0) {
            Typeface typeface = result.typeface;
            handler.post(new MultiTaskRunnable(22, callback, typeface));
        } else {
            int errorCode = result.resultCode;
            handler.post(new CallbackTask(callback, errorCode, 3));
        }
    }

    /**
     * Only an Activity context does anything: the rewarded dialog is shown with completionCallback
     * attached to the request and taskToExecute wrapped in a DialogRunnable. With any other
     * context, neither runnable runs.
     */
    public void runWithActivity(Runnable taskToExecute, Runnable completionCallback) {
        Context context = (Context) secondary;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ((TaggedHolder3) primary)
                    .showRewardedDialog(RewardRequest.fromActivity(activity).withRunnable(completionCallback),
                            new DialogRunnable(taskToExecute, activity, false, 2));
        }
    }

    // As the Callback2 AppCategoryStore's fetch is handed (kind 24): the same step as onDone.
    @Override
    public void onEvent() {
        onDone();
    }

    /**
     * Kinds 10, 23, 24 and 29 have their own branches; any other kind takes the default, which
     * expects a category store in primary and a list of updated categories in secondary.
     */
    @Override
    public void onDone() {
        switch (this.kind) {
            case 10: {
                // The listener is reached through two casts from the target held in primary; the
                // unload task is posted with an UnloadCallback that refers back to this instance.
                ResultListener2 dataSource = (ResultListener2) ((DataStore) ((ItemList2) primary).target).listener;
                Callback4 callback = new UnloadCallback(12, this);
                // getClass throws NullPointerException if the store has no listener, before
                // anything is posted.
                dataSource.getClass();
                TaskRunner.post(new UnloadTask(10, dataSource, callback));
                break;
            }

            // Hands the set in secondary, in its insertion order, to the state holder behind
            // primary.
            case 23: {
                ((StateHolder) ((TaggedHolder2) primary).primary).onItemsReady((LinkedHashSet) secondary);
                break;
            }

            case 24: {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // in onCategoriesChanged do not affect this loop.
                for (CategoryListener listener : (CopyOnWriteArrayList<CategoryListener>) ((AppCategoryStore) primary).mListeners) {
                    listener.onCategoriesChanged();
                }
                // Called after all listeners have been told.
                Callback2 callback = (Callback2) secondary;
                if (callback != null) {
                    callback.onEvent();
                }
                break;
            }

            case 29: {
                // Every page of a home metadata load (MacDigest kind 3) is stored.
                ((HomeLoadListener) ((MacDigest) primary).macHolder).onPagesLoaded((LauncherItemEntity) secondary);
                break;
            }

            default: {
                // Items form the outer loop and listeners the inner loop, so every listener hears
                // about one item before any listener hears about the next.
                AppCategoryStore primaryListener = (AppCategoryStore) primary;
                ArrayList<AppCategory> updatedItems = (ArrayList<AppCategory>) secondary;
                // onCategoryUpdated runs once per updated item per listener: 3 items and 2
                // listeners give 6 calls. An empty list gives none.
                if (!updatedItems.isEmpty()) {
                    for (AppCategory item : updatedItems) {
                        for (CategoryListener listener : (CopyOnWriteArrayList<CategoryListener>) primaryListener.mListeners) {
                            listener.onCategoryUpdated(item);
                        }
                    }
                }
                break;
            }
        }
    }

    // The permission check result is cached after the first call
    public boolean hasNetworkPermission(Context context) {
        // A null primary means not yet checked. The first call stores the result as a Boolean and
        // later calls return it without asking again, so a permission granted or revoked
        // afterwards is not seen.
        if (primary == null) {
            primary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        }
        // Unboxes primary, which was filled above when still unset.
        if (!(Boolean) primary) {
            Log.isLoggable("FirebaseInstanceId", Log.DEBUG);
        }
        // The cast requires primary to hold a Boolean; on an instance whose primary already holds
        // another object, it throws ClassCastException.
        return (Boolean) primary;
    }

    // The permission check result is cached after the first call
    public boolean hasWakeLockPermission(Context context) {
        // Cached in secondary.
        if (secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        // Same pattern as hasNetworkPermission, with its own cache.
        if (!(Boolean) secondary) {
            Log.isLoggable("FirebaseInstanceId", Log.DEBUG);
        }
        return (Boolean) secondary;
    }

    /**
     * Purchases are normalized with the map in secondary, then handed to a TimeoutRunnable of kind
     * 25 posted through ProductRefresh, so they are handled after this call returns.
     */
    @Override
    public void onPurchasesUpdated(List purchases) {
        ArrayList normalizedPurchases = AppUtils.toPurchaseList(purchases, (HashMap) secondary);
        ProductRefresh.post(new TimeoutRunnable(this, normalizedPurchases, false, 25));
    }

    /**
     * secondary always becomes the product, but primary changes only when the product has in-app
     * info with a non-null offer token; otherwise the previous primary stays.
     */
    public void setPurchase(ProductInfo product) {
        this.secondary = product;
        if (product.getInAppInfo() != null) {
            product.getInAppInfo().getClass();
            String offerToken = product.getInAppInfo().offerToken;
            if (offerToken != null) {
                this.primary = offerToken;
            }
        }
    }

    /**
     * primary is the host activity, and secondary is the context used for the main executor and
     * the button text. With no host, it reports the error and returns null. Otherwise the prompt
     * is shown at once and returned inside TypedHolder variant 1.
     */
    public TypedHolder createBiometricPrompt(boolean allowDeviceCredential, AuthRequest request, AuthCallback listener) {
        String title = request.title;
        Context context = (AppCompatActivity) secondary;
        AppCompatActivity host = (AppCompatActivity) primary;
        if (host != null) {
            // AuthHelper's request (AppController variant 2) gets the prompt's answers with their
            // error codes through AuthRequestHandler.
            BiometricPrompt prompt = new BiometricPrompt(host, ExecutorProvider.getMainExecutor(context),
                    listener instanceof AppController ? new AuthRequestHandler((AppController) listener)
                            : new PromptCallbackAdapter(listener));
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            String description = request.description;
            String subtitle = request.subtitle;
            // Empty or null strings are left out, so the builder keeps its defaults for them.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                builder.setSubtitle(subtitle);
            }
            if (!TextUtils.isEmpty(description)) {
                builder.setDescription(description);
            }
            if (allowDeviceCredential) {
                builder.setAllowedAuthenticators(33023);
            } else {
                // Without device credentials the prompt offers a PIN button instead
                builder.setAllowedAuthenticators(255);
                // PromptInfo.Builder.build throws when device credentials are not allowed and no
                // negative button text is set, so this text is required in this branch.
                builder.setNegativeButtonText(context.getText(R.string.use_your_pin));
            }
            prompt.authenticate(builder.build());
            return new TypedHolder(1, prompt, null);
        }
        ErrorReporter.report("Biometric authentication requires FragmentActivity");
        return null;
    }

    /**
     * Number-only listeners are passed through unwrapped; all others are wrapped by the emoji
     * helper in primary.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (listener instanceof NumberKeyListener) {
            return listener;
        }
        return ((EmojiEditTextHelper) primary).getKeyListener(listener);
    }

    /**
     * Null gives null; otherwise the connection is wrapped so that deleting removes whole emoji.
     */
    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        return ((EmojiEditTextHelper) primary).onCreateInputConnection(connection, editorInfo);
    }

    /**
     * Returns 2 for any argument, null included.
     */
    public int computeValue(Options feedFilter) {
        return 2;
    }

    /**
     * The response in sourceUri must yield a BitmapDrawable, or the cast throws. The bitmap is
     * wrapped with the pool in secondary and written by the BitmapWriter in primary, whose result
     * is returned.
     */
    public boolean writeBitmap(Object sourceUri, File targetFile, Options config) {
        ValueProvider2 imageResponse = (ValueProvider2) sourceUri;
        BitmapWriter self = (BitmapWriter) primary;
        Bitmap bitmap = ((BitmapDrawable) imageResponse.get()).getBitmap();
        BitmapWrapper bitmapWrapper = new BitmapWrapper((BitmapPool) secondary, bitmap);
        return self.writeBitmap(bitmapWrapper, targetFile, config);
    }

    /**
     * Looks up the proxy for the activity in primary and launches the unlocked app, passing the
     * string in secondary.
     */
    @Override
    public void onSuccess() {
        AuthProxyActivity authenticator = (AuthProxyActivity) primary;
        AppLockNotificationProxy state = AppLockNotificationProxy.getInstance(authenticator);
        authenticator.launchUnlockedApp(state, (String) secondary);
    }

    /**
     * emojiCompatEnabled defaults to true, so a layout without the attribute keeps emoji
     * processing on. recycle runs in finally, so the TypedArray is released even if reading fails.
     */
    public void readStyleAttributes(AttributeSet attrs, int defStyleAttr) {
        EditText field = (EditText) secondary;
        TypedArray styledAttrs = field.getContext().obtainStyledAttributes(attrs,
                androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled = true;
        try {
            if (styledAttrs.hasValue(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                enabled = styledAttrs.getBoolean(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            styledAttrs.recycle();
        }
        setRegistered(enabled);
    }

    /**
     * Turns emoji processing of the field on or off. Turning it on processes the current text
     * right away once emoji data is loaded.
     */
    public void setRegistered(boolean state) {
        ((EmojiEditTextHelper) primary).setEnabled(state);
    }

    /**
     * Kind 26 (primary: the category import page's DelegatingHandler 3, secondary: its category
     * titles by id): the apps not yet in the page's category, shown by MultiTaskRunnable 25.
     */
    @Override // ListCallback
    public void onResult(List list) {
        // The entries are built and filtered on the calling thread, keeping those whose
        // appInfo.user is != categoryId; only the handoff to MultiTaskRunnable 25 runs on the main
        // thread.
        CategoryImportAppsPanel panel = (CategoryImportAppsPanel) ((DelegatingHandler) primary).target;
        ArrayList entries = new ArrayList();
        for (Object entry : WallpaperStateUtils.buildAppEntries(panel.getContext2(), list)) {
            if (((AppEntry2) entry).appInfo.user != panel.categoryId) {
                entries.add(entry);
            }
        }
        ThreadUtils.runOnMain(new MultiTaskRunnable(this, entries, false, 25));
    }
}
