/*
 * Holds many small jobs in one Runnable and picks the job from an integer kind. The jobs cover
 * adding pinned shortcuts and widgets to the home screen, retrying purchase reconciliation,
 * filling search results, accepting a loaded banner ad, filling and failing theme screens,
 * refreshing a wallpaper cache, draining a serial task queue and closing a transport's frame
 * reader. Kind and target are fixed at construction, while payload, callback and flag carry the
 * per-job data. Some branches post new instances to the main thread: kind 2 posts kind 1, and kind
 * 1 reaches the widget through the posting instance's target. Kind 16 rewrites payload while
 * draining, so toString can report the task that is running.
 */
package unnamed;

import com.lanravik.core.utils.AppInstallInfo;
import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.revenue.page.RevenueActivity;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Each branch of run casts target and payload to the types it expects for its kind. A kind paired
 * with objects of other types fails with a ClassCastException when run, not when constructed.
 */
public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run and in toString. Any kind without its own case in run, such as 29,
     * ends in the default wallpaper-download branch.
     */
    public final int kind;
    /**
     * The object the job acts on. Its type depends on kind: a SequentialExecutor for 16, a
     * WallpaperCache for 20, a Bitmap for 19 and another DispatchRunnable3 for 1.
     */
    public final Object target;
    /**
     * Not final because drainQueue stores each polled task here while it runs and clears it
     * afterwards.
     */
    public Object payload;
    /** ResourceCache.updateEntry's form: the callback told when the key is stored, and the lock flag. */
    public Object callback;
    /**
     * Read only by the ResourceCache form of kind 0, where it is passed to setEnabled.
     */
    public boolean flag;

    /**
     * Leaves callback null and flag false, so kind 0 built this way stores false and skips the
     * completion callback.
     */
    public DispatchRunnable3(int type, Object owner, Object value) {
        this.kind = type;
        this.target = owner;
        this.payload = value;
    }

    /**
     * Used for the ResourceCache form of kind 0. The callback is optional, because run checks it
     * for null before calling it.
     */
    public DispatchRunnable3(int type, Object owner, Object value, Object callback, boolean flag) {
        this(type, owner, value);
        this.callback = callback;
        this.flag = flag;
    }

    /** Kind 30: the okhttp transport's frame handler over the reader of its socket. */
    public DispatchRunnable3(Object transport, FrameReader reader) {
        // The transport becomes target and the reader becomes payload, which is the layout kind 30
        // in run reads back.
        this(30, transport, reader);
    }

    @Override
    public final void run() {
        // Never assigned, so a shortcut whose icon cannot be rendered to a bitmap is stored with
        // null icon bytes.
        byte[] noIcon = null;
        // Declared outside the switch so the finally block in kind 27 can close the package even
        // when the second import step throws.
        ThemeImport themePackage = null;
        int gone = 8; // View.GONE

        // The cases are not in numeric order. Each case ends with break or return, so exactly one
        // job runs per call.
        switch (kind) {
            case 18: {
                // The request carries the view, the key and the generation it was made for. All
                // three are compared before the badge is applied.
                ShortcutIconView view = ((IconUpdateRequest) target).view;
                String key = ((IconUpdateRequest) target).key;
                int generation = ((IconUpdateRequest) target).generation;
                // A badge is applied only while the view still shows the same key and generation
                // as the request. A result for an earlier request is dropped, so it cannot
                // overwrite the view's current icon.
                if (ShortcutIconView.matchesGenerationAndKey(view, key, generation)) {
                    if (((IconUpdateRequest) target).view.iconDrawable != null) {
                        ShapedIconDrawable drawable = ((IconUpdateRequest) target).view.iconDrawable;
                        drawable.badge = (Drawable) payload;
                        // The badge is set on the existing shaped drawable, which is then
                        // invalidated. The same drawable object is then passed to setIconDrawable
                        // again.
                        drawable.invalidateSelf();
                        ShortcutIconView v = ((IconUpdateRequest) target).view;
                        ShortcutIconView.setIconDrawable(v, v.iconDrawable);
                    }
                }
                break;
            }
            case 2: { // pinned shortcut, widget or item added to home
                // The payload type picks the path: a ShortcutInfo is converted and saved here,
                // while the other three types are handed to the main thread. Anything else is only
                // logged.
                Parcelable shortcutInfoObj = (Parcelable) payload;
                if (shortcutInfoObj instanceof ShortcutInfo) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) shortcutInfoObj;
                    LauncherItemEntity item = new LauncherItemEntity();
                    // The item is built for the current user with item type 30000 before any
                    // component is known.
                    item.userId = ItemFactory.getCurrentUser().getId();
                    item.itemType = 30000;

                    String componentName = null;
                    // The component is resolved in this order: the shortcut's own activity, then
                    // the first launcher activity of its package, then a made-up class. For
                    // example, package "a.b" with no launcher activity becomes "a.b/a.b.Shortcut".
                    ComponentName activity = shortcutInfo.getActivity();
                    if (activity != null) {
                        componentName = activity.flattenToString();
                    } else {
                        String pkg = shortcutInfo.getPackage();
                        // With an empty package nothing is resolved, and the item and its icon row
                        // carry a null component.
                        if (TextUtils.isEmpty(pkg)) {
                            Logger5.warn("MetaUtils#createShortcut missing package for shortcut: " + shortcutInfo.getId());
                        } else {
                            List<LauncherActivityInfo> apps = AppUtils.getLauncherActivities(pkg, shortcutInfo.getUserHandle(), false);
                            if (apps != null && !apps.isEmpty()) {
                                componentName = apps.get(0).getComponentName().flattenToString();
                            } else {
                                Logger5.warn("MetaUtils#createShortcut missing activity for shortcut: " + pkg + "/" + shortcutInfo.getId());
                                ComponentName cn = new ComponentName(pkg, pkg + ".Shortcut");
                                componentName = cn.flattenToString();
                            }
                        }
                    }
                    item.componentName = componentName;

                    CharSequence l = shortcutInfo.getShortLabel();
                    // A missing short label is stored as an empty string, not null.
                    item.packageLabel = l != null ? l.toString() : "";

                    // The user handle is stored as its serial number, not as the handle object.
                    item.userHandle = UserSerials.instance.getSerialNumber(shortcutInfo.getUserHandle());
                    Bitmap iconBmp = ViewFinder2.toBitmap(ClampUtils.loadIcon(shortcutInfo), 0, 0);
                    long installTime = AppInstallInfo.getInstallTime(shortcutInfo.getPackage());
                    // This part of kind 2 must run on a worker thread. Icon loading and the
                    // database write happen here, and the workspace change is posted to the main
                    // thread below.
                    ThreadUtils.checkWorkerThread();

                    ResourceEntity db = new ResourceEntity();
                    // The icon row is keyed by the same flattened component as the item, with
                    // resource type 2.
                    db.component = item.componentName;
                    db.resType = 2;
                    db.resItem = iconBmp != null ? util.BitmapUtils.toBytes(iconBmp) : noIcon;

                    ShortcutDao store = (ShortcutDao) ServiceLocator2.get(ShortcutDao.class, true);
                    PinnedShortcutCallback callback = new PinnedShortcutCallback();
                    callback.shortcutInfo = shortcutInfo;
                    callback.installTime = installTime;
                    callback.activity = activity;
                    callback.item = item;
                    // The callback carries the shortcut, its install time, its activity and the
                    // item, so the store can use them once the icon row is written.
                    store.storeResult(db, callback);

                    // Scale is set after storeResult but before the post. The posted lambda reads
                    // the item only when it runs on the main thread.
                    item.scaleX = 1.0f;
                    item.scaleY = 1.0f;
                    LauncherWidgetBase widget = (LauncherWidgetBase) target;
                    // Builds a workspace card from the item and adds it as a one-element list.
                    // When the workspace refuses it, the user sees an unsupported-style toast.
                    ThreadUtils.runOnMain(() -> {
                        Deletable card = ((LauncherHost) widget.presenter).getWorkspace().getLauncherItemFactory().createItem(item);
                        ArrayList tt = new ArrayList();
                        tt.add(card);
                        if (!widget.addItemsToWorkspace(tt)) {
                            ToastUtil.show(R.string.add_to_home_style_unsupported);
                        }
                    });
                } else if (shortcutInfoObj instanceof PinItemRequest) {
                    LauncherWidgetBase widget = (LauncherWidgetBase) target;
                    PinItemRequest request = (PinItemRequest) shortcutInfoObj;
                    ThreadUtils.runOnMain(() -> LauncherWidgetBase.addWidget(widget, request));
                } else if (shortcutInfoObj instanceof LauncherItemEntity) {
                    // Passes this as target, so kind 1 reaches the widget through this runnable's
                    // own target.
                    ThreadUtils.runOnMain(new DispatchRunnable3(1, this, (LauncherItemEntity) shortcutInfoObj));
                } else if (shortcutInfoObj instanceof AppWidgetProviderInfo) {
                    ThreadUtils.runOnMain(new DispatchRunnable5(0, this, (AppWidgetProviderInfo) shortcutInfoObj));
                } else {
                    Logger5.warn("ON_ADD_PIN_SHORT_CUT : unknown type " + shortcutInfoObj.getClass().getCanonicalName());
                }
                break;
            }
            case 1: {
                // Target here is the kind 2 runnable that posted this one, and its target is the
                // widget.
                LauncherWidgetBase widget = (LauncherWidgetBase) ((DispatchRunnable3) target).target;
                List emptyRects = LauncherWidgetBase.EMPTY_RECT_LIST;
                // Repeats the main-thread part of kind 2 for an entity that was already built:
                // create the card, add it, and show a toast when it is refused.
                Deletable card = ((LauncherHost) widget.presenter).getWorkspace().getLauncherItemFactory().createItem((LauncherItemEntity) payload);
                ArrayList tt = new ArrayList();
                tt.add(card);
                if (!widget.addItemsToWorkspace(tt)) {
                    ToastUtil.show(R.string.add_to_home_style_unsupported);
                }
                break;
            }
            // Forwards the purchase result to the activity held by the listener.
            case 8: {
                ((RevenueResultListener) target).activity.handlePurchaseResult((ShareResult) payload);
                break;
            }
            case 9: { // retries purchase reconciliation
                RevenueActivity c = (RevenueActivity) target;
                // The pending resume task is cleared even when the guard below rejects the retry.
                c.resumeTask = null;
                String source = (String) payload;
                // A retry starts only when all of these hold: a purchase flow is active, a billing
                // manager exists, no resume is already scheduled, the activity is alive and fewer
                // than 3 attempts were made. For example, retryCount 2 becomes attempt 3, and a
                // later call with retryCount 3 does nothing.
                if (c.purchaseFlowActive && c.billingManager != null && !c.resumeScheduled && c.retryCount < 3 && !c.isFinishing() && !c.isDestroyed()) {
                    // Stays true until kind 4 handles the query result, which blocks overlapping
                    // reconciliations.
                    c.resumeScheduled = true;
                    int attempt = ++c.retryCount;
                    // The start event records the source and the 1-based attempt number.
                    AnalyticsParam[] params = new AnalyticsParam[2];
                    params[0] = new AnalyticsParam("source", source, null, null);
                    params[1] = new AnalyticsParam("attempt", String.valueOf(attempt), null, null);
                    RevenueActivity.logBillingEvent("purchase_reconcile_start", null, params);
                    // The callback receives the same source and attempt number that were logged
                    // above.
                    c.billingManager.queryPurchases(c.request, new RevenueCallback(c, source, attempt), true, null, false);
                }
                break;
            }
            // Shows the restore failure for the entitlement state given as payload.
            case 10: {
                ((RevenueActivity) target).showRestoreFailure((EntitlementState) payload);
                break;
            }
            // Runs only if this exact runnable is still the task registered for the package. A
            // task that has been replaced does nothing.
            case 3: {
                HashMap callbacks = PrivateSpaceHelper.unavailableCallbacks;
                String pkg = (String) payload;
                // Only when this runnable is still current is the unavailable state for the
                // package cancelled, using target as the Context.
                if (PrivateSpaceHelper.isCurrentTask(callbacks, pkg, this, true)) {
                    PrivateSpaceHelper.cancelUnavailable((Context) target, pkg);
                }
                break;
            }
            case 13: { // fills the app results grid for the current query
                // The status line bundles the panel, the request version and the query the apps
                // were loaded for.
                StatusLine sought = (StatusLine) target;
                SearchSuggestionsPanel panel = (SearchSuggestionsPanel) sought.value;
                int version = sought.code;
                String query = (String) sought.text;
                List<LauncherAppItem> apps = (List<LauncherAppItem>) payload;
                GridLayoutContainer container = panel.gridContainer;

                // Results are dropped when the panel has moved on. For example, results for "ma"
                // at version 5 are discarded once typing "mai" bumps the counter to 6.
                if (version != panel.requestCounter || !TextUtils.equals(panel.query, query)) {
                    break;
                }
                container.removeAllViews();
                // The returned index tells whether any app tiles were added. A value above 0 means
                // the application section has content.
                int firstIconIdx = panel.addPrivateSpaceAndApps(apps);
                container.requestLayout();

                panel.clearAllSections();
                // Widget suggestions are told whether app results exist, since that changes how
                // the sections are laid out around them.
                panel.showWidgetSuggestions(version, query, panel.getMatchingSuggestions(query), firstIconIdx > 0);
                panel.hideWidgetsSection();

                SearchTitleBinder binder = panel.titleBinder;
                // The application title and the grid are shown only when apps were added.
                // Otherwise the title is emptied and the grid is set to GONE.
                if (firstIconIdx > 0) {
                    binder.titleLabel.setText(R.string.application);
                    container.setVisibility(View.VISIBLE);
                } else {
                    binder.titleLabel.setText("");
                    container.setVisibility(View.GONE);
                }
                panel.viewModel.requestLayout();

                // The version and query are checked again after the UI work, and only then does
                // the contact search start. Its callback is an ItemFilter of kind 29 that wraps
                // this runnable.
                if (version == panel.requestCounter && TextUtils.equals(panel.query, query)) {
                    ItemFilter callback = new ItemFilter(29, this);
                    ThemeUtils2.searchContacts((Context) panel.context, query, 4, callback);
                }
                break;
            }
            case 14: { // fills the widget rows for the current query
                MacDigest macDigest = (MacDigest) target;
                // The digest's tagSize holds the request version and macHolder holds the query
                // this result was built for.
                int digestVersion = macDigest.tagSize;
                SearchSuggestionsPanel panel = (SearchSuggestionsPanel) macDigest.payload;
                int currentVersion = panel.requestCounter;
                String query = (String) macDigest.macHolder;

                // Like kind 13, a result for an older version or a different query is dropped.
                if (digestVersion != currentVersion || !TextUtils.equals(panel.query, query)) {
                    break;
                }
                // When either widget layout is not present, there is nowhere to put the rows, so
                // nothing is done.
                if (panel.widgetsLayout == null || panel.widgetsList == null) {
                    break;
                }

                Object result = payload;
                // The widget list comes from the digest, and the payload is a map that is passed
                // alongside it to populateRows.
                ArrayList widgets = (ArrayList) macDigest.callback;
                HashMap map = (HashMap) result;

                LinearLayout widgetsLayout = panel.widgetsLayout;
                LinearLayout widgetsList = panel.widgetsList;
                panel.populateRows(widgetsLayout, widgetsList, widgets, map);
                panel.viewModel.requestLayout();
                break;
            }
            case 12: { // excludes an item from the search results
                GridLayoutResult controller = ((SearchBarWidget) target).presenter;
                String ignoredKey = (String) payload;
                controller.getClass();
                // An empty key leaves both panels untouched.
                if (!TextUtils.isEmpty(ignoredKey)) {
                    SearchSuggestionsPanel suggestions = (SearchSuggestionsPanel) controller.third;
                    // The suggestions are reset before the key is hidden, so the re-query below
                    // starts from a cleared state.
                    suggestions.resetSuggestions();
                    boolean processedSuggestions = false;
                    if (!TextUtils.isEmpty(ignoredKey)) {
                        // The key joins the hidden set before the query is run again, so the
                        // refreshed results leave that item out. Without a current query, only the
                        // hidden set and the layout change.
                        suggestions.hiddenKeys.add(ignoredKey);
                        suggestions.gridContainer.requestLayout();
                        if (!TextUtils.isEmpty(suggestions.query)) {
                            suggestions.onQueryChanged(suggestions.query);
                            processedSuggestions = true;
                        }
                    }

                    if (!processedSuggestions && !TextUtils.isEmpty(suggestions.query)) {
                        suggestions.clearWidgetSections();
                        suggestions.onQueryChanged(suggestions.query);
                    }

                    SearchSuggestionPanel widgetsPanel = (SearchSuggestionPanel) controller.fourth;
                    widgetsPanel.getClass();
                    if (!TextUtils.isEmpty(ignoredKey)) {
                        // The same key is queued on the widgets panel, and that panel is run
                        // directly on this thread.
                        widgetsPanel.pendingItems.add(ignoredKey);
                        widgetsPanel.run();
                    }
                }
                break;
            }
            case 4: {
                TaggedHolder3 tagged = (TaggedHolder3) target;
                RevenueActivity activity = (RevenueActivity) tagged.secondary;
                // Clearing this lets the next kind 9 guard pass again.
                activity.resumeScheduled = false;
                activity.handlePurchaseResult((ShareResult) payload);
                // After handling the result, a pending confirmation with the same key as this
                // request is marked "retrying" and another resume is scheduled for 1500 ms later.
                TaskRecord record = PurchaseConfirmations.loadPendingState(activity);
                if (record != null) {
                    String key = record.key;
                    if (TextUtils.equals(key, (String) tagged.primary)) {
                        PurchaseConfirmations.updateProgressStep(activity, key, "retrying");
                        activity.scheduleResumeTask(1500L, "retrying");
                    }
                }
                break;
            }
            // Passes the task record to the sink.
            case 5: {
                ((RecordSink) target).onRecord((TaskRecord) payload);
                break;
            }
            case 6: { // repeats the task while polling is active
                PollingTask task = (PollingTask) target;
                // Each pass runs the payload once and then reposts itself on the view after
                // delayMillis. Clearing running stops the chain at the next pass.
                if (task.running) {
                    ((Runnable) payload).run();
                    task.view.postDelayed(this, task.delayMillis);
                }
                break;
            }
            case 15: { // lays out widget search results column by column
                List<Object> list = (List<Object>) payload;
                DialogBuilderHolder holder = (DialogBuilderHolder) target;
                WidgetSearchPanel holderPanel = (WidgetSearchPanel) holder.target;
                GridLayoutContainer slots = holderPanel.grid;
                // The grid is cleared first, so each result list replaces the earlier one instead
                // of adding to it.
                slots.removeAllViews();

                int placed = 0;
                // Stops at the end of the list or once holder.quality tiles are placed. Items
                // already shown elsewhere are skipped and do not count.
                for (int index = 0; index < list.size() && placed < holder.quality; index++) {
                    LauncherAppItem listItem = (LauncherAppItem) list.get(index);
                    if (!holderPanel.shownKeys.contains(listItem.getKey())) {
                        DraggableCard c = holderPanel.itemFactory.create(ViewFinder2.createAppMetadata(5000001, listItem));
                        // Tiles fill row by row: column is placed modulo the column count and row
                        // is placed divided by it. With 4 columns, the seventh tile (placed 6)
                        // lands in column 2, row 1.
                        int gravity = placed % holderPanel.gridSpec.getGridCol();
                        GridLayoutParams specs = new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, MetricsValues.create(gravity, 0.9f, 1), MetricsValues.create(placed / holderPanel.gridSpec.getGridCol(), 0.9f, 1));
                        holderPanel.grid.addViewWithParams(c.getView(), specs);
                        placed++;
                    }
                }
                // A single relayout after all tiles are added, not one per tile.
                holderPanel.grid.relayout();
                break;
            }
            case 16: {
                // RuntimeExceptions from tasks are caught inside drainQueue. An Error escapes, so
                // the state is set back to idle (1) under the queue lock before the Error is
                // rethrown, which keeps a later drain from being turned away by a stale running
                // state.
                try {
                    drainQueue();
                } catch (Error e) {
                    synchronized (((SequentialExecutor) target).queue) {
                        ((SequentialExecutor) target).runState = 1;
                    }
                    throw e;
                }
                break;
            }
            case 17: { // banner ad loaded
                // The request carries the manager, the AdView that loaded, the request id, slot,
                // placement name and slot config.
                BannerRequest t = (BannerRequest) target;
                BannerAdManager manager = (BannerAdManager) t.manager;
                AdView loaderView = (AdView) t.adView;
                BannerAd currentBanner = (BannerAd) payload;
                int version = t.requestId;
                String slot = (String) t.slot;
                String resType = (String) t.placement;
                AdSlot barData = (AdSlot) t.config;

                // A newer request or a different view on the manager makes this result stale. Its
                // AdView is destroyed and the manager is left as it is.
                if (version != manager.requestId || manager.adView != loaderView) {
                    BannerAdManager.destroyAdView(loaderView);
                } else if (manager.context.isFinishing() || manager.context.isDestroyed()) {
                    manager.onLoadFailed(false);
                } else {
                    AdManager am = DefaultHolder.DEFAULT;
                    Activity context = manager.context;
                    AdPlacement placement = BannerAdManager.bannerPlacement;
                    am.getClass();
                    boolean canShow = false;
                    // Showing needs all four: banner format, an enabled placement, an initialized
                    // ad manager and canShow returning true for the application context.
                    if (placement.format == AdFormat.BANNER && placement.isEnabled()) {
                        Context appCtx = context.getApplicationContext();
                        if (am.initialized) {
                            canShow = am.canShow(appCtx);
                        }
                    }

                    if (canShow) {
                        manager.bannerAd = currentBanner;
                        manager.loading = false;
                        manager.loaded = true;
                        manager.collapsible = currentBanner.isCollapsible();
                        synchronized (am) {
                            // Removes any no-fill mark stored under this placement, slot, ad unit
                            // and empty keyword list, under the manager's lock.
                            AdCacheKey key = new AdCacheKey(placement, barData.slot, barData.adUnitId, AdManager.normalizeKeywords(Collections.emptyList()));
                            am.noFillAt.remove(key);
                        }

                        // The event callback is tagged with slot and placement, so later events
                        // from this banner can be attributed.
                        RewardRequest listener = new RewardRequest(slot, resType, currentBanner, 14);
                        currentBanner.setAdEventCallback(listener);
                        LauncherUtils5.logEvent("dna_ad_event", LauncherUtils5.makeParam("loaded", "action"), LauncherUtils5.makeParam("banner", "format"), LauncherUtils5.makeParam(placement.name(), "placement"), LauncherUtils5.makeParam(slot, "slot"), LauncherUtils5.makeParam(LauncherUtils5.toBooleanString(manager.collapsible), "collapsible"));

                        // Only collapsible banners record a preload time for the placement.
                        if (manager.collapsible) {
                            synchronized (am) {
                                am.lastPreloadAt.put(placement, System.currentTimeMillis());
                            }
                        }
                        // The manager's fields are all updated before showAd is called.
                        manager.showAd();
                    } else {
                        manager.onLoadFailed(false);
                    }
                }
                break;
            }
            case 20: {
                // Target is the WallpaperCache and payload is the Context used for loading.
                refreshIcon();
                break;
            }
            case 19: {
                // Target is the bitmap and payload is the preview holder. Below API 33 nothing is
                // set.
                PreviewTarget previewMod = (PreviewTarget) payload;
                Bitmap cont = (Bitmap) target;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    previewMod.setPreviewBitmap(cont);
                }
                break;
            }
            case 21: { // fills the theme editor with the loaded theme
                ThemeInfoEditFragment fragment = (ThemeInfoEditFragment) ((DispatchRunnable5) target).owner;
                // A paused fragment drops the result and leaves its loading flag as it is.
                if (fragment.paused) {
                    break;
                }
                fragment.loading = false;
                SettingsData drawables = (SettingsData) payload;
                // A missing theme ends loading, shows a toast and pops the page when the host is
                // the settings activity.
                if (drawables == null) {
                    fragment.loading = false;
                    fragment.updateSaveButton();
                    ToastUtil.show(R.string.launcher_studio_theme_missing);
                    Context activity = fragment.getHostContext();
                    if (activity instanceof LauncherSettings) {
                        LauncherSettings settings = (LauncherSettings) activity;
                        if (settings.controller != null) {
                            settings.controller.popPage(true, null);
                        }
                    }
                    break;
                }

                fragment.theme = drawables;
                String themeName;
                // An empty name falls back to the style label: 1 minimal list, 2 holo sphere, 3
                // CLI, 4 metro, 5 retro, 6 desk, and any other value the classic label. For
                // example, launcherStyle 4 gives the metro string.
                if (TextUtils.isEmpty(drawables.name)) {
                    int styleId = drawables.launcherStyle;
                    themeName = fragment.getStringRes(styleId == 1 ? R.string.launcher_studio_style_minimal_list : (styleId == 2 ? R.string.launcher_studio_style_holo_sphere : (styleId == 3 ? R.string.launcher_studio_style_cli : (styleId == 4 ? R.string.launcher_studio_style_metro : (styleId == 5 ? R.string.launcher_studio_style_retro : (styleId == 6 ? R.string.launcher_studio_style_desk : R.string.launcher_studio_style_android_classic))))));
                } else {
                    themeName = drawables.name;
                }
                fragment.originalName = themeName;
                fragment.originalDescription = ThemeManager2.sanitizeDescription(drawables.description);
                // The form is filled from the theme, and changed ends as false before
                // updateSaveButton, so the freshly loaded form counts as unedited.
                fragment.changed = true;
                ThemeInfoEditBinding viewBindingInfo = (ThemeInfoEditBinding) fragment.binding;
                viewBindingInfo.nameInput.setError(null);
                viewBindingInfo.nameEdit.setText(fragment.originalName);
                TextInputEditText editedInputTextField = viewBindingInfo.nameEdit;
                // The cursor goes to the end of the name. A null text gives position 0.
                int end = editedInputTextField.getText() == null ? 0 : viewBindingInfo.nameEdit.getText().length();
                editedInputTextField.setSelection(end);
                viewBindingInfo.descriptionEdit.setText(fragment.originalDescription);
                fragment.changed = false;
                fragment.updateSaveButton();
                break;
            }
            case 22: { // opens the wallpaper page from the missing-wallpaper guide
                // The event records the wallpaper-page choice along with the theme parameters.
                ViewHelper.logThemeEvent("missing_wallpaper_guide_action", "my_themes", LauncherUtils5.makeParam("dna_wallpapers", "choice"), AnalyticsLogger.themeParam((SettingsData) payload));
                // As WallpaperGuideTask type 0: the built-in wallpapers page.
                BaseSettingsPage host = (BaseSettingsPage) target;
                Context activity2 = host.getHostContext();
                // Inside the settings activity the existing controller jumps to the page.
                // Otherwise the settings page is opened from the host's activity.
                if (activity2 instanceof LauncherSettings) {
                    LauncherSettings settings2 = (LauncherSettings) activity2;
                    if (settings2.controller != null) settings2.controller.resetToPage(R.string.dna_builtin_wallpapers);
                } else {
                    LauncherSettings.openPage(host.requireActivity(), R.string.dna_builtin_wallpapers);
                }
                break;
            }
            case 23: {
                FontLoadCallback2 loadCall = (FontLoadCallback2) target;
                Typeface faceVal = (Typeface) payload;
                // A null typeface is replaced by the default one, so the consumer never receives
                // null.
                loadCall.target.accept(faceVal != null ? faceVal : Typeface.DEFAULT);
                break;
            }
            case 24: { // lists installed icon packs as radio options
                List<AppInfo2> infoArray = (List<AppInfo2>) payload;
                ItemViewBinding binder = (ItemViewBinding) target;
                ThemePreviewFragment bHost = (ThemePreviewFragment) binder.host;
                // A destroyed host ends run at once.
                if (bHost.destroyed) {
                    return;
                }
                // The list is built only while the dialog is showing.
                if (((Dialog2) binder.dialog).isShowing()) {
                    // The empty text is VISIBLE (0) when there are no entries and GONE otherwise.
                    // The secondary text is shown either way.
                    boolean hasElements = infoArray != null && !infoArray.isEmpty();
                    ((TextView) binder.emptyText).setVisibility(!hasElements ? 0 : gone);
                    ((TextView) binder.secondaryText).setVisibility(View.VISIBLE);
                    if (hasElements) {
                        // The current icon pack is read from the theme JSON so that its radio
                        // button can be checked.
                        IconThemeSettings loadedTheme = ThemeManager2.readIconConfig(bHost.currentThemeJson());

                        int px = AppUtils5.dpToPx(30.0f);
                        for (AppInfo2 modEntry : infoArray) {
                            // Entries without a package are skipped. The label falls back to the
                            // package name when empty.
                            if (modEntry != null && !TextUtils.isEmpty(modEntry.packageName)) {
                                String nameText = !TextUtils.isEmpty(modEntry.label) ? modEntry.label : modEntry.packageName;
                                MaterialRadioButton materialRb = bHost.createFontRadio(bHost.getHostContext(), new FontOptionState(0, modEntry.packageName, nameText));

                                Drawable matchedIcon = null;
                                // The first launcher activity's badged icon, scaled to a 30 dp
                                // square, becomes the trailing drawable with 12 dp padding.
                                // Packages with no launcher activity get a button without an icon.
                                List<LauncherActivityInfo> queryList = AppUtils.getLauncherActivities(modEntry.packageName, null, true);
                                if (queryList != null && !queryList.isEmpty()) {
                                    LauncherActivityInfo launcher = queryList.get(0);
                                    if (launcher != null) {
                                        matchedIcon = launcher.getBadgedIcon(AppUtils5.getDensityDpi());
                                        if (matchedIcon != null) {
                                            matchedIcon.setBounds(0, 0, px, px);
                                        }
                                    }
                                }

                                if (matchedIcon != null) {
                                    matchedIcon.setBounds(0, 0, px, px);
                                    materialRb.setCompoundDrawablesRelative(null, null, matchedIcon, null);
                                    materialRb.setCompoundDrawablePadding(AppUtils5.dpToPx(12.0f));
                                }
                                ((RadioGroup) binder.radioGroup).addView(materialRb);
                                // The button whose package matches the configured icon pack starts
                                // checked.
                                if (TextUtils.equals((String) loadedTheme.iconPackPackage, modEntry.packageName)) {
                                    materialRb.setChecked(true);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 25: {
                FontLoadCallback2 fallCallback = (FontLoadCallback2) target;
                Typeface resultTf = (Typeface) payload;
                // Same fallback as kind 23: a null typeface becomes the default one.
                fallCallback.target.accept(resultTf != null ? resultTf : Typeface.DEFAULT);
                break;
            }
            case 11: {
                ((SearchBarWidget) target).presenter.onAppRemoved((LauncherActivityInfo) payload);
                break;
            }
            case 0: {
                // Kind 0 has two forms chosen by the target type. The ResourceCache form stores
                // the flag, while any other target is treated as a widget and given the package
                // name from the LoadResult.
                if (target instanceof ResourceCache) {
                    // ResourceCache.updateEntry: stores the key's flag, then tells the callback.
                    ((ResourceCache) target).setEnabled((String) payload, flag);
                    // The callback runs only after the flag is stored, so it sees the new value.
                    if (callback != null) {
                        ((CompletionCallback) callback).onDone();
                    }
                    break;
                }
                LoadResult h = (LoadResult) payload;
                StringParcel item = (StringParcel) h.payload;
                ((LauncherWidgetBase) target).onPackageChanged(item.value);
                break;
            }
            case 7: { // drops half of the cached icons of other packs (key), keeping type 2 rows
                ResourceDao queries = ((ShortcutDao) target).dao;
                String key = (String) payload;
                RoomDatabase database = queries.database;
                // The room assertion guards against running this statement inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction();
                SqlQueryProvider statement = queries.statementMode7;
                // The statement comes from a shared pool and is released in the outer finally,
                // even when the transaction throws.
                SqlStatement bound = statement.acquire();
                // The key is bound to parameters 1 and 3, and 2 is bound to parameter 2. A null
                // key binds SQL NULL in both places.
                if (key == null) {
                    bound.bindNull(1);
                } else {
                    bound.bindString(1, key);
                }
                bound.bindLong(2, 2L);
                if (key == null) {
                    bound.bindNull(3);
                } else {
                    bound.bindString(3, key);
                }
                try {
                    // The transaction is marked successful only after the update returns.
                    // Otherwise endTransaction rolls it back.
                    database.beginTransaction();
                    try {
                        bound.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(bound);
                }
                break;
            }
            case 26: { // handles a failed theme share
                ThemeShareController sharePlatform = (ThemeShareController) ((TaskRunner2) target).firstArg;
                // Sharing is cleared first on every failure path, so a new share can start.
                sharePlatform.sharing = false;

                // When the activity is gone, the failure is only logged with reason
                // activity_not_alive.
                if (!sharePlatform.isActivityAlive()) {
                    ViewHelper.logThemeEvent("share_failed", (String) ((TaskRunner2) target).thirdArg, LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam("activity_not_alive", "reason"), AnalyticsLogger.themeParam((SettingsData) ((TaskRunner2) target).fourthArg));
                } else {
                    ThemeErrorCode errorCode = ((ThemeException) payload).errorCode;
                    ThemeErrorCode unknownWallpaper = ThemeErrorCode.UNKNOWN_WALLPAPER;
                    String source = (String) ((TaskRunner2) target).thirdArg;

                    // An unknown-wallpaper error blocks the share. It is logged as blocked and a
                    // dialog offers built-in wallpapers (task 0) or a device wallpaper (task 1).
                    // Any other error is logged and shown as a toast.
                    if (errorCode == unknownWallpaper) {
                        // The reason is the lower-cased error code name, or an empty string when
                        // the code is null.
                        ViewHelper.logThemeEvent("share_blocked", source, LauncherUtils5.makeParam("blocked", "result"), LauncherUtils5.makeParam(((ThemeException) payload).errorCode != null ? ((ThemeException) payload).errorCode.name().toLowerCase(Locale.US) : "", "reason"), AnalyticsLogger.themeParam((SettingsData) ((TaskRunner2) target).fourthArg));

                        TaskRunner2 run2 = (TaskRunner2) target;
                        ThemeShareController sharePlat = (ThemeShareController) run2.firstArg;
                        String shareSource = (String) run2.thirdArg;
                        SettingsData entry = (SettingsData) run2.fourthArg;
                        LauncherSettings parent = sharePlat.activity;

                        // The dialog is skipped if the settings activity is finishing or
                        // destroyed.
                        if (!parent.isFinishing() && !parent.isDestroyed()) {
                            // The title and message use the saved-theme texts when a theme entry
                            // is present, and the unknown-wallpaper texts otherwise.
                            ConfirmDialogConfig content = new ConfirmDialogConfig(parent.getString(entry != null ? R.string.launcher_studio_share_saved_missing_wallpaper_title : R.string.launcher_studio_share_unknown_wallpaper_title), parent.getString(entry != null ? R.string.launcher_studio_share_saved_missing_wallpaper_message : R.string.launcher_studio_share_unknown_wallpaper_message), parent.getString(R.string.launcher_studio_share_unknown_wallpaper_builtin), parent.getString(R.string.common_cancel), parent.getString(R.string.launcher_studio_theme_missing_wallpaper_choose_device), new ShareUnknownWallpaperTask(sharePlat, shareSource, entry, 0), null, new ShareUnknownWallpaperTask(sharePlat, shareSource, entry, 1), null);
                            ActionDispatcher.showBlurDialog(parent, new NoticeViewConfig(4, null, true, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null), content);
                        }
                    } else {
                        ViewHelper.logThemeEvent("share_failed", source, LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam(((ThemeException) payload).errorCode != null ? ((ThemeException) payload).errorCode.name().toLowerCase(Locale.US) : "", "reason"), AnalyticsLogger.themeParam((SettingsData) ((TaskRunner2) target).fourthArg));
                        // The toast message comes from the controller's mapping of the error code.
                        int vErr = ThemeShareController.getErrorMessageRes((ThemeShareController) ((TaskRunner2) target).firstArg, ((ThemeException) payload).errorCode, false);
                        ToastUtil.show(vErr);
                    }
                }
                break;
            }
            case 27: { // imports a theme package from a uri
                Context context = ((ThemeShareController) target).activity;
                try {
                    // Reads the package from the URI and then imports it into the application's
                    // theme store. On success, ThemeImportTask 0 is posted to the main thread.
                    themePackage = ThemePackageUtils.importThemeFromUri(context.getApplicationContext(), (Uri) payload);
                    SettingsData themeEntryDb = ThemeUtils.importTheme(context.getApplicationContext(), themePackage);
                    ViewHelper.logThemeEvent("import_success", "theme_import", LauncherUtils5.makeParam("success", "result"), AnalyticsLogger.themeParam(themeEntryDb));
                    ThreadUtils.runOnMain(new ThemeImportTask(this, 0));
                } catch (ThemeException e) {
                    ViewHelper.logThemeEvent("import_failed", "theme_import", LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam(e.errorCode != null ? e.errorCode.name().toLowerCase(Locale.US) : "", "reason"));
                    ThreadUtils.runOnMain(new DispatchRunnable5(25, this, e));
                } catch (RuntimeException e) {
                    ViewHelper.logThemeEvent("import_failed", "theme_import", LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam("runtime_exception", "reason"));
                    ThreadUtils.runOnMain(new ThemeImportTask(this, 1));
                } finally {
                    // Null only when reading from the URI failed, so there is nothing to close.
                    if (themePackage != null) {
                        themePackage.close();
                    }
                }
                break;
            }
            case 30: {
                // grpc-okhttp is not served, so no HTTP/2 frame is read here: the source is closed
                // and the transport fails with that.
                try {
                    ((FrameReader) payload).source.close();
                } catch (java.io.IOException ignored) {
                }
                ((TransportImpl) target).onException(new java.io.IOException("HTTP/2 frames are not read here"));
                return;
            }
            case 28: {
                // The toast request carries the message and whether to leave the page afterwards.
                ToastRequest msgData = (ToastRequest) payload;
                ValuePresenter preset = (ValuePresenter) ((WallpaperDownloadHolder) target).presenter;
                // Does nothing once the presenter is destroyed or detached.
                if (!preset.destroyed && !ValuePresenter.isDetached(preset)) {
                    preset.setLoading(false);
                    ToastUtil.show(msgData.messageRes);
                    // Leaving the page goes home when finishOnBack is set. Otherwise it opens
                    // targetPage through the settings controller, or finishes a plain activity
                    // host.
                    if (msgData.finishOnDone) {
                        if (preset.finishOnBack) {
                            LauncherSettings.returnHome(preset.getHostContext());
                        } else {
                            int target_p = preset.targetPage;
                            SettingsController2 presetMgr = null;
                            Context ctx = preset.getHostContext();
                            if (ctx instanceof LauncherSettings) {
                                LauncherSettings ls = (LauncherSettings) ctx;
                                presetMgr = ls.controller;
                            } else {
                                Context ctx2 = preset.getHostContext();
                                if (ctx2 instanceof Activity) {
                                    ((Activity) ctx2).finish();
                                }
                            }
                            if (presetMgr != null) {
                                presetMgr.openPage(target_p);
                            }
                        }
                    }
                }
                break;
            }
            default: { // wallpaper download finished
                ValuePresenter presenter = (ValuePresenter) ((WallpaperDownloadHolder) target).presenter;
                if (!presenter.destroyed && !ValuePresenter.isDetached(presenter)) {
                    File file = (File) payload;
                    // A null file means the download failed: progress is reset, a toast is shown
                    // and the earlier preview is restored. Otherwise the file URI is applied with
                    // the preparing-HD message.
                    if (file == null) {
                        presenter.setProgress(0, false);
                        ToastUtil.show(R.string.launcher_studio_wallpaper_download_failed);
                        presenter.restorePreview();
                    } else {
                        presenter.applyWallpaperUri(Uri.fromFile(file), R.string.launcher_studio_wallpaper_preparing_hd);
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs queued tasks one after another until the queue is empty.
     * Worker states: 1 idle, 2 queuing, 3 queued, 4 running.
     */
    public void drainQueue() {
        // Set once this worker has claimed the executor. The interrupt flag remembers whether any
        // task cleared an interrupt.
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!hasSetRunning) {
                        SequentialExecutor executor = (SequentialExecutor) this.target;
                        // A state of 4 means another worker is already draining, so this one
                        // returns without running anything.
                        if (executor.runState == 4) {
                            return;
                        }
                        // Claiming the executor counts one run and marks it running, both under
                        // the queue lock.
                        executor.runCount += 1L;
                        executor.runState = 4;
                        hasSetRunning = true;
                    }
                    // Polling happens under the lock, but the task runs outside it, so other
                    // threads can keep enqueuing. An empty queue returns the state to idle (1)
                    // before returning.
                    this.payload = (Runnable) ((SequentialExecutor) this.target).queue.poll();
                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).runState = 1;
                        return;
                    }
                }
                // Clears and records any interrupt before each task, so one task's interrupt does
                // not reach the next. The finally block restores the interrupt once the loop ends.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                } finally {
                    // Cleared after every task, so toString reports the state instead of a
                    // finished task.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Loads the wallpaper outside the lock and then finishes under the lock, handing waiting
     * callbacks to the main thread and possibly scheduling a thumbnail load.
     */
    private final void refreshIcon() {
        boolean success = false;
        List callbacks = null;
        int thumbnailKeyToRequest = 0;
        try {
            // Reloads until no newer version was requested while loading.
            while (!success) {
                // The version is read under the lock before loading. If a newer request bumped it
                // during the load, the loop runs again. For example, a snapshot of 7 that becomes
                // 8 mid-load triggers a second load with 8.
                long version;
                synchronized (((WallpaperCache) this.target).lock) {
                    version = ((WallpaperCache) this.target).version;
                }
                WallpaperCache.loadWallpaper((WallpaperCache) this.target, (Context) this.payload, version);
                synchronized (((WallpaperCache) this.target).lock) {
                    if (version != ((WallpaperCache) this.target).version) {
                        continue;
                    }
                    ((WallpaperCache) this.target).refreshPending = false;
                    ((WallpaperCache) this.target).lastUpdateTime = SystemClock.uptimeMillis();
                    // A bitmap counts as present only if it exists and has not been recycled.
                    // Callbacks and the thumbnail key depend on this.
                    boolean hasWallpaper = ((WallpaperCache) this.target).wallpaperBitmap != null && !((WallpaperCache) this.target).wallpaperBitmap.isRecycled();
                    callbacks = WallpaperCache.drainCallbacks((WallpaperCache) this.target, hasWallpaper);
                    thumbnailKeyToRequest = WallpaperCache.cachedThumbnailKey((WallpaperCache) this.target, hasWallpaper);
                    success = true;
                }
            }
        } finally {
            // If loading threw, the pending flag and time are still reset and the callbacks are
            // still drained, so waiters are answered before the exception propagates.
            if (!success) {
                synchronized (((WallpaperCache) this.target).lock) {
                    ((WallpaperCache) this.target).refreshPending = false;
                    ((WallpaperCache) this.target).lastUpdateTime = SystemClock.uptimeMillis();
                    boolean hasWallpaper = ((WallpaperCache) this.target).wallpaperBitmap != null && !((WallpaperCache) this.target).wallpaperBitmap.isRecycled();
                    callbacks = WallpaperCache.drainCallbacks((WallpaperCache) this.target, hasWallpaper);
                    thumbnailKeyToRequest = WallpaperCache.cachedThumbnailKey((WallpaperCache) this.target, hasWallpaper);
                }
            }
            // Drained callbacks are delivered on the main thread as ListEvent kind 6.
            if (callbacks != null && !callbacks.isEmpty()) {
                ThreadUtils.runOnMain(new ListEvent(6, callbacks));
            }
            // A positive key means a thumbnail load should follow, and zero means none.
            if (thumbnailKeyToRequest > 0) {
                WallpaperCache.scheduleLoad((WallpaperCache) this.target, thumbnailKeyToRequest);
            }
        }
    }

    @Override
    public String toString() {
        // Kind 16 shows the running task, or the state name when idle. For example, runState 3
        // with no task gives "SequentialExecutorWorker{state=QUEUED}", and an unknown state prints
        // "null".
        switch (kind) {
            case 16: {
                String state;
                Runnable currentRunnable = (Runnable) payload;
                if (currentRunnable != null) {
                    state = "SequentialExecutorWorker{running=" + currentRunnable + "}";
                } else {
                    StringBuilder b = new StringBuilder("SequentialExecutorWorker{state=");
                    int s = ((SequentialExecutor) target).runState;
                    b.append(s == 1 ? "IDLE" : (s == 2 ? "QUEUING" : (s == 3 ? "QUEUED" : (s == 4 ? "RUNNING" : "null"))));
                    state = b.append("}").toString();
                }
                return state;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes the payload first and the kind last. Callback stays null.
     */
    public DispatchRunnable3(Object value, Object owner, boolean flag, int type) {
        this.kind = type;
        this.payload = value;
        this.target = owner;
    }

    /**
     * Payload starts null, so toString reports the executor state until drainQueue polls a task.
     */
    public DispatchRunnable3(SequentialExecutor executor) {
        this.kind = 16;
        this.target = executor;
    }
}
