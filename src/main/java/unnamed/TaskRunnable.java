package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.module.holo.view.HoloSettingsPreviewView;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

// Runs one of several deferred actions, selected by opcode, on a target and a payload.
public final class TaskRunnable implements Runnable, StateCallbacks {
    /**
     * Selects which branch of run() executes; values outside 0 to 29 fall through to the default
     * branch.
     */
    public final int opcode;
    /**
     * Cast to a different type in every branch, so it must match what the opcode expects or run()
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Like target, its expected type depends on the opcode; several branches dereference it
     * without a null check.
     */
    public final Object payload;

    public TaskRunnable(int i, Object target) {
        this(i, target, null);
    }

    public TaskRunnable(int i, Object target, Object payload) {
        this.opcode = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                List list = (List) payload;
                ContextConfig config = (ContextConfig) target;
                // An empty list only shows a toast; nothing is sent.
                if (list.isEmpty()) {
                    ToastUtil.show(R.string.cloud_category_no_pending);
                } else {
                    CloudCategoryHelper.sendCategories(config.parent, config.context, config.name, list);
                }
                break;
            }
            case 1: {
                AppQuery query = (AppQuery) payload;
                // prepare() runs before buildQuery(), and isFinished() is read afterwards, so the
                // background task gets the state from after the query was built.
                query.prepare();
                String queryText = query.buildQuery(true);
                boolean isFinished = query.isFinished();
                LauncherDatabase.runOnBackground(new AppController(this, queryText, isFinished, 3));
                break;
            }
            case 2: {
                PageState model = (PageState) ((DnaSettingCheckableItemView) payload).setting;
                // SettingPage is the other dark mode page; its rows pick the mode the same way.
                if (target instanceof SettingPage) {
                    SettingPage.applyDarkModeSelection((SettingPage) target, model.index);
                    break;
                }
                SettingsPage.applyDarkModeChoice((SettingsPage) target, model.index);
                break;
            }
            case 3: {
                FadeMoveItemAnimator animator = (FadeMoveItemAnimator) target;
                ArrayList changes = (ArrayList) payload;
                Iterator it = changes.iterator();
                while (it.hasNext()) {
                    ChangeInfo change = (ChangeInfo) it.next();
                    // The change's holders are recorded as running before their animations start.
                    ArrayList running = animator.changeAnimations;
                    long duration = animator.changeDuration;
                    ViewHolderBase oldHolder = change.oldHolder;
                    View view = oldHolder == null ? null : oldHolder.itemView;
                    ViewHolderBase newHolder = change.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;
                    if (view != null) {
                        ViewPropertyAnimator animate = view.animate().setDuration(duration);
                        running.add(change.oldHolder);
                        // The old view slides by the position delta, e.g. fromX 10 and toX 50 give
                        // translationX 40, and fades to alpha 0.
                        animate.translationX(change.toX - change.fromX);
                        animate.translationY(change.toY - change.fromY);
                        animate.alpha(0.0f).setListener(new ChangeAnimationListener(animator, change, animate, view, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnimate = newView.animate();
                        running.add(change.newHolder);
                        // The new view animates back to zero translation and full opacity over the
                        // same duration, so both halves of a change finish together.
                        newAnimate.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeAnimationListener(animator, change, newAnimate, newView, 1)).start();
                    }
                }
                // The batch is emptied and dropped from the pending list only after every change
                // in it has started animating.
                changes.clear();
                animator.changesLists.remove(changes);
                break;
            }
            case 4: {
                LogFactory instance = LogFactory.getInstance();
                // The single event is wrapped in a one-element array because send() takes an
                // array.
                Event[] events = new Event[1];
                events[0] = (Event) payload;
                instance.getClass();
                ((EventSinkHolder) target).sink.send(events);
                break;
            }
            case 5: {
                InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
                if (!callback.placement.isEnabled() || !callback.manager.canPreload(callback.context)) {
                    ((InterstitialAd) payload).destroy();
                    // The load-time entry is cleared under the manager's lock, the same lock the
                    // success path below uses.
                    synchronized (callback.manager) {
                        callback.manager.finishInterstitialLoad(callback.placement, callback.requestId);
                    }
                    break;
                }
                AdManager manager = callback.manager;
                AdRequestInfo previous;
                List expired;
                synchronized (manager) {
                    // A newer load attempt has started; this ad is stale.
                    if (callback.requestId != callback.manager.generation) {
                        ((InterstitialAd) payload).destroy();
                        callback.manager.finishInterstitialLoad(callback.placement, callback.requestId);
                        return;
                    }
                    InterstitialAd ad = (InterstitialAd) payload;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The previous ad for this placement is replaced, and the manager's request
                    // counter is bumped as part of the new entry.
                    previous = (AdRequestInfo) ((AbstractMap) manager.interstitialAds).put(callback.placement, new AdRequestInfo(ad, currentTimeMillis, callback.slot.adUnitId, callback.slot.slot, callback.manager.interstitialRequestCount += 1));
                    callback.manager.finishInterstitialLoad(callback.placement, callback.requestId);
                    // A stored ad clears any no-fill record for the same placement, unit and
                    // format.
                    manager.noFillAt.remove(new AdCacheKey(callback.placement, callback.slot.slot, callback.slot.adUnitId, AdManager.normalizeKeywords(Collections.EMPTY_LIST)));
                    expired = callback.manager.collectEvictions(callback.manager.cacheLimit());
                }
                // The replaced ad and the pruned entries are destroyed after the lock is released,
                // so destroy() never runs while the manager is held.
                if (previous != null) {
                    previous.ad.destroy();
                }
                AdManager.destroyEvicted(expired);
                return;
            }
            case 6:
                // Expiry is scheduled before the deferred task runs.
                DnaLauncher.schedulePrivatePageExpiry((DnaLauncher) target);
                ((Runnable) payload).run();
                break;
            case 7: {
                DnaLauncher launcher = (DnaLauncher) target;
                // If the activity is going away or stopped, the welcome dialog is skipped and
                // startup continues straight away.
                if (launcher.isFinishing() || launcher.isDestroyed() || launcher.stopped) {
                    int flags = DnaLauncher.NO_FLAGS;
                    // Slot 5 (this dialog) is freed and the pending dialogs go on.
                    launcher.releaseState(5);
                    if (launcher.isActiveAndRunning()) {
                        launcher.showPendingDialogs();
                    }
                } else {
                    CommonDialog dialog = new CommonDialog(launcher);
                    dialog.setHideCompleteCallback(new HideCallback(27, this));
                    StateHolder3 content = new StateHolder3();
                    content.pending = new ValueParser();
                    content.pending.text = "Welcome to DNA Launcher v3 Beta";
                    content.active = new ValueParser();
                    content.active.text = "You're trying an early preview. Some features are still in progress and will be added in future updates.";
                    content.dirty = true;
                    content.queued = new ValueParser();
                    content.queued.position = R.string.dialog_continue;
                    dialog.setContent(content);
                    // The checkbox stores the beta-tips key (the payload), so a checked box keeps
                    // the dialog from showing on later starts.
                    CheckBox checkbox = new CheckBox(launcher);
                    checkbox.setText("Do not remind me again");
                    String tipsKey = (String) payload;
                    checkbox.setOnCheckedChangeListener((button, checked) -> PrefsStore.getInstance().putAsync(checked, tipsKey));
                    dialog.customContainer.addView(checkbox);
                    launcher.attachToLauncher(dialog);
                }
                break;
            }
            case 8: {
                AppController controller = (AppController) payload;
                controller.suppressed = true;
                Context activity = (Context) controller.state;
                // Each flag is set once; later runs skip registration while Logger.initialized
                // stays true.
                if (!Logger.enabled) {
                    Logger.enabled = true;
                }
                if (!Logger.initialized) {
                    Logger.initialized = true;
                    Context applicationContext = activity.getApplicationContext();
                    Logger instance = Logger.INSTANCE;
                    // Throws before registering if there is no application context.
                    Objects.requireNonNull(applicationContext, "context");
                    AppRuntime.getInstance().register(applicationContext, instance);
                }
                // The paywall's upgrade button opens the billing screen, as every other paywall's does.
                BillingNavigator.openBillingManager((Context) target);
                break;
            }
            case 9: {
                Rect bounds = ((Drawable) payload).getBounds();
                DraggingPlayerRender page = (DraggingPlayerRender) target;
                ArrayList items = page.items;
                int size = items.size();
                int y = 0;
                int x = 0;
                // With no existing items, the first drawable is placed at 0,0.
                if (size != 0) {
                    // Clamped to at least 1 because Random.nextInt throws on a bound of zero or
                    // less. Bounds narrower than 10 px would otherwise give 0.
                    int maxX = Math.max(1, bounds.width() / 10);
                    int maxY = Math.max(1, bounds.height() / 10);
                    x = (-bounds.width()) / 20;
                    Random random = AnimationHelper.RANDOM;
                    // Example: width 200 and 3 items give maxX 20, so x = -10 + r*3 with r from 0
                    // to 19, that is x from -10 to 47. The spread grows with the item count.
                    x += random.nextInt(maxX) * size;
                    y = (-bounds.height()) / 20;
                    y += random.nextInt(maxY) * size;
                }
                items.add(new RenderItem((Drawable) payload, bounds.width(), bounds.height(), new Point(x, y), false));
                break;
            }
            case 10: {
                ReloadTask task = (ReloadTask) target;
                int generation = task.slot;
                ProviderHolder provider = (ProviderHolder) task.owner;
                // The result is used only if no newer reload has started and no item is already
                // pending. Otherwise it is dropped.
                if (generation == provider.currentGeneration && provider.pendingItem == null) {
                    LauncherAppItem item = (LauncherAppItem) payload;
                    // A null result shows the empty state rather than an item.
                    if (item == null) {
                        ProviderHolder.showEmpty(provider);
                        break;
                    } else {
                        provider.showItem(item);
                        break;
                    }
                }
                break;
            }
            case 11: {
                TaskRunnable7 request = (TaskRunnable7) target;
                SwipeState state = (SwipeState) request.target;
                // Dropped if the host is gone, the state is destroyed, or the request is from an
                // older generation.
                if (state.host == null || state.destroyed || request.count != state.generation) {
                    return;
                }
                // The view is held weakly and may already be collected.
                ImageView imageView = (ImageView) ((WeakReference) request.extra).get();
                Object tag = imageView == null ? null : imageView.getTag();
                // The view's String tag must still equal the requested key. A view rebound to
                // another key, or detached, keeps its current image.
                if (imageView == null || imageView.getParent() == null || !(tag instanceof String) || !TextUtils.equals((String) request.payload, (String) tag)) {
                    return;
                }
                // The background is cleared so it does not show behind the loaded drawable.
                imageView.setBackground(null);
                imageView.setImageDrawable((Drawable) payload);
                break;
            }
            case 12: {
                DeferredTask fallback = (DeferredTask) payload;
                // The settings apply this step follows: ApplySettingsTask here (its overlay view,
                // whether the icon shape was stored, the shape, its host).
                ApplySettingsTask update = (ApplySettingsTask) target;
                // Without a view, a stored shape and a shape, the fallback runs immediately.
                if (update.overlay == null || !update.shapeApplied || update.shape == null) {
                    fallback.run();
                    break;
                } else {
                    try {
                        BaseLauncherActivity activity = (BaseLauncherActivity) update.host.getAliveActivity();
                        // If registering the callback throws, the workspace is reset and the
                        // fallback runs instead.
                        activity.getWorkspace().dispatchTask(new TaskRunnable6(0, this));
                        break;
                    } catch (Exception e) {
                        ((BaseLauncherActivity) update.host.getAliveActivity()).getWorkspace().resetDock();
                        fallback.run();
                        break;
                    }
                }
            }
            case 13: {
                SwipeState state = (SwipeState) target;
                // A destroyed state or missing anchor only clears the pending flag.
                if (state.destroyed || state.anchor == null) {
                    state.pending = false;
                } else {
                    boolean[] done = {false};
                    Context context = ((EndIconHost) payload).getContext();
                    ResultHandler handler = new ResultHandler(this, done, false, 17);
                    ProviderState provider = AppListUtils.provider;
                    // With no provider, or a context that is not an Activity, the handler is
                    // delivered at once without a request.
                    if (provider == null) {
                        handler.deliver();
                        break;
                    } else if (!(context instanceof Activity)) {
                        handler.deliver();
                        break;
                    } else {
                        Activity activity = (Activity) context;
                        // The provider is marked not ready before the request is issued.
                        provider.ready = false;
                        provider.client.request(activity, new ResultGroup(provider, activity, handler, 5));
                        break;
                    }
                }
                break;
            }
            case 14: {
                // The bitmap is transformed on the current thread, and only the result is posted
                // to the main thread.
                Bitmap received = BitmapCache.INSTANCE.transform((Bitmap) payload, (String) target);
                ThreadUtils.runOnMain(new BitmapResultTask(received, 1));
                break;
            }
            case 15: {
                ArrayList results = (ArrayList) payload;
                // Built by ResourceHolder.onResult: first, second and third hold the request's
                // owner, context and callback.
                ResourceHolder group = (ResourceHolder) target;
                ThemeHolder themeHolder = (ThemeHolder) group.first;
                // Results are ignored after cancellation or when empty, so the current items stay
                // in place.
                if (!themeHolder.cancelled && !results.isEmpty()) {
                    themeHolder.items.clear();
                    themeHolder.items.addAll(results);
                    IconEditHelper.renderPreview((Context) group.second, themeHolder, (ColorExtractor) group.third);
                    break;
                }
                break;
            }
            case 16: {
                IconPackTask2 carousel = (IconPackTask2) target;
                HorizontalScrollView scrollView = (HorizontalScrollView) carousel.helper;
                LinearLayout emptyContainer = (LinearLayout) carousel.secondContainer;
                LinearLayout iconRow = (LinearLayout) carousel.state;
                // Old icons are removed before either the empty or the populated state is shown.
                iconRow.removeAllViews();
                ArrayList icons = (ArrayList) payload;
                if (icons.isEmpty()) {
                    LinearLayout root = (LinearLayout) carousel.firstContainer;
                    ProgressBar progressBar = (ProgressBar) carousel.source;
                    TextView textView = carousel.messageView;
                    // The empty branch shows the hint and
                    // hides the spinner and scroller.
                    root.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    textView.setText(R.string.recommended_icons_empty_hint);
                    scrollView.setVisibility(View.GONE);
                    iconRow.removeAllViews();
                    break;
                } else {
                    ((LinearLayout) carousel.firstContainer).setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    // Each icon is 48 dp square with an 8 dp end margin.
                    int size = AppUtils5.dpToPx(48.0f);
                    int margin = AppUtils5.dpToPx(8.0f);
                    Iterator it = icons.iterator();
                    while (it.hasNext()) {
                        IconItem icon = (IconItem) it.next();
                        Context context = carousel.context;
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageBitmap(icon.bitmap);
                        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(size, size);
                        marginLayoutParams.setMarginEnd(margin);
                        imageView.setOnClickListener(new ClickDispatcher4(0, this, icon));
                        iconRow.addView(imageView, marginLayoutParams);
                    }
                    break;
                }
            }
            case 17: {
                ActionRunnable12 row = (ActionRunnable12) target;
                Context context = (Context) row.fourth;
                LinearLayout container = (LinearLayout) row.first;
                container.removeAllViews();
                HashMap packs = (HashMap) payload;
                // No packs shows a single centered message with 24
                // dp vertical padding.
                if (packs.isEmpty()) {
                    TextView emptyText = new TextView(context);
                    emptyText.setText(R.string.no_icon_packs_installed);
                    emptyText.setGravity(Gravity.CENTER);
                    emptyText.setPadding(0, AppUtils5.dpToPx(24.0f), 0, AppUtils5.dpToPx(24.0f));
                    container.addView(emptyText);
                } else {
                    int rowHeight = AppUtils5.dpToPx(56.0f);
                    // HashMap values come in no defined order, so row order is not stable between
                    // runs.
                    Iterator it = packs.values().iterator();
                    while (it.hasNext()) {
                        IconPackEntity appInfo = (IconPackEntity) it.next();
                        ClickDispatcher4 listener = new ClickDispatcher4(1, this, appInfo);
                        LinearLayout rowLayout = ServiceLocator2.createLinearLayout(context, 0, 16);
                        int padding = AppUtils5.dpToPx(8.0f);
                        rowLayout.setPadding(padding, padding, padding, padding);
                        ImageView iconView = new ImageView(context);
                        int iconSize = AppUtils5.dpToPx(40.0f);
                        try {
                            PackageManager pm = context.getPackageManager();
                            try {
                                // If the icon lookup fails, the ImageView stays empty and the row
                                // is still added.
                                iconView.setImageDrawable(pm.getApplicationIcon(appInfo.pkgName));
                            } catch (Exception ignored) {
                            }
                        } catch (Exception ignored) {
                        }
                        rowLayout.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
                        TextView labelView = new TextView(context);
                        String label = appInfo.name;
                        // Falls back to the package name when there is no label.
                        labelView.setText(label == null ? appInfo.pkgName : label);
                        labelView.setTextSize(16.0f);
                        // Width 0 with weight 1 lets the label take the space left after the icon.
                        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        mlp.setMarginStart(AppUtils5.dpToPx(12.0f));
                        rowLayout.addView(labelView, mlp);
                        rowLayout.setOnClickListener(listener);
                        // Each row is full width and 56 dp high.
                        container.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
                    }
                }
                ((CommonDialog) row.second).updatePosition();
                break;
            }
            case 18: {
                ReloadTask task = (ReloadTask) target;
                int generation = task.slot;
                IconPackTask2 carousel = (IconPackTask2) task.owner;
                // The result applies only if the generation counter in slot 0 still matches. Older
                // loads are dropped.
                if (generation == ((int[]) carousel.state)[0]) {
                    Context context = carousel.context;
                    IconResourcePages loader = (IconResourcePages) carousel.secondContainer;
                    CommonDialog dialog = loader.dialog;
                    RecyclerView recyclerView = loader.recyclerView;
                    IconPackResourceAdapter adapter = loader.adapter;
                    ArrayList resources = loader.resources;
                    ArrayList loaded = (ArrayList) payload;
                    // Both branches reset the position to 0 and clear the adapter before the
                    // dialog layout is updated.
                    if (loaded.isEmpty()) {
                        TextView emptyText = loader.emptyText;
                        resources.clear();
                        loader.position = 0;
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.icon_pack_resources_empty);
                        adapter.setItems(new ArrayList());
                        recyclerView.setVisibility(View.GONE);
                        dialog.updatePosition();
                    } else {
                        resources.clear();
                        resources.addAll(loaded);
                        loader.position = 0;
                        adapter.setItems(new ArrayList());
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.scrollToPosition(0);
                        IconEditHelper.bindResources(context, loader, true);
                        dialog.updatePosition();
                    }
                }
                break;
            }
            case 20: {
                if (target instanceof LockAndSummaryFragment) {
                    // MultiTaskRunnable2 21's label update is stored: the page reloads its rows.
                    ((LockAndSummaryFragment) target).onResumeContent();
                    break;
                }
                // TaskRunnable7 5's apply, or BackgroundTask3 5's (the panel its target, the
                // context its subject).
                boolean fromTask3 = target instanceof BackgroundTask3;
                TaskRunnable7 request = fromTask3 ? null : (TaskRunnable7) target;
                FeaturedThemesPanel module = (FeaturedThemesPanel) (fromTask3 ? ((BackgroundTask3) target).target : request.target);
                // The applying flag is cleared on both success and failure.
                module.applying = false;
                AppController result = (AppController) payload;
                // suppressed false counts as failure. A detached panel shows no failure toast, and
                // its changed keys go straight to SettingsStore.
                if (!result.suppressed) {
                    if (!module.detached) {
                        module.setApplying(false);
                        ToastUtil.show(R.string.apply_failed_try_again);
                    }
                } else {
                    Context context = (Context) (fromTask3 ? ((BackgroundTask3) target).subject : request.payload);
                    // ThemeManager2.applyTheme's result holds the changed set in view.
                    Set iconPacks = (Set) result.view;
                    // An empty set skips tracking and applying, but the notification, toast and
                    // refresh still happen.
                    if (!iconPacks.isEmpty()) {
                        AppUiHelper.markEnabledPackages(iconPacks);
                        if (module.detached) {
                            SettingsStore.notifyChanged(context, iconPacks);
                        } else {
                            module.applyChangedKeys(iconPacks);
                        }
                    }
                    // The featured preset was saved as a theme: the saved setups list reloads.
                    MySetupsPanel.notifyRefresh();
                    ToastUtil.show(R.string.launcher_studio_theme_applied);
                    LauncherSettings.notifyThemeChanged();
                }
                break;
            }
            case 21: {
                ResultHandler task = (ResultHandler) target;
                AppPageLoader batchLoader = (AppPageLoader) task.target;
                // Both the token and the identity of the index map must still match, or the result
                // belongs to an earlier batch.
                if (batchLoader.dataSource.loadRequestId.get() == batchLoader.offset) {
                    HashMap activeMap = batchLoader.dataSource.itemIdByIndex;
                    HashMap indexMap = batchLoader.positions;
                    if (activeMap == indexMap) {
                        // The loader put each item's index under its id.
                        Integer index = (Integer) indexMap.get(task.model.id);
                        if (index != null) {
                            // The loaded icon takes the place of its pending request in the preview.
                            FolderPreviewDrawable preview = batchLoader.dataSource.previewDrawable;
                            if (preview != null && index < preview.drawables.size()) {
                                int value = index;
                                preview.drawables.set(value, payload);
                                batchLoader.dataSource.refreshIcon();
                                batchLoader.dataSource.invalidate();
                            }
                        }
                    }
                }
                break;
            }
            case 22: {
                FolderModule folderModule = (FolderModule) target;
                String packageName = (String) payload;
                // Nothing happens for an empty package name or when no folder is open.
                if (!TextUtils.isEmpty(packageName) && folderModule.contentPager != null) {
                    // The package is recorded even if no matching view is found.
                    folderModule.removedPackages.add(packageName);
                    boolean removedAny = false;
                    for (int i = 0; i < folderModule.contentPager.getChildCount(); i++) {
                        View childAt = folderModule.contentPager.getChildAt(i);
                        if (childAt instanceof DockGridLayout) {
                            DockGridLayout grid = (DockGridLayout) childAt;
                            boolean removedHere = false;
                            // Iterates backwards so removing a child does not shift the indices
                            // still to be visited.
                            for (int childIndex = grid.getChildCount() - 1; childIndex >= 0; childIndex--) {
                                View child = grid.getChildAt(childIndex);
                                if (child instanceof Deletable) {
                                    LauncherItemEntity itemData = ((Deletable) child).getMetaData();
                                    if (itemData != null && TextUtils.equals(itemData.getPackageName(), packageName)) {
                                        grid.removeView(child);
                                        removedAny = true;
                                        removedHere = true;
                                    }
                                }
                            }
                            if (removedHere) {
                                ArrayList children = new ArrayList();
                                for (int j = 0; j < grid.getChildCount(); j++) {
                                    children.add(grid.getChildAt(j));
                                }
                                // Clamped to 1 so the modulo and division below never divide by
                                // zero.
                                int columns = Math.max(1, grid.getGridCol());
                                children.sort(new ViewOrderComparator(folderModule, grid, columns));
                                // Re-pack the remaining children into consecutive grid cells.
                                for (int position = 0; position < children.size(); position++) {
                                    View childView = (View) children.get(position);
                                    ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                                    if (layoutParams instanceof GridLayoutParams) {
                                        GridLayoutParams params = (GridLayoutParams) layoutParams;
                                        MetricsValues column = params.columnSpec;
                                        if (column != null) {
                                            MetricsValues row = params.rowSpec;
                                            if (row != null) {
                                                // Example: with 4 columns, position 5 goes to column
                                                // 1, row 1. Children missing column or row specs
                                                // keep their old cells.
                                                column.width = position % columns;
                                                row.width = position / columns;
                                                childView.setLayoutParams(params);
                                            }
                                        }
                                    }
                                }
                                if (grid.getAlignHelper() != null) {
                                    grid.getAlignHelper().onCancel();
                                }
                                grid.relayout();
                            }
                        }
                    }
                    if (removedAny) {
                        // The folder relays out once, only if some grid lost a child.
                        folderModule.contentPager.onItemsChanged();
                    }
                    LauncherItemEntity holder = folderModule.getPageConfig();
                    if (holder != null) {
                        // The holder's item is removed from the workspace if a workspace is found,
                        // whether or not any view was removed.
                        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(folderModule.componentContext, "FolderModule.cleanupUninstalledAppFromOpenFolder", true);
                        if (workspace != null) {
                            workspace.remove(holder.id);
                        }
                    }
                }
                break;
            }
            case 23:
                if (target instanceof MultiTaskRunnable2) {
                    // MultiTaskRunnable2 kind 25's step: each loaded contact is indexed into the
                    // page's sections and counted down on the tracker.
                    MultiTaskRunnable2 task = (MultiTaskRunnable2) target;
                    ContactLoadContext loadContext = (ContactLoadContext) ((LauncherTask) task.target).owner;
                    ContactIndexer indexer = ((ContactsPage) loadContext.page).contactList.indexer;
                    Controller2 tracker = (Controller2) this.payload;
                    for (Object contact : (List) task.payload) {
                        indexer.index(contact);
                        tracker.countDown();
                    }
                    break;
                }
                ((LabelTextConsumer) target).label.setText((String) this.payload);
                break;
            case 24: {
                NamedThreadFactory6 glideTask = (NamedThreadFactory6) this.target;
                if (glideTask.daemon) {
                    // With this policy, any network access on this thread afterwards kills the
                    // process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    glideTask.priority.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                break;
            }
            case 25: {
                BadgeView badgeView = (BadgeView) target;
                BurstSnapshot snapshot = (BurstSnapshot) payload;
                // The folder's snapshot is handed to the burst animation; a null one leaves the
                // pending snapshot unchanged.
                if (snapshot != null) {
                    PrivateSpaceBurstController.pendingSnapshot = snapshot;
                }
                LauncherItemEntity itemData = badgeView.itemData;
                OverlayEvent event = new OverlayEvent(1, itemData);
                ((LocalWindowManager) badgeView.host.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(10, badgeView.itemData.id, 1, event));
                ((LocalWindowManager) badgeView.host.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(10, badgeView.itemData.id, 2, event));
                break;
            }
            case 26: {
                HiddenAppsPage page = (HiddenAppsPage) ((DispatchingHandler) target).target;
                ArrayList hiddenApps = (ArrayList) payload;
                // The page keeps the same list instance that is passed to the adapter.
                page.hiddenApps = hiddenApps;
                page.adapter.setItems(hiddenApps);
                page.updateHiddenCount();
                HiddenAppsPage.refreshSliderData(page);
                break;
            }
            case 27: {
                HiddenAppsPage layout = (HiddenAppsPage) target;
                AppEntry2 appItem = (AppEntry2) payload;
                // Entries matching the removed app's package name are filtered out, and the result
                // is copied into a new ArrayList.
                ArrayList hiddenApps = ListUtils.toArrayList(ListUtils.removeEntry(layout.hiddenApps, appItem.packageName, false));
                layout.hiddenApps = hiddenApps;
                layout.adapter.setItems(hiddenApps);
                layout.updateHiddenCount();
                break;
            }
            case 28: {
                List categories = (List) payload;
                if (target instanceof HoloSettingsController) {
                    // The other copy of the holo panel (MultiRoleHolder2 0): the same steps.
                    HoloSettingsController controller = (HoloSettingsController) target;
                    if (!controller.released) {
                        IconPackManager launcherState = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
                        HoloSettingsPreviewView preview = ((HoloSettingsBinding) controller.binding).previewView;
                        preview.loadIcons(categories, launcherState, ColorScheme.of(LauncherPreferences.getThemeColor(), null, false));
                        controller.updateAppCount(categories);
                        controller.refreshPreview();
                    }
                    break;
                }
                HoloSettingsPage page = (HoloSettingsPage) target;
                // Results arriving after the page is destroyed are ignored.
                if (!page.destroyed) {
                    ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
                    IconPackManager launcherState = registry.get(IconPackManager.class);
                    HoloSettingsBinding binding = (HoloSettingsBinding) page.binding;
                    HoloSettingsPreviewView preview = binding.previewView;
                    page.host.getClass();
                    // The icons are tinted from the theme colour (the scheme's seed).
                    int themeColor = LauncherPreferences.getThemeColor();
                    preview.loadIcons(categories, launcherState, ColorScheme.of(themeColor, null, false));
                    page.updateAppCount(categories);
                    page.refreshPreview();
                }
                break;
            }
            case 29: {
                AppController request = (AppController) target;
                AppQuery query = (AppQuery) ((TaskRunnable) request.state).payload;
                // Once the database is ready, the query the task built becomes the applied one;
                // a finished query needs no further pages.
                query.finished = request.suppressed;
                SwipeState.currentQuery = query;
                break;
            }
            default: {
                DnaLauncher launcher = (DnaLauncher) target;
                SettingsState state = (SettingsState) payload;
                // scheduled is always cleared, but pending is consumed only when the pending
                // action can actually run. Otherwise it stays set.
                state.scheduled = false;
                if (state.pending && !launcher.isFinishing() && !launcher.isDestroyed() && (launcher.getCurrentPage() instanceof BaseView)) {
                    state.pending = false;
                    launcher.showPendingDialogs();
                }
                break;
            }
        }
    }

    /**
     * Takes the payload before the target, the reverse of the other constructor.
     */
    public TaskRunnable(Object payload, Object target, boolean flag, int i) {
        this.opcode = i;
        this.payload = payload;
        this.target = target;
    }

    /** Kind 6 as the private pages' rewarded-dialog listener: the earned reward grants access (run). */
    @Override
    public void onStart() {
        if (opcode == 6) {
            run();
        }
    }

    @Override
    public void onHide() {
    }

    /** Kind 6: the dialog's upgrade choice opens the billing manager, as the other gates' listeners do. */
    @Override
    public void onDismiss() {
        if (opcode == 6) {
            BillingNavigator.openBillingManager((Context) target);
        }
    }
}
