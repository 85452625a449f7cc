/*
 * Runs one of many small deferred jobs from a single Runnable: taskId, fixed at construction,
 * picks a branch of run(), and that branch casts target and payload to the two objects it needs.
 * Several branches finish a background load on the UI side and first compare a stored request id,
 * generation, revision or view identity, dropping the result when a newer request has taken over.
 * Others read or write Room tables and hand the rows to a ListCallback, migrate a legacy home
 * layout, or open permission and colour-picker UI. All three fields are final, so one instance can
 * be posted again and again, as the swipe branch does with itself, until its conditions pass.
 */
package unnamed;

import binding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.ui.wrap.IconShapeDisplayView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.material.slider.Slider;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * run() keeps no state of its own between calls, so the same instance can be reposted and behaves
 * the same on each run; case 12 relies on this with recyclerView.post(this).
 */
public final class MultiTaskRunnable2 implements Runnable {

    /**
     * Selects the branch of run(): 0 to 28 have explicit cases, and every other value opens the
     * notification-dot colour picker in the default branch.
     */
    public final int taskId;
    /**
     * Its type depends on taskId: for example a ReturnAnimationController in case 2, an AdHolder
     * in case 4, a ResultHandler or EntryDispatchTask in case 11, and a Throwable in case 13.
     */
    public final Object target;
    /**
     * The branch's data: a loaded list, an entity, a callback, a BannerAd, or in case 13 the
     * Continuation to resume.
     */
    public final Object payload;

    /**
     * Always builds the case 12 swipe-dispatch job, with the ItemTouchAttacher as target and its
     * RecoverAnimation as payload.
     */
    public MultiTaskRunnable2(ItemTouchAttacher helper, RecoverAnimation animation, int ignoredId) {
        taskId = 12;
        this.target = helper;
        this.payload = animation;
    }

    /**
     * Main-thread half of the search (case 26). this.target is a MultiTypeHolder3 whose target is
     * the app-search TaskRunnable; that runnable's payload holds the app matches and this.payload
     * holds the contact matches. The adapter is rebuilt only if the request is still the panel's
     * latest, so a search that finishes after the user has typed further is discarded.
     */
    private final void updateSearchResults() {
        TaskRunnable appSearchTask = (TaskRunnable) ((MultiTypeHolder3) this.target).target;
        // The request SearchResultsFragment2.onQueryChanged made: the panel, the query revision and
        // the trimmed query.
        TaggedHolder2 request = (TaggedHolder2) appSearchTask.target;
        SearchResultsFragment2 panel = (SearchResultsFragment2) request.secondary;
        int generation = request.size;

        String keywords = (String) request.primary;

        List appResults = (List) appSearchTask.payload;
        ArrayList contacts = (ArrayList) this.payload;
        Context context = (Context) panel.hostContext;
        // Both the revision and the trimmed text must match. Example: a request made at revision 4
        // for "ma" is dropped if the panel has moved on to revision 5, or if the field now reads
        // "mai".
        if (generation == panel.queryRevision && TextUtils.equals(keywords, panel.searchField.getSearchKeywords().trim())) {
            panel.adapter.clear();
            boolean hasApps;

            int i = 0;
            // At most ten apps are used; a null list counts as zero, so hasApps is false and no
            // apps header is added.
            if ((appResults == null ? 0 : Math.min(appResults.size(), 10)) > 0) {
                hasApps = true;
            } else {
                hasApps = false;
            }

            boolean empty = contacts.isEmpty();
            if (hasApps) {
                String string = context.getString(R.string.application);
                panel.adapter.add(LegacyRebuildHelper.createNamedEntry(string));
                // Apps go in from the last of the first ten down to the first: with 12 results,
                // indexes 9, 8, … 0 are added in that order, after the header.
                for (int index = (appResults == null ? 0 : Math.min(appResults.size(), 10)) - 1; index >= 0; index--) {
                    LauncherAppItem result = (LauncherAppItem) appResults.get(index);
                    // Each app entry's type is maxResults offset by Integer.MIN_VALUE; for a
                    // maxResults of 3 that gives -2147483645.
                    int itemType = panel.maxResults + Integer.MIN_VALUE;
                    panel.adapter.add(LegacyRebuildHelper.createEntry(result, itemType));
                }
            }

            if (!empty) {
                String string = context.getString(R.string.search_contacts);
                panel.adapter.add(LegacyRebuildHelper.createNamedEntry(string));
                // At most five contacts are shown; with 8 matches only indexes 0 to 4 are used.
                int count = Math.min(contacts.size(), 5);

                // Without an apps section, contacts go in from index 0 upward; with one, they go
                // in from count - 1 down to 0, the same reversed order the apps use.
                if (!hasApps) {
                    while (i < count) {
                        ContactRow contact = (ContactRow) contacts.get(i);
                        ListItem item = new ListItem();
                        item.viewType = 1297305601;
                        item.data = contact;
                        panel.adapter.add(item);
                        ++i;
                    }
                } else {
                    for (int index = count - 1; index >= 0; index--) {
                        ContactRow contact = (ContactRow) contacts.get(index);
                        ListItem item = new ListItem();
                        item.viewType = 1297305601;
                        item.data = contact;
                        panel.adapter.add(item);
                    }
                }
            } else if (LauncherItemUtils.shouldShowContactsCard(context, keywords)) {
                // Reached only when there are no contact matches and shouldShowContactsCard allows
                // the card for this context and query; the card entry carries its fixed key as
                // data.
                ListItem item = new ListItem();
                item.viewType = 1297305602;
                item.data = "contacts_search_enable_card";
                panel.adapter.add(item);
            }
            // The adapter is notified once, after the whole rebuild. The empty view follows only
            // whether apps were found, so it is shown even when contacts were added.
            panel.adapter.notifyDataSetChanged();
            panel.setPanelVisible(true);
            panel.setEmptyVisible(!hasApps);
        }
    }

    /**
     * The setups load's main-thread half: the load is SetupsLoadTask (holding MySetupsPanel and its
     * load token) and the payload the loaded setups; it shows them on the panel while the load is
     * still current, then loads their previews in the background.
     */
    private final void refreshThemeRows() {
        SetupsLoadTask task = (SetupsLoadTask) this.target;
        // The loaded list is stored on the load before its run() is called, so that call works on
        // these setups.
        task.items = (ArrayList) this.payload;
        task.run();
    }

