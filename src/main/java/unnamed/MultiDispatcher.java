/*
 * Puts many callback interfaces on one object. type selects the branch in onResult(List),
 * onResult(Object) and getPadding, while target holds the object each callback works on, cast to
 * whatever class that method expects. Most other methods ignore type and assume the target has the
 * matching class; a mismatch fails with ClassCastException at the cast. The convenience
 * constructors fix type 17 with an icon pack loader, type 6 with a frozen copy of a map, and type
 * 3 with no target.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.adapter.runtime.feature.impl.suggestion.SuggestionFeature;
import com.lanravik.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class MultiDispatcher implements PaddingProvider, ValueHolder, CompletionResultListener, ResultCallback, ListCallback, ChildEventCallback, Reader, OnDragListener, IconDaoBase, CallCallback, ActionCallback4, AuthCallback, SearchListener, DatabaseReadyCallback {

    /**
     * Read only by the switch methods; the other methods depend on the class of target instead.
     */
    public final int type;

    public Object target;

    public MultiDispatcher(final int i, final Object o) {
        this.type = i;
        this.target = o;
    }

    public MultiDispatcher(HostBinding source, IconPackLoader loader) {
        this.type = 17;
        this.target = loader;
    }

    public MultiDispatcher(MapSource source) {
        this.type = 6;
        // The map is copied and wrapped, so later changes to source.values are not seen and the
        // copy can't be modified.
        this.target = Collections.unmodifiableMap(new HashMap<>(source.values));
    }

    public MultiDispatcher() {
        this.type = 3;
        this.target = null;
    }

    public Schedule wrapDelayed(Schedule schedule) {
        // Immediate schedules pass through unchanged; any other schedule is wrapped with the
        // provider's delay negated, so a delay of 300 becomes DelayedSchedule(-300, schedule).
        if (schedule instanceof ImmediateSchedule) return schedule;
        final ScheduleDelayProvider provider = ((ScheduleDelayProvider) target);
        final int n = -provider.getDelay();
        return new DelayedSchedule(n, schedule);
    }

    public boolean visit(Object o) {
        Deletable item = (Deletable) o;
        GridLayoutParams layoutParams = (GridLayoutParams) item.getView().getLayoutParams();
        Flag flag = new Flag(Boolean.valueOf(false));
        GridHolder holder = (GridHolder) this.target;
        GridLayoutHelper helper = holder.helper;
        // A spec's width is the item's first cell on that axis, its height the span.
        int column = layoutParams.columnSpec.width;
        int row = layoutParams.rowSpec.width;
        // The flag starts false and the kind 20 action visits each cell the item covers; if the
        // flag is still false afterwards, the item is queued for removal.
        CellPlacementAction action = new CellPlacementAction(this, item, flag, 20);
        ShortcutUtils.forEachCell(helper.cells, column, row, action);
        if (Boolean.valueOf(false).equals(flag.value)) {
            holder.removals.add(item);
        }
        // Always false, whatever happened to the item.
        return false;
    }

    public void onConfirmed() {
        final Pair2 pair = (Pair2) target;
        final File file = (File) pair.first;
        final FontSettingsFragment page = ((FontSettingsFragment) pair.second);
        // Font settings change only after a successful delete. If the active font is a file font
        // (type 2) named like the deleted file, it reverts to type 0 and the first system font
        // name.
        if (file.delete()) {
            final int i = page.fontSettings.getFontType(false);
            if (i == 2 && TextUtils.equals(page.fontSettings.getFontName(true), file.getName())) {
                page.fontSettings.setFontType(0);
                final String o = page.getHostContext().getResources().getStringArray(R.array.sys_font_arr)[0];
                page.fontSettings.setFontName(o);
            }
            page.rebuildFontItems();
        }
    }

    public void onFinished() {
        final LoadingRequest request = ((LoadingRequest) target);
        final int c = request.status;
        final LoadingView j = request.overlay;
        // Status 0 hides the overlay; any other status fades it in once, and shown stops the fade
        // from replaying.
        if (c == 0) {
            j.hide();
        } else {
            if (j.shown) return;
            anim.Interpolators.fadeIn(j, 350);
            j.setVisibility(View.VISIBLE);
            j.shown = true;
        }
    }

    @Override
    public void onSuccess() {
        final ToggleRequest request = (ToggleRequest) target;
        // The item shows the new value at once, while the store persists it and reports back
        // through ToggleResult.
        final boolean b = !request.checked;
        final DisplayItem item = request.item;
        item.setChecked(b);
        request.store.update(item.getId(), b, new ToggleResult(this, b));
    }

    public void save() {
        final ItemEditorPage page = (ItemEditorPage) target;
        // Nothing is marked or saved unless the page allows saving; the selection is marked before
        // commit, and its items are saved afterwards.
        if (!page.canSave()) {
            return;
        }

        page.state.selection.setValue(Boolean.TRUE);

        page.commit();

        ((LauncherModel) page.host).getRepository().saver.save(page.state.selection.items);
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        final HomeMetadataRepository policy = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        // Loads the range 2 to 205 from the metadata repository and hands the results to a kind 0
        // holder.
        policy.loadInRange(2, 205, new MultiRoleHolder2(0, this, policy)::onResults);
    }

    @Override
    public Object get() {
        return target;
    }

    // As a held value (ValueHolder): the target itself, one unit, nothing to release.
    @Override
    public int size() {
        return 1;
    }

    @Override
    public Class getType() {
        return target.getClass();
    }

    @Override
    public void reset() {
    }

    @Override
    public void onResult(List list) {
        switch (type) {
            case 0:
                ((SelectableListFragment) target).adapter.fonts.addAll(list);
                return;
            case 9:
                ((RefreshTarget) ((Pair2) ((AppDrawerController2) target).payload).first).refresh();
                return;
            case 13: {
                // Built by UiTaskRunner 12 over an EffectSearchBar (its range 2..206 load).
                final EffectSearchBar c = (EffectSearchBar) ((UiTaskRunner) target).target;
                // An empty list leaves the bar's current item unchanged.
                if (!list.isEmpty()) {
                    c.currentItem = (LauncherItemEntity) list.get(0);
                    final WorkspaceManager er = c.getSubscriptions();
                    final LauncherItemEntity t1 = c.currentItem;
                    er.addChild(t1.containerId, t1);
                    final long id = t1.id;
                    final EventListener listener = c.onLoadListenerA;
                    // The load listener moves from the old id to the new one only for a positive,
                    // changed id. For example, pending 5 and new 9 removes the listener from 5 and
                    // adds it on 9.
                    if (id > 0 && c.pendingFirstId != id) {
                        final WorkspaceManager store = c.getSubscriptions();
                        final long o = c.pendingFirstId;
                        if (o > 0) store.removeListener(o, listener);
                        c.pendingFirstId = id;
                        store.addListener(id, listener);
                    }
                    c.requestDockUpdate();
                }
                return;
            }
            case 14: {
                // The page is the TaskWrapper2's target, the minimal widget panel (as StoreResult 2's
                // owner, whose container load is this step's twin); its label store loads the entries.
                final MinimalWidgetPanel page = (MinimalWidgetPanel) ((TaskWrapper2) target).target;
                final ListDispatcher callback = new ListDispatcher(3, this, list);
                // A null or empty list skips the label load, and the callback gets an empty list
                // directly.
                if (list != null && !list.isEmpty()) {
                    final ArrayList entries = DropdownLayout.toEntries(list);
                    page.settingsSource.loadBatch(entries, new TaskAdapter(list, callback, false, 5));
                } else {
                    callback.onList(Collections.emptyList());
                }
                return;
            }
            case 18:
                EventBus.post(new BackgroundTask4(0, this, list));
                return;
            default: {
                final ArrayList<LauncherAppItem> list1 = new ArrayList<>();
                for (LauncherAppItem label : ((List<LauncherAppItem>) list)) {
                    // Each app's frequency is bumped before the listeners are checked against the
                    // new count.
                    ++label.freq;
                    list1.add(label);
                    final SuggestionFeature tracker = AppContainer.instance.get(SuggestionFeature.class);
                    final int count = label.freq;
                    final WeakHashMap b = tracker.listeners;
                    AppLogger.log("appFreqListenerWeakMap.size: " + b.size());
                    for (Object o : b.keySet()) {
                        final FrequencyListener p = (FrequencyListener) o;
                        // Only listeners whose threshold the new count exceeds are rescheduled.
                        if (p.threshold < count) {
                            final long delay = p.delay;
                            if (p.startTime == null) {
                                p.startTime = System.currentTimeMillis();
                                EventBus.postDelayed(p, delay);
                            } else {
                                EventBus.cancel(p);
                                final long currentTimeMillis = System.currentTimeMillis();
                                final Long start = p.startTime;
                                // A later hit reposts at half the remaining time, or at once if
                                // that is under 10 s. For example, with a delay of 60000 started
                                // 20000 ms ago, (60000 - 20000) / 2 = 20000, so it fires in 20 s;
                                // started 45000 ms ago, it gives 7500 and fires now.
                                long remaining = (delay - (currentTimeMillis - ((start == null) ? 0L : start))) / 2L;
                                if (remaining < 10000L) {
                                    EventBus.post(p);
                                } else {
                                    EventBus.postDelayed(p, remaining);
                                }
                            }
                        }
                    }
                }
                final CategoryPanel holder = (CategoryPanel) target;
                ((AppListView) holder.view).update(list1, null);
                return;
            }
        }
    }

    @Override
    public void onResult(Object o) {
        switch (type) {
            case 4:
                // Opens the item in the activity the target delegate holds (as TaggedWrapper's
                // kind 5 does).
                MetadataBase.launchAppWithAuth((WindowHost) ((LauncherActionDelegate) target).host, null, (AppInfo) o);
                break;
            case 5:
                ((Consumer) target).accept(((LauncherAppItem) ((AppInfo) o)).getKey());
                break;
            case 16:
                ((Refreshable) target).refresh();
                break;
            case 17:
                final IconPack2 iconPack = (IconPack2) o;
                // A null pack is ignored. A pack with an empty name is still applied, but no async
                // cleanup of stored resources runs.
                if (iconPack != null) {
                    final String name = iconPack.name;
                    if (!TextUtils.isEmpty(name)) {
                        final IconPackResourceDao dao = (IconPackResourceDao) ServiceLocator2.get(IconPackResourceDao.class, true);
                        IconPackCleanup runnable = new IconPackCleanup(dao, name, 0);
                        BaseModel.runAsync(runnable);
                    }
                    ((IconPackLoader) target).apply(iconPack, null);
                }
                break;
            default:
                break;
        }
    }

    // Kind 28 (AppListFragment's listener, target the search panel's controller): the list
    // highlighted a letter's first app or cleared its highlight; the panel's slider fading follows
    // its state again.
    @Override
    public void scrollToItem(String key) {
        ((SearchPanelController) target).updateAutoFade();
    }

    public void onAnimateShow() {
        ((SearchPanelController) target).updateAutoFade();
    }

    @Override
    public Rect getPadding() {
        switch (type) {
            case 8:
                return ((GridPanel) target).getPaddings();
            case 26:
                return ((LockedAppsAddFragment) target).contentPadding;
            default:
                // Every kind except 8 and 26 treats the target as a PagePanel.
                return ((PagePanel) target).padding;
        }
    }

    @Override
    public boolean onDragAccepted(View view, int x, int y) {
        // Only bubble views are forwarded to the host; the return value is always false.
        if (view instanceof BubbleView) {
            BubbleView bubble = (BubbleView) view;
            ((BubbleHost) ((ListDispatcher) target).target).onBubbleDropped(bubble);
        }
        return false;
    }

    public void onLoadFailed(String message) {
        ((LoadingRequest) target).overlay.hide();
    }

    @Override
    public void onFailure(ApiCall call, Throwable e) {
        ((ContextHolder) target).resumeWith(new FailureHolder(e));
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        ((ContextHolder) target).resumeWith(response);
    }

    public void scrollBy(float dx, float dy) {
        DragController b = (DragController) target;
        boolean i = b.isDragging();
        // When not dragging, only a zero move reaches moveBy. While dragging, each nonzero delta
        // is also added to the stored offset.
        if (!i && (dx != 0.0f || dy != 0.0f))
            return;
        if (i) {
            PointF offset = b.offset;
            if (dx != 0.0f || dy != 0.0f) {
                offset.x += dx;
                offset.y += dy;
            }
        }
        b.moveBy(dx, dy);
    }

    public void flush() {
        final LocalNotificationService service = ((NotificationServiceHolder) target).notificationService;
        final PostQueue c = service.queue;
        final ArrayList<PlaceholderPost> posts;
        // Under the pending lock, the queue is marked ready and its posts are taken out in order;
        // they are posted after the lock is released.
        synchronized (c.pending) {
            c.ready = true;
            posts = new ArrayList<>(c.pending);
            c.pending.clear();
        }
        for (PlaceholderPost post : posts) {
            c.post(post);
        }
    }
}