    /**
     * Each branch casts target and payload to its own types, so an instance built with a
     * mismatched pair fails with ClassCastException when it runs. Every branch ends in return, so
     * exactly one branch runs per call.
     */
    @Override
    public final void run() {
        int taskId = this.taskId;
        // 8 is View.GONE; case 19 uses it to hide the picker list.
        int hiddenVisibility = 8;

        // Starts true, so the case 4 banner is shown only when the feature lookup completes and
        // returns false. A lookup that throws keeps it true and sends the banner to the release
        // path.
        boolean adsDisabled = true;

        switch (taskId) {
            // Reads the range 2 to 206 from the HomeMetadataRepository, handing in a
            // DeferredRunnable of kind 22 built on this runnable as the follow-up step.
            case 0:
                ((HomeMetadataRepository) this.payload).loadInRange(2, 206, new DeferredRunnable(22, this));
                return;
            case 1: {
                PreviewEntry task = (PreviewEntry) this.target;
                // The PreviewEntry's index is the draw request id the preview had when this load
                // began. A larger drawRequestId means a newer load will supply the icons, so these
                // are discarded.
                int generation = task.index;
                HoloSettingsPreviewView preview = task.previewView;
                if (generation == preview.drawRequestId) {
                    preview.icons.clear();
                    // Items are replaced only while the preview still has the request id this task
                    // was started for.
                    preview.icons.addAll((ArrayList) this.payload);
                    // invalidate only schedules a redraw; the new icons are drawn on a later
                    // frame.
                    preview.invalidate();
                }
                return;
            }
            case 2:
                // The end of a return flight (ReturnAnimationController): the running flight is
                // cleared under the lock before the payload, its finish step, runs.
                synchronized (((ReturnAnimationController) this.target).lock) {
                    ((ReturnAnimationController) this.target).runningAnimation = null;
                }
                ((Runnable) this.payload).run();
                return;
            case 3: {
                ClassicHomeView panel = (ClassicHomeView) this.target;
                // Pages are laid out for the current size before the new grid size is applied.
                panel.layoutDock(panel.getWidth(), panel.getHeight(), panel.colorScheme);
                GuidePosition pages = (GuidePosition) this.payload;
                ((BaseSpace) panel.pageAdapter.primary).updatePages(pages, null);
                return;
            }
            case 4: {
                AdHolder task = (AdHolder) this.target;
                // The page and the AdView are compared by identity. If the page created a newer
                // banner while this one was loading, this one is never made visible.
                ClassicHomeView panel = (ClassicHomeView) task.page;
                // The banner is shown only while the page still holds this exact AdView and is
                // being edited (page management).
                if (panel.bannerAdView == (AdView) task.adView && panel.isPageManagementActive()) {
                    View panelView = (ClassicHomeView) ((AdHolder) this.target).page;
                    try {
                        boolean disabled = FeatureFlagHelper.isFeatureEnabled(panelView.getContext(), "page_management_banner");
                        adsDisabled = disabled;
                    } catch (Exception e) {
                    }
                    // Besides the flag, the page must report ads as available; if either fails,
                    // control falls through to the release code below.
                    if (!adsDisabled && ((ClassicHomeView) ((AdHolder) this.target).page).isAdsAvailable()) {
                        AdHolder loadTask = (AdHolder) this.target;
                        ((ClassicHomeView) loadTask.page).bannerLoading = false;
                        AdOwner listener = (AdOwner) loadTask.owner;
                        // When an ad config provider exists and the owner yields a key, the
                        // no-fill record for the page-management banner slot with that key and an
                        // empty keyword list is removed from the shared AdManager while holding
                        // the manager's lock.
                        if (ClassicHomeView.adConfigProvider != null) {
                            KeyValueCode key = AdKeys.buildKey(listener);
                            if (key != null) {
                                AdManager cache = DefaultHolder.DEFAULT;
                                AdPlacement slot = AdPlacement.PAGE_MANAGEMENT_BANNER;
                                synchronized (cache) {
                                    // The AdCacheKey has to equal the stored one in slot, key,
                                    // value and normalized keywords, or the remove finds nothing
                                    // and the record stays.
                                    cache.noFillAt.remove(new AdCacheKey(slot, key.key, key.value, AdManager.normalizeKeywords(Collections.EMPTY_LIST)));
                                }
                            }
                        }
                        // The event callback wraps the ad owner and this BannerAd. It is attached
                        // before the banner is laid out and its container made visible.
                        MultiRoleHolder2 callback = new MultiRoleHolder2((AdOwner) ((AdHolder) this.target).owner, (BannerAd) this.payload, false, 7);
                        ((BannerAd) this.payload).setAdEventCallback(callback);
                        ((ClassicHomeView) ((AdHolder) this.target).page).layoutAdBanner();
                        ((FrameLayout) ((AdHolder) this.target).container).setVisibility(View.VISIBLE);
                        return;
                    }
                }
                ClassicHomeView owner = (ClassicHomeView) ((AdHolder) this.target).page;
                // A banner that is not shown is released if it is still the page's view, or
                // destroyed if the page has moved on to another view.
                if (owner.bannerAdView == (AdView) ((AdHolder) this.target).adView) {
                    owner.removeBanner();
                    return;
                }
                // The page now holds a different AdView, so this one is destroyed directly and the
                // page's current banner is not touched.
                AdView view = (AdView) ((AdHolder) this.target).adView;
                ClassicHomeView.destroyAdView(view);
                return;
            }
            case 5: {
                List apps = AppUtils.getLauncherActivities(null, null, true);
                // Apps are queried on the calling thread; only the result goes to the main thread,
                // where the loader (payload) starts with them and then runs target.
                ThreadUtils.runOnMainThread(() -> ((HostedTask) this.payload).start(this.target, apps));
                return;
            }
            case 6: {
                // Deletes the icon-pack row for packageName through the DAO's prepared delete
                // statement. A null name and a non-null name take different calls on the compiled
                // statement, both at parameter 1.
                IconPackDao dao = (IconPackDao) ((IconPackVersionStore) this.target).store;
                String packageName = (String) this.payload;
                RoomDatabase database = dao.database;
                database.b();
                SqliteConnectionBase statement = dao.deleteStatement;
                SqlStatement compiled = statement.c();
                if (packageName == null) {
                    compiled.e(1);
                } else {
                    compiled.o(1, packageName);
                }
                // The outer finally gives the compiled statement back through release even when
                // execution throws. The inner finally calls database.q() whether or not f() and
                // v() complete.
                try {
                    database.c();
                    try {
                        compiled.f();
                        database.v();
                    } finally {
                        database.q();
                    }
                } finally {
                    statement.release(compiled);
                }
                return;
            }
            case 7: {
                IconPackDao dao = (IconPackDao) ((IconPackVersionStore) this.target).store;
                // The query takes no arguments; rows come back ordered by the name column, but
                // only pkg_name is read.
                SqliteStatement2 query = SqliteStatement2.f(0, "SELECT pkg_name FROM icon_packs ORDER BY name ASC");
                RoomDatabase database = dao.database;
                database.b();
                Cursor cursor = database.query(query);
                ArrayList packages;
                try {
                    // The row count sizes the list up front. A NULL pkg_name becomes a null entry
                    // rather than being skipped, so the list holds one element per row.
                    int count = cursor.getCount();
                    packages = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        packages.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    // The cursor is closed and query.g() is called in finally, so a read failure
                    // still closes the cursor. The callback below is reached only if reading
                    // succeeded, and it runs on the thread running this runnable.
                    cursor.close();
                    query.g();
                }
                ((ListCallback) this.payload).onResult(packages);
                return;
            }
            case 8: {
                ActionRunnable2 task = (ActionRunnable2) this.target;
                IconPackResourcesFragment fragment = (IconPackResourcesFragment) task.target;
                // Results are dropped once the fragment is paused (detached) or a newer load has
                // started.
                if (!fragment.paused && task.arg == fragment.loadGeneration) {
                    IconResourceAdapter adapter = fragment.adapter;
                    ArrayList resources = (ArrayList) this.payload;
                    // The adapter's generation is raised by one on every accepted result, before
                    // its items are swapped.
                    adapter.generation++;
                    // The list is replaced in place with clear and then addAll, so the adapter
                    // keeps its own ArrayList instance.
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(resources);
                    adapter.notifyDataSetChanged();
                    boolean empty = resources.isEmpty();
                    ViewBinding binding = fragment.binding;
                    // An empty result shows the empty state and the empty message. Otherwise the
                    // size is formatted into the status text (3 resources gives the result-count
                    // string with 3) and the list scrolls back to the top.
                    if (empty) {
                        ((IconPackResourcesBinding) binding).resourceList.setVisibility(View.GONE);
                        ((IconPackResourcesBinding) fragment.binding).emptyState.setVisibility(View.VISIBLE);
                        ((IconPackResourcesBinding) fragment.binding).resourceStatus.setText(R.string.icon_pack_resources_empty);
                    } else {
                        ((IconPackResourcesBinding) binding).resourceList.setVisibility(View.VISIBLE);
                        ((IconPackResourcesBinding) fragment.binding).emptyState.setVisibility(View.GONE);
                        ((IconPackResourcesBinding) fragment.binding).resourceStatus.setText(fragment.getFormattedString(R.string.icon_pack_resources_result_count, Integer.valueOf(resources.size())));
                        ((IconPackResourcesBinding) fragment.binding).resourceList.scrollToPosition(0);
                    }
                }
                return;
            }
            case 9: {
                IconShapeDisplayView view = (IconShapeDisplayView) this.target;
                // Both the shape and the custom-shape marks are cleared, but only the new shape is
                // checked again; the custom row stays unchecked.
                IconShapeDisplayView.setRowSelected((RadioChoiceViews) view.shapeRows.get(view.selectedShape), false);
                IconShapeDisplayView.setRowSelected((RadioChoiceViews) view.customRows.get(view.selectedCustomKey), false);
                String shape = view.selectedShape = (String) this.payload;
                IconShapeDisplayView.setRowSelected((RadioChoiceViews) view.shapeRows.get(shape), true);
                return;
            }
            case 10: {
                // Hands the loaded list to the listener together with the request key the
                // ListLoadTask was created with.
                ListLoadTask task = (ListLoadTask) this.target;
                task.listener.onListLoaded(task.requestKey, (ArrayList) this.payload);
                return;
            }
            case 11: {
                // The payload's type picks between two unrelated jobs under this one id: a Tink
                // RsaSsaPkcs1PublicKey goes to the entry host, and anything else is taken as an
                // icon drawable.
                if (this.payload instanceof com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey) {
                    com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey entry = (com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey) this.payload;
                    // EntryValidator.check runs before the host sees the key; if it throws,
                    // onEntry is not called.
                    EntryValidator.check(entry);
                    // The source is snapshotted at dispatch time, and the snapshot is passed to
                    // onEntry together with the key.
                    EntryDispatchTask task = (EntryDispatchTask) this.target;
                    ((EntryHost) task.host).onEntry(entry, task.source.snapshot());
                    return;
                }
                // An icon ResultHandler (kind 1) loaded for a DrawableHostView: shown while the
                // view still shows the item it was loaded for.
                ResultHandler handler = (ResultHandler) this.target;
                // itemData and model are compared by identity, so a view rebound to another item
                // while the icon was loading drops the drawable. A target that is not a
                // DrawableHostView is ignored.
                if (handler.target instanceof DrawableHostView && ((DrawableHostView) handler.target).itemData == handler.model) {
                    ((DrawableHostView) handler.target).setIconDrawable((ShapedIconDrawable) this.payload);
                }
                return;
            }
            case 12: {
                // Dispatches the swipe only once no item animation is still running
                RecoverAnimation animation = (RecoverAnimation) this.payload;
                ViewHolderBase viewHolder = animation.viewHolder;
                ItemTouchAttacher attacher = (ItemTouchAttacher) this.target;
                RecyclerView recyclerView = attacher.recyclerView;
                // Runs again later through recyclerView.post(this) while the item animator reports
                // running or any recover animation has not ended; only when both checks pass is
                // the swipe handed to the callback. A detached list, pending cleanup or a holder
                // position of -1 ends the retries for good.
                if (recyclerView != null && recyclerView.isAttachedToWindow() && !animation.pendingCleanup && viewHolder.getAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = attacher.recoverAnimations;
                        int size = animations.size();
                        int index = 0;
                        while (true) {
                            if (index < size) {
                                // The first recover animation that has not ended stops the scan,
                                // and control falls out of the loop to the repost below. With
                                // three animations where the second is still running, the scan
                                // stops at index 1.
                                if (!((RecoverAnimation) animations.get(index)).ended) {
                                    break;
                                } else {
                                    index++;
                                }
                            } else {
                                // Reached only when every recover animation has ended. The swipe
                                // is handed over once and nothing is reposted.
                                attacher.swipeCallback.onSwiped(viewHolder);
                                return;
                            }
                        }
                    }
                    // Reached both while the item animator is running and while a recover
                    // animation is unfinished. The same instance is reposted and retries with
                    // identical arguments.
                    recyclerView.post(this);
                }
                return;
            }
            case 13:
                // Resumes the waiting coroutine on its own dispatcher with the failure.
                IntrinsicsKt.intercepted((Continuation) this.payload).resumeWith(ResultKt.createFailure((Throwable) this.target));
                return;
            case 14: {
                ListCallback callback = (ListCallback) this.payload;
                AppLabelDao_Impl dao = (AppLabelDao_Impl) ((AppLabelRepository) this.target).store;
                // Takes one argument, the row limit. Each row yields custom_label when it is
                // non-null and not empty, and label otherwise; only enabled rows count, most
                // frequent first. A row with an empty custom_label and label "Mail" yields "Mail".
                SqliteStatement2 query = SqliteStatement2.f(1, "SELECT (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) FROM app_labels WHERE is_enabled = 1 ORDER BY freq DESC limit ?");
                // The limit is bound as 20 at parameter 1, so at most 20 labels reach the
                // callback.
                query.a(1, 20L);
                RoomDatabase database = dao.__db;
                database.b();
                Cursor cursor = database.query(query);
                ArrayList labels;
                try {
                    int count = cursor.getCount();
                    labels = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        labels.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.g();
                }
                // As in case 7, NULL results become null entries, and the callback runs on the
                // thread running this runnable, only after the cursor is closed.
                callback.onResult(labels);
                return;
            }
            case 15: {
                AppLabelRepository repository = (AppLabelRepository) this.target;
                // Whatever clearOnce changes is done before getAll reads, so the list passed on
                // reflects the state after it.
                repository.clearOnce();
                ListCallback callback = (ListCallback) this.payload;
                callback.onResult(((AppLabelDao_Impl) repository.store).getAll());
                return;
            }
            case 16: {
                AppLabelDao_Impl dao = (AppLabelDao_Impl) ((AppLabelRepository) this.target).store;
                // Reads every app_key, enabled or not; the query has no ORDER BY, so no order is
                // requested.
                SqliteStatement2 query = SqliteStatement2.f(0, "SELECT app_key FROM app_labels");
                RoomDatabase database = dao.__db;
                database.b();
                Cursor cursor = database.query(query);
                ArrayList appKeys;
                try {
                    int count = cursor.getCount();
                    appKeys = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        appKeys.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.g();
                }
                ((ListCallback) this.payload).onResult(appKeys);
                return;
            }
            case 17: {
                BadgeView panel = (BadgeView) this.payload;
                // A view detached before this runs is left as it is.
                if (panel.isAttachedToWindow()) {
                    // The touch tracker is reached through the overlay's componentContext, which
                    // must be a BaseLauncherActivity for this cast to succeed.
                    PlayerScope tracker = ((BaseLauncherActivity) ((WindowHost) ((WidgetResizeOverlay) this.target).componentContext)).launcherHost.touchController.touchState;
                    // The view shows its edit frame again only while it is attached, edit mode is
                    // on and the tracker is not in state 6.
                    if (((EditModeController) tracker.editMode).active && !tracker.isState(6)) {
                        panel.setEditMode(true);
                        return;
                    }
                }
                return;
            }
            case 18: {
                // Converts legacy classic widget placeholders and splits overfull folders into pages
                HomeMetadataDao dao = ((LauncherDatabase) this.payload).getHomeMetadataDao();
                LegacyLayoutMigration migration = (LegacyLayoutMigration) this.target;
                // The widget resolver is built on the application context taken from the app
                // instance, not on any activity.
                Context applicationContext = com.lanravik.launcher.one.home.DnaLauncherApp.instance.getApplicationContext();
                WidgetSpecResolver resolver = new WidgetSpecResolver(applicationContext);
                // Step one converts widget placeholders. Candidates come from
                // findByStyleAndType(0, 20001), and one is converted only when it is non-null, its
                // state is 0, its type is still 20001 and its extras give placeholder_type
                // legacy_v2_classic_widget.
                ArrayList placeholders = dao.findByStyleAndType(0, 20001);
                List converted;
                if (placeholders.isEmpty()) {
                    converted = Collections.EMPTY_LIST;
                } else {
                    ArrayList convertedItems = new ArrayList<>();
                    for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) placeholders) {
                        if (item != null && item.state == 0 && item.itemType == 20001 && "legacy_v2_classic_widget".equals(LauncherItemUtils.getJsonString(LauncherItemUtils.parseExtras(item.core), "placeholder_type", ""))) {
                            JsonObject extras = LauncherItemUtils.parseExtras(item.core);
                            // Extras take priority over entity fields: providerComponent falls
                            // back to componentName, and label falls back to packageLabel.
                            String provider = LauncherItemUtils.getJsonString(extras, "providerComponent", item.componentName);
                            String widgetId = LauncherItemUtils.getJsonString(extras, "legacyWidgetId", "");
                            // Without a legacyWidgetId, a positive numeric sourceAppWidgetId is
                            // used instead, so 42 becomes "42". A missing, JSON null, zero,
                            // negative or unreadable value leaves widgetId as it was; the caught
                            // RuntimeException covers values getAsInt cannot read.
                            if (TextUtils.isEmpty(widgetId)) {
                                int sourceId = 0;
                                JsonElement element = extras.get("sourceAppWidgetId");
                                try {
                                    if (element != null && !element.isJsonNull()) {
                                        sourceId = element.getAsInt();
                                    } else {
                                        sourceId = 0;
                                    }
                                } catch (RuntimeException ex) {
                                }
                                if (sourceId > 0) {
                                    widgetId = String.valueOf(sourceId);
                                }
                            }
                            String label = LauncherItemUtils.getJsonString(extras, "label", item.packageLabel);
                            // userHint defaults to the item's userId and is replaced by the
                            // userHint extra only when that extra reads as a long.
                            long userHint = item.userId;
                            JsonElement hint = extras.get("userHint");
                            try {
                                if (hint != null && !hint.isJsonNull()) {
                                    userHint = hint.getAsLong();
                                }
                            } catch (RuntimeException ex) {
                            }
                            int rank = item.rank;
                            // Cell position and spans for the spec come from the entity, and spans
                            // below 1 are raised to 1, so a span of 0 is requested as 1.
                            int cellX = Math.round(((int) item.cellH));
                            int cellY = Math.round(((int) item.cellV));
                            int specSpanX = Math.max(1, Math.round(((int) item.spanH)));
                            int specSpanY = Math.max(1, Math.round(((int) item.spanV)));
                            List extraOptions = Collections.EMPTY_LIST;
                            List extraSizes = Collections.EMPTY_LIST;
                            WidgetSpec spec = new WidgetSpec(3, label, provider, widgetId, userHint, rank, cellX, cellY, specSpanX, specSpanY, extraOptions, extraSizes);
                            // The widget entity is created in the placeholder's container, then
                            // the placeholder's identity and layout fields are copied onto it.
                            LauncherItemEntity widgetItem = LauncherItemUtils.createWidgetItem(item.containerId, item.containerType, spec, resolver);
                            widgetItem.id = item.id;
                            widgetItem.state = item.state;
                            widgetItem.profile = item.profile;
                            widgetItem.containerType = item.containerType;
                            widgetItem.containerId = item.containerId;
                            widgetItem.row = item.row;
                            widgetItem.column = item.column;
                            widgetItem.options = item.options;
                            widgetItem.restoreFlags = item.restoreFlags;
                            widgetItem.rank = item.rank;
                            widgetItem.cellH = ((int) item.cellH);
                            widgetItem.cellV = ((int) item.cellV);
                            int spanX = ((int) item.spanH);
                            // A span that is not positive takes the resolved widget's span.
                            if (!(spanX > 0)) {
                                spanX = ((int) widgetItem.spanH);
                            }
                            widgetItem.spanH = spanX;
                            int spanY = ((int) item.spanV);
                            if (!(spanY > 0)) {
                                spanY = ((int) widgetItem.spanV);
                            }
                            widgetItem.spanV = spanY;
                            widgetItem.iconType = item.iconType;
                            widgetItem.iconPackage = item.iconPackage;
                            widgetItem.iconResource = item.iconResource;
                            widgetItem.iconData = item.iconData;
                            widgetItem.x = item.x;
                            widgetItem.y = item.y;
                            int convertedType = widgetItem.itemType;
                            // Only a resolution that produced type 20000 is written back. Any
                            // other result leaves the placeholder as it is and keeps it out of
                            // convertedItems.
                            if (convertedType != 20000) {
                                continue;
                            }
                            // The original entity is updated rather than the new one, so its id
                            // and other stored columns stay, and only the widget-defining fields
                            // and the spans change.
                            item.itemType = convertedType;
                            item.componentName = widgetItem.componentName;
                            item.userId = widgetItem.userId;
                            item.packageLabel = widgetItem.packageLabel;
                            item.core = widgetItem.core;
                            item.spanH = spanX;
                            item.spanV = spanY;
                            convertedItems.add(item);
                        }
                    }
                    converted = convertedItems;
                }
                if (!converted.isEmpty()) {
                    // All conversions are saved in one updateAll call, made only when there is at
                    // least one.
                    dao.updateAll(new ArrayList(converted));
                }
                // Step two splits overfull folders. Items found with type 5000 whose container
                // type is 2000 are grouped by containerId, and each group is the set of pages of
                // one container.
                ArrayList folderPages = dao.findByStyleAndType(0, 5000);
                if (!folderPages.isEmpty()) {
                    HashMap pagesByFolder = new HashMap<>();
                    for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) folderPages) {
                        if (item != null && item.containerType == 2000) {
                            List folder = (List) pagesByFolder.get(item.containerId);
                            if (folder == null) {
                                folder = new ArrayList<>();
                                pagesByFolder.put(item.containerId, folder);
                            }
                            folder.add(item);
                        }
                    }
                    for (List pages : (Collection<List>) pagesByFolder.values()) {
                        if (pages != null) {
                            if (!pages.isEmpty()) {
                                // Pages are sorted with Comparator2 kind 22 before the first one
                                // is taken as the template for grid size, profile and title.
                                pages.sort(new Comparator2(22));
                                LauncherItemEntity firstPage = (LauncherItemEntity) pages.get(0);
                                ArrayList children = new ArrayList<>();
                                for (LauncherItemEntity page : (List<LauncherItemEntity>) pages) {
                                    // The children of all pages are pooled, then sorted with
                                    // ContainerOrderComparator kind 2, which is given each page
                                    // id's index in the sorted page list.
                                    children.addAll(LegacyLayoutMigration.collectChildren(page, dao.findByContainer(page.id)));
                                }
                                HashMap pageOrder = new HashMap<>();
                                for (int index = 0; index < pages.size(); index++) {
                                    pageOrder.put(((LauncherItemEntity) pages.get(index)).id, index);
                                }
                                children.sort(new ContainerOrderComparator(2, pageOrder));
                                List chunks = Collections.EMPTY_LIST;
                                if (firstPage != null && !children.isEmpty()) {
                                    // The grid comes from the first page, using 5 rows and 4
                                    // columns when a value is 0 or less, so a default page holds
                                    // 20 children.
                                    int rows = firstPage.row;
                                    if (rows <= 0) {
                                        rows = 5;
                                    }
                                    int columns = firstPage.column;
                                    if (columns <= 0) {
                                        columns = 4;
                                    }
                                    int pageSize = rows * columns;
                                    if (pageSize <= 0) {
                                        chunks = Collections.EMPTY_LIST;
                                    } else {
                                        ArrayList sorted = new ArrayList<>(children);
                                        // Children are sorted again with PagePositionComparator
                                        // for this page size and cut into consecutive chunks of
                                        // pageSize. Example: 45 children on a 5 by 4 grid give
                                        // chunks of 20, 20 and 5.
                                        sorted.sort(new PagePositionComparator(pageSize, 0));
                                        ArrayList chunkList = new ArrayList<>();
                                        int start = 0;
                                        while (start < sorted.size()) {
                                            List chunk = sorted.subList(start, Math.min(sorted.size(), start + pageSize));
                                            chunkList.add(new ArrayList(chunk));
                                            start += pageSize;
                                        }
                                        chunks = chunkList;
                                    }
                                }
                                // With one chunk or none, the container is left unchanged and
                                // nothing is written for it.
                                if (chunks.size() <= 1) {
                                    continue;
                                }
                                // Pages are inserted until there is one per chunk. Each new page
                                // copies the first page's container, profile, title and grid (with
                                // the same defaults) and takes the next rank, and its inserted id
                                // is stored. For 45 children in one existing page, pages with
                                // ranks 1 and 2 are inserted.
                                while (pages.size() < chunks.size()) {
                                    int size = pages.size();
                                    LauncherItemEntity newPage = new LauncherItemEntity();
                                    newPage.state = 0;
                                    Object profile = firstPage.profile;
                                    if (profile == null) {
                                        profile = "Default";
                                    }
                                    newPage.profile = profile;
                                    newPage.itemType = 5000;
                                    newPage.containerType = 2000;
                                    newPage.containerId = firstPage.containerId;
                                    String title = firstPage.packageLabel;
                                    if (title == null) {
                                        title = "FOLDER_PAGE";
                                    }
                                    newPage.packageLabel = title;
                                    newPage.rank = size;
                                    int rows = firstPage.row;
                                    if (rows <= 0) {
                                        rows = 5;
                                    }
                                    newPage.row = rows;
                                    int columns = firstPage.column;
                                    if (columns <= 0) {
                                        columns = 4;
                                    }
                                    newPage.column = columns;
                                    newPage.spanH = 1;
                                    newPage.spanV = 1;
                                    newPage.id = dao.insert(newPage);
                                    pages.add(newPage);
                                }
                                ArrayList movedChildren = new ArrayList();
                                // Pages are ranked again from 0, and a page without rows or
                                // columns takes the first page's values. Pages beyond the chunk
                                // count keep their old rank and receive no children.
                                for (int pageIndex = 0; pageIndex < chunks.size(); pageIndex++) {
                                    LauncherItemEntity page = (LauncherItemEntity) pages.get(pageIndex);
                                    page.rank = pageIndex;
                                    int pageRows = page.row;
                                    int defaultRows = firstPage.row;
                                    if (defaultRows <= 0) {
                                        defaultRows = 5;
                                    }
                                    if (pageRows <= 0) {
                                        pageRows = defaultRows;
                                    }
                                    page.row = pageRows;
                                    int pageColumns = page.column;
                                    int defaultColumns = firstPage.column;
                                    if (defaultColumns <= 0) {
                                        defaultColumns = 4;
                                    }
                                    if (pageColumns <= 0) {
                                        pageColumns = defaultColumns;
                                    }
                                    page.column = pageColumns;
                                    int columns = page.column;
                                    List chunk = (List) chunks.get(pageIndex);
                                    // Children fill their page row by row: with 4 columns,
                                    // position 13 lands in column 1, row 3. Spans are clamped to
                                    // at least 1 and at most the page's columns and rows, so a
                                    // span of 6 on a 4-column page becomes 4.
                                    for (int position = 0; position < chunk.size(); position++) {
                                        LauncherItemEntity child = (LauncherItemEntity) chunk.get(position);
                                        child.containerId = page.id;
                                        child.containerType = page.itemType;
                                        child.rank = position;
                                        child.cellH = position % columns;
                                        child.cellV = position / columns;
                                        child.spanH = Math.min(Math.max(1, Math.round(((int) child.spanH))), columns);
                                        float spanY = ((int) child.spanV);
                                        int rows = page.row;
                                        child.spanV = Math.min(Math.max(1, Math.round(spanY)), rows);
                                        movedChildren.add(child);
                                    }
                                }
                                // Pages are saved before the moved children, and every page in the
                                // group is written, including any that received no chunk.
                                dao.updateAll(new ArrayList(pages));
                                dao.updateAll(movedChildren);
                            }
                        }
                    }
                }
                // Step three runs every time this branch runs, whatever the earlier steps found;
                // repairContainer is called for the four container values in this order.
                LegacyLayoutMigration.repairContainer(migration, dao, 1000);
                LegacyLayoutMigration.repairContainer(migration, dao, 1001);
                LegacyLayoutMigration.repairContainer(migration, dao, 202);
                LegacyLayoutMigration.repairContainer(migration, dao, 5000);
                // The flag key is stored as true through putAsync only after all the steps above
                // have returned.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "legacy_v2_classic_position_repaired_v3");
                return;
            }
            case 19: {
                // Built by WidgetStackHandler kind 10 with the loaded apps of its locked-apps
                // picker page.
                LockedAppsAddPage page = (LockedAppsAddPage) ((WidgetStackHandler) this.target).delegate;
                // The items are replaced before the visibilities are set. Passing 0, which is
                // View.VISIBLE, or hiddenVisibility keeps the list and the empty state at opposite
                // visibilities.
                page.items = (ArrayList) this.payload;
                ((LockedAppsAddBinding) page.binding).emptyState.setVisibility(page.items.isEmpty() ? View.VISIBLE : View.GONE);
                ((LockedAppsAddBinding) page.binding).pickerList.setVisibility(!page.items.isEmpty() ? 0 : hiddenVisibility);
                ImageStore adapter = page.pickerAdapter;
                ArrayList items = page.items;
                // Once the list is committed, the alphabet slider is refreshed from the new items.
                ActionListener callback = new ActionListener(4, this);
                adapter.differ.submitList(items, callback);
                return;
            }
            case 20: {
                LockAndSummaryFragment page = (LockAndSummaryFragment) this.target;
                // Taken when the switch is unchecked while app notifications are off or
                // notification access is missing: storing is suspended, the switch is forced off,
                // and whichever permission is lacking is then requested.
                if (!((LockedAppsBinding) page.binding).notificationSwitch.getSwitchView().isChecked()
                        && (!MathUtils.areNotificationsEnabled(page.getContext2()) || !NotificationAccess.isGranted())) {
                    ((LockedAppsBinding) page.binding).notificationSwitch.setIgnoreStore(true);
                    ((LockedAppsBinding) page.binding).notificationSwitch.setChecked(false);
                    Context context = page.getContext2();
                    if (!MathUtils.areNotificationsEnabled(context)) {
                        // On API 33 and higher, with an Activity context and POST_NOTIFICATIONS
                        // not granted (checkSelfPermission returns 0 only when it is granted), the
                        // runtime permission is requested with request code 1103 and nothing else
                        // happens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (context instanceof Activity) && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                            androidx.core.app.ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1103);
                            return;
                        }
                        // Otherwise the system's per-app notification settings screen is opened.
                        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and a
                        // RuntimeException, for example when no activity handles the intent, is
                        // swallowed.
                        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                            return;
                        } catch (RuntimeException e) {
                            return;
                        }
                    }
                    // Reached when app notifications are enabled but NotificationAccess is not
                    // granted.
                    NotificationAccess.requestAccess(context);
                    return;
                }
                ((LockedAppsBinding) page.binding).notificationSwitch.setIgnoreStore(false);
                // Storing is on again: setting the current state stores it (the switch stores
                // through setChecked).
                ((LockedAppsBinding) page.binding).notificationSwitch.setChecked(((LockedAppsBinding) page.binding).notificationSwitch.getSwitchView().isChecked());
                // The payload setting's key is reported as changed only on this storing path,
                // never after a permission request.
                page.reportKeyChange(((LockNotificationSetting) this.payload).notificationSetting.key);
                return;
            }
            case 21: {
                LockAndSummaryFragment page = (LockAndSummaryFragment) this.target;
                LabelEditRequest request = (LabelEditRequest) this.payload;
                AppLabelRepository repository = (AppLabelRepository) page.model;
                // The repository receives a LabelUpdateCallback built around a TaskRunnable of
                // kind 20 with this page and request, together with the repository itself.
                TaskRunnable runnable = new TaskRunnable(20, page, request);
                repository.updateLabel(request.appKey, request.label, new LabelUpdateCallback(runnable, false, repository, 12));
                return;
            }
            case 22: {
                // Keeps the payload view's bottom margin equal to the target view's height, never
                // below 0. Example: a target 120 pixels high gives a 120-pixel margin; a target
                // not yet measured, with height 0, gives 0.
                View view = (View) this.payload;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    int max = Math.max(0, ((View) this.target).getHeight());
                    // setLayoutParams is called only on a change, because each call requests a new
                    // layout. A view whose params carry no margins is left alone.
                    if (params.bottomMargin != max) {
                        params.bottomMargin = max;
                        view.setLayoutParams(params);
                        return;
                    }
                    return;
                }
                return;
            }
            case 23: {
                // Two jobs share this id and are told apart by the target's type.
                if (this.target instanceof RestoreTask) {
                    RestoreTask task = (RestoreTask) this.target;
                    LauncherTask restoreHelper = (LauncherTask) task.helper;
                    ItemModel container = (FolderPageView) task.container;
                    BaseLauncherActivity host = (BaseLauncherActivity) task.host;
                    LauncherItemFactory launcherItemFactory = host.getWorkspace().getLauncherItemFactory();
                    LauncherItemEntity item = (LauncherItemEntity) this.payload;
                    Deletable itemView = launcherItemFactory.createItem(item);
                    if (itemView instanceof BadgeView) {
                        IconStyles.applyStyle((BadgeView) itemView, ContainerLayout.styleForContainer(item.containerType));
                    }
                    // The item's rank is turned into a grid cell with the container's column
                    // count: column is rank % columns and row is rank / columns, so rank 7 in a
                    // 4-column grid gives column 3, row 1.
                    MetricsValues columnSpec = MetricsValues.create(item.rank % container.getGridSpec().getGridCol(), 1.0f, 1);
                    MetricsValues rowSpec = MetricsValues.create(item.rank / container.getGridSpec().getGridCol(), 1.0f, 1);
                    GridLayoutParams params = new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, columnSpec, rowSpec);
                    // The view is added and put into edit mode before the cell map is checked. It
                    // is marked in the map only if canPlace accepts its spans, but restoreItem
                    // runs either way.
                    container.addView(itemView.getView(), params);
                    itemView.setEditMode(true);
                    if (((GridState) ((ContainerLayout) restoreHelper.owner).gridState).cellMap.canPlace(itemView, params.columnSpec.width, params.rowSpec.width)) {
                        ((GridState) ((ContainerLayout) restoreHelper.owner).gridState).cellMap.placeItem(itemView, params.columnSpec.width, params.rowSpec.width);
                    }
                    ((LauncherTask) task.helper).restoreItem(host, (Stack) task.stack, (SavableView) task.dragSource, container, itemView, (LauncherItemEntity) task.item, (Parcelable) task.savedState, 2);
                    return;
                }
                // An item added to the metro model (AdConsentManager.onItemAdded) goes in at its
                // position, as its onItemMoved/onItemRemoved put theirs.
                LauncherItemEntity added = (LauncherItemEntity) this.payload;
                ((WorkspaceManager) ((AdConsentManager) this.target).owner).putItem(added.metaIndex, added);
                return;
            }
            case 24: {
                // Deletion goes through ShortcutUtils on the instance returned by
                // getInstance(false). A null payload passes an empty list.
                LauncherDatabase database = LauncherDatabase.getInstance(false);
                LauncherItemEntity item = (LauncherItemEntity) this.payload;
                ShortcutUtils.deleteItems(database, item == null ? Collections.EMPTY_LIST : Collections.singletonList(item));
                Callback2 callback = (Callback2) this.target;
                // The callback is optional; when present, it is called after the deletion call
                // returns.
                if (callback != null) {
                    callback.onEvent();
                }
                return;
            }
            case 25: {
                List contacts = (List) this.payload;
                ContactLoadContext loadContext = (ContactLoadContext) ((LauncherTask) this.target).owner;
                ContactIndexer indexer = ((ContactsPage) loadContext.page).contactList.indexer;
                // The section model is changed only after assertMainThread has been checked.
                ThreadUtils.assertMainThread();
                SectionModel model = indexer.sectionModel;
                // The fixed marker section is added at most once, and dirty is set only when it
                // was actually added.
                if (!model.sections.contains("\u2302")) {
                    model.sections.add("\u2302");
                    model.dirty = true;
                }
                int size = contacts.size();
                IndexCallbackTask callback = new IndexCallbackTask(12, this);
                // The tracker is created with the contact count and an IndexCallbackTask of kind
                // 12 built on this runnable.
                Controller2 tracker = new Controller2(size, callback);
                // An empty list shows the empty state at once. Otherwise a TaskRunnable of kind 23
                // carrying this runnable and the tracker is posted, so it runs on a later turn of
                // the main thread.
                if (contacts.isEmpty()) {
                    ContactsPage.showEmptyState((ContactsPage) loadContext.page);
                    return;
                } else {
                    ThreadUtils.postToMainThread(new TaskRunnable(23, this, tracker));
                    return;
                }
            }
            case 26:
                updateSearchResults();
                return;
            case 27: {
                if (this.target instanceof GesturePageHandler) {
                    // The gesture-conflict dialog's overwrite button: the requested module page
                    // slots are written over the gesture actions, as checkGestureConflicts writes
                    // them when nothing conflicts.
                    GesturePageHandler handler = (GesturePageHandler) this.target;
                    // Changed pages are collected from the gesture settings and the requested slot
                    // array, with false as the third argument. A null or empty result writes
                    // nothing, and the pages view is refreshed either way.
                    Set changedPages = CliSetupUtils.collectChangedPages((GestureActionSettings) handler.state, (int[]) this.payload, false);
                    if (changedPages != null && !changedPages.isEmpty()) {
                        handler.applyChangedKeys(changedPages);
                    }
                    handler.updatePagesView();
                    return;
                }
                // Any other target type does nothing.
                return;
            }
            case 28:
                refreshThemeRows();
                return;
            default: {
                // Builds the notification-dot colour picker for the option's current dot colour
                // and shows it in a DialogView sheet.
                NotificationDotSettingsFragment page = (NotificationDotSettingsFragment) this.target;
                NotificationDotSettings option = (NotificationDotSettings) this.payload;
                DialogView sheet = new DialogView(page.requireHostContext());
                Context context = page.requireHostContext();
                int intValue = (Integer) option.dotColor.getValue();
                BadgeColorPicker picker = new BadgeColorPicker(context);
                picker.initialColor = intValue;
                int[] presets = BadgeColorPicker.PRESET_COLORS;
                // Only the first 12 entries of PRESET_COLORS are searched, and a match marks a
                // preset as selected.
                int index = 0;
                boolean isPreset = false;
                while (true) {
                    if (index >= 12) {
                        break;
                    }
                    if (presets[index] == intValue) {
                        isPreset = true;
                        break;
                    }
                    index += 1;
                }
                picker.presetSelected = isPreset;
                // A preset colour is not reused as the custom colour: the custom side then starts
                // from the theme's colorPrimary, or from a fixed colour when the theme does not
                // resolve it. A non-preset colour becomes the custom colour itself.
                if (isPreset) {
                    TypedValue value = new TypedValue();
                    Resources.Theme theme = context.getTheme();
                    if (theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) {
                        intValue = value.data;
                    } else {
                        intValue = -16745729;
                    }
                }
                picker.customColor = intValue;
                // The layout is inflated into the picker with attachToRoot true before any
                // findViewById, so the lookups below find its children.
                picker.setOrientation(LinearLayout.VERTICAL);
                LayoutInflater.from(context).inflate(R.layout.badge_color_picker, picker, true);
                RecyclerView presetGrid = (RecyclerView) picker.findViewById(R.id.preset_color_grid);
                // Preset swatches are laid out six per row.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
                presetGrid.setLayoutManager(layoutManager);
                picker.presetAdapter = new PresetColorAdapter(picker);
                presetGrid.setAdapter(picker.presetAdapter);
                picker.hueSlider = (Slider) picker.findViewById(R.id.hue_slider);
                picker.saturationSlider = (Slider) picker.findViewById(R.id.saturation_slider);
                picker.brightnessSlider = (Slider) picker.findViewById(R.id.brightness_slider);
                picker.colorPreview = picker.findViewById(R.id.color_preview);
                picker.customCheck = (ImageView) picker.findViewById(R.id.custom_check);
                picker.hexLabel = (TextView) picker.findViewById(R.id.color_hex_label);
                // The sliders get the custom colour's HSV: hue in degrees, and saturation and
                // brightness as percentages. A saturation of 0.5 gives 50, and a hue of 210.4
                // gives 210.
                float[] hsv = new float[3];
                Color.colorToHSV(picker.customColor, hsv);
                picker.hueSlider.setValue(Math.round(hsv[0]));
                picker.saturationSlider.setValue(Math.round(hsv[1] * 100.0f));
                picker.brightnessSlider.setValue(Math.round(hsv[2] * 100.0f));
                picker.refreshPreview();
                picker.refreshHexLabel();
                picker.refreshSelection();
                // Listeners are attached after the starting values are set, so setting those
                // values raises no change events.
                SliderChangeListener sliderListener = new SliderChangeListener(picker);
                picker.hueSlider.addOnChangeListener(sliderListener);
                picker.saturationSlider.addOnChangeListener(sliderListener);
                picker.brightnessSlider.addOnChangeListener(sliderListener);
                // The confirm button and the colour preview share one PickerClickListener of kind
                // 1, so a tap on either has the same effect.
                PickerClickListener confirmListener = new PickerClickListener(1, picker);
                picker.findViewById(R.id.confirm_custom_color).setOnClickListener(confirmListener);
                picker.colorPreview.setOnClickListener(confirmListener);
                // The chosen colour is passed to a MultiTaskAction of kind 27 with the page and
                // the option.
                picker.setOnColorSelectedListener(new MultiTaskAction(27, page, option));
                sheet.setCustomView(picker);
                // The sheet is shown in the root view of the page binding's root, with false as
                // the second argument.
                sheet.showIn((ViewGroup) ((NotificationDotBinding) page.binding).root.getRootView(), false);
                return;
            }
        }
    }

    /**
     * The argument order differs from the other general constructor: payload comes first, then
     * target, and taskId comes last.
     */
    public MultiTaskRunnable2(Object payload, Object target, boolean unused, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Arguments come in the order id, target, payload.
     */
    public MultiTaskRunnable2(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }
}
