/*
 * A single class serves many small roles, and the kind value fixed at construction decides which
 * one: it sets what the public fields primary and secondary hold and which interface methods make
 * sense. Kind 4 keeps a grouped linked map: putIntoGroup adds values under a key, pollFromGroup
 * moves that key's group to the front and pops a value, and evictOne drains from the back. Kind 20
 * wraps a cache in a read/write lock, kind 10 answers grid layout queries from an overlay view,
 * and kind 1 forwards lifecycle events to a FragmentLog's effect listener. Other kinds handle list
 * results, picks and confirmations, and the static helpers open the theme color, backdrop and
 * Metro theme dialogs.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * Each method casts primary and secondary to the types its kind stores, so calling a method meant
 * for another kind fails with a ClassCastException at the first cast. The four-argument
 * constructor stores its two objects in the opposite fields from the three-argument one.
 */
public final class TaskDispatcher2
        implements ListCallback, Consumer3, InstanceProvider, Terminable, GridLayoutInterface, ObjectPredicate,
        SelectionListener, CacheStrategy, IndexListener, ServiceHost, OnValueChangedListener,
        ConfirmAction, CancelHandle {
    /**
     * Role-specific object: for example the head sentinel GroupEntry for kind 4, the BoundedCache
     * for kind 20, the listener list for kind 1 and the DropOverlayView for kind 10. Being public,
     * it can also be set after construction, as kind 2 needs.
     */
    public Object primary;
    /**
     * Picks the branch in the constructor, accept, accept3, onResult and toString. Methods outside
     * those switches assume their own kind without checking it.
     */
    public final int kind;
    /**
     * Second role-specific object, such as the key-to-entry HashMap for kind 4, the lock for kind
     * 20, the padding Rect for kind 10 or the FragmentLog for kind 1.
     */
    public Object secondary;

    /**
     * Kind 2: runs the job in secondary (a SwipeDragCallback whose getState computes the result,
     * such as an icon) on a background thread, then hands the result to the callback in primary
     * (its setState) on the main thread, through HoloGridController's runner (kind 25, the same
     * job under another form). The callback decides whether the result is still wanted.
     */
    public final void start() {
        HoloGridController runner = new HoloGridController(25, false);
        // The job from secondary becomes the runner's holder and the callback from primary becomes
        // its data, so the roles cross over between the two objects.
        runner.holder = this.secondary;
        runner.data = this.primary;
        runner.start();
    }

    /** The same as start, under the names some callers use. */
    public final void execute() {
        start();
    }

    public final void dispatch() {
        start();
    }

    /**
     * Fills the fields for the kinds that need fresh containers. Kind 2 leaves both null, and
     * start hands the runner whatever the public fields hold when it is called.
     */
    public TaskDispatcher2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                return;
            case 4:
                // Head of the grouped linked list and the key -> entry index
                this.primary = new GroupEntry(null);
                this.secondary = new HashMap<>();
                return;
            case 20:
                // The cache is touched only under the lock in secondary: reads share the read
                // lock, while writes and removals take the write lock.
                this.primary = new BoundedCache(64);
                this.secondary = new ReentrantReadWriteLock();
                return;
            default:
                // Any other kind starts with two empty ArrayLists in place of role objects.
                this.primary = new ArrayList<>();
                this.secondary = new ArrayList<>();
                return;
        }
    }

    /**
     * When the custom color plan is off, this shows a paywall and returns without ever calling the
     * listener. Otherwise it opens a color grid in a dialog, and the chosen color reaches the
     * listener through a kind 28 dispatcher, whose onItemRemoved passes the value on and then
     * dismisses the dialog.
     */
    public static void showThemeColorDialog(Activity host, int initial, IntConsumer listener) {
        boolean allowed = LauncherUtils3.resolveDebugPlan(host, "theme_custom_color").isEnabled();
        if (!allowed) {
            ProFeature feature = ProFeature.THEME_CUSTOM_COLOR;
            RewardRequest rewardRequest = RewardRequest.fromActivity(host);
            PaywallDialogBuilder b = new PaywallDialogBuilder(host);
            b.featuresText = host.getString(R.string.theme_color_custom_paywall_title);
            b.ctaLabel = host.getString(R.string.theme_color_custom_paywall_message);
            // The paywall's header view is an AnimatedIconView of kind 2 built on the host.
            b.dialogView = new AnimatedIconView((Context) host, 2);
            CharSequence upgrade = AppUtils3.getUpgradeLabel(host, host.getString(R.string.setting_upgrade2));
            // The upgrade button opens an ActivityTask of kind 2 for the host. Its label comes
            // from AppUtils3.getUpgradeLabel, with the upgrade string as input.
            b.setPrimaryAction(upgrade, null, new ActivityTask(host, 2));
            b.setSecondaryAction("", null, null);
            b.cancelLabel = host.getString(R.string.common_cancel);
            b.neutralAction = null;
            PaywallModel paywall = b.build();
            // The paywall is shown for the THEME_CUSTOM_COLOR feature, with a reward request built
            // from the same activity.
            ColorUtils.createPaywallDialog(feature, rewardRequest, paywall);
            return;
        }
        CommonDialog dialog = new CommonDialog(host);
        dialog.setImeAvoidEnabled(true);
        ColorGridView grid = new ColorGridView(host, initial);
        // Kind 28 stores the listener in primary and the dialog in secondary, which is the order
        // onItemRemoved casts them in.
        grid.setListener(new TaskDispatcher2(28, listener, dialog));
        dialog.setCustomView(grid);
        // The dialog is placed in the root view of the host window's decor view, so the host must
        // already have a window.
        dialog.showIn((ViewGroup) host.getWindow().getDecorView().getRootView(), false);
    }

    /**
     * Only the solid backdrop is open to everyone. Any other normalized id needs the tile backdrop
     * plan, and when that is off, missing or failing, the method returns false and changes
     * nothing. On success it writes the setting, announces that single key, runs the optional
     * callback and returns true.
     */
    public static boolean applyMetroBackdrop(
            Context context,
            String backdropId,
            ActionRunnable3 selectedPreviousChecked
    ) {
        MetroSettings pref = ((ServiceRegistry) AppContainer.instance)
                .getService(MetroSettings.class);
        String normalized = MetroSettings.normalizeBackdrop(backdropId);
        // The check uses the normalized id, so any input that normalizes to solid skips the plan
        // lookup, even with a null context.
        if (!"solid".equals(normalized)) {
            boolean proUnlocked;
            if (context == null) {
                proUnlocked = false;
            } else {
                // A RuntimeException from the plan lookup counts as locked rather than reaching
                // the caller.
                try {
                    proUnlocked = LauncherUtils3.resolveDebugPlan(
                            context.getApplicationContext(), "metro_tile_backdrop").isEnabled();
                } catch (RuntimeException ignored) {
                    proUnlocked = false;
                }
            }
            if (!proUnlocked) {
                return false;
            }
        }
        pref.tileBackdrop.setValue(normalized);
        // Only the tile backdrop key is reported as changed, so listeners watching other keys are
        // not told.
        SettingsStore.notifyChanged(context, Collections.singleton(pref.tileBackdrop.key));
        // The callback runs after the new value has been written and announced, and never when the
        // backdrop was refused.
        if (selectedPreviousChecked != null) {
            selectedPreviousChecked.run();
        }
        return true;
    }

    /**
     * Shows a single-choice list of the four Metro themes with the current theme pre-selected. A
     * tap is handled by a DialogClickListener2 of kind 3 that holds the caller's listener and the
     * theme code array.
     */
    public static void showMetroThemePicker(
            Context context,
            java.util.function.Consumer<String> listener
    ) {
        MetroSettings configStore = ((ServiceRegistry) AppContainer.instance)
                .getService(MetroSettings.class);
        // The codes line up by index with the label array below, so the two must keep the same
        // order and length.
        String[] themeCodes = new String[]{"dark", "light", "cream", "follow"};
        String[] options = new String[]{
                context.getString(R.string.metro_theme_dark),
                context.getString(R.string.metro_theme_light),
                context.getString(R.string.metro_theme_cream),
                context.getString(R.string.metro_theme_follow)};
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(context, 0);
        builder.setTitle(R.string.metro_theme);
        // Finds the index of the normalized stored theme among the codes. A theme not in the list
        // makes indexOf return -1.
        int selected = Arrays.asList(themeCodes)
                .indexOf(MetroSettings.normalizeTheme((String) configStore.theme.getValue()));
        builder.setItems(options, selected, new DialogClickListener2(3, listener, themeCodes));
        builder.show();
    }

    /**
     * Kind 4 lookup that also marks the group as most recently used. A missing key gets a new,
     * empty group, which is linked at the front and yields null. A found group moves to just after
     * the head and gives up its last-added value. For example, if group A holds [x, y], this
     * returns y, leaves [x], and A becomes head.next.
     */
    public Object pollFromGroup(CompletionListener2 group) {
        HashMap groups = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) groups.get(group);
        if (entry == null) {
            entry = new GroupEntry(group);
            groups.put(group, entry);
        } else {
            // The map keeps the key it already stored, so onFinished goes to the caller's key
            // instance, which is not kept.
            group.onFinished();
        }

        // Unlink the entry
        GroupEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;

        // Insert entry to the head
        entry.prev = (GroupEntry) this.primary;
        // The new next is read from the head before any pointer changes. Setting head.next first
        // would lose the old first entry.
        entry.next = entry.prev.next;
        entry.next.prev = entry;
        entry.prev.next = entry;

        ArrayList vals = entry.values;
        int size = vals != null ? vals.size() : 0;
        if (size > 0) {
            // Values are taken from the end, so inside one group the last value put in is the
            // first one returned.
            return entry.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Creates the provider once through the ContextFactory in primary and caches it in secondary.
     * Creation only ever runs on the main thread. Other threads post this same lookup to the main
     * handler and block until it finishes.
     */
    public Object lazyLoadProvider(final Context context) {
        if (this.secondary == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    // On interruption or a failed task the error is reported and null is returned.
                    // Secondary stays null in that case, so a later call tries again.
                    return ThreadUtils.mainHandler.submit(new ProviderLoadTask(4, this, context)).get();
                } catch (InterruptedException | ExecutionException e) {
                    ErrorReporter3.report(e);
                }
                return null;
            }
            // The factory receives the application context, not the given context.
            this.secondary = ((ContextFactory) this.primary).create(context.getApplicationContext());
        }
        return this.secondary;
    }

    @Override
    public int getColumnRemainder() {
        return 0;
    }

    /**
     * The read lock lets many readers in at once but blocks while a write or removal holds the
     * write lock.
     */
    public Object readCachedValue(String key) {
        ReentrantReadWriteLock lock = (ReentrantReadWriteLock) this.secondary;

        // The lock is taken before the try block, so the finally clause only unlocks a lock this
        // call holds.
        lock.readLock().lock();
        try {
            BoundedCache cache = (BoundedCache) this.primary;
            return cache.get(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public boolean isPartialRowEnabled() {
        return false;
    }

    @Override
    public int getPartialRowAlign() {
        return 0;
    }

    /**
     * Launches one image pick at a time for the activity in primary. It returns early when there
     * is no picker state or a pick is already pending. It stores the callback, crop values and
     * target aspect ratio, then tries the photo picker, falls back to the document picker and, if
     * both fail, clears the pending state.
     */
    public void openImagePicker(
            int targetWidth, int targetHeight, float[] previousCrop, BiConsumer callback
    ) {
        PhotoPickerHelper state = MetroModeHandler.getMetroState((SlotStore2) this.primary);
        if (state == null || state.awaitingResult) {
            return;
        }
        state.onImagePicked = callback;
        // A crop array with fewer than three values is replaced by {0.5, 0.5, 1.0}. A null array
        // throws here, before any state changes.
        state.cropValues = previousCrop.length < 3 ? new float[]{0.5F, 0.5F, 1.0F} : previousCrop;
        // Width divided by height. For example, 1080 by 1920 gives 0.5625, and a height of zero or
        // less gives 1.0, so the division never runs with a zero divisor.
        state.cropScale = targetHeight > 0
                ? (float) targetWidth / targetHeight : 1.0F;
        // The flag is set before launching, so a second call arriving while a picker is open
        // returns early at the guard.
        state.awaitingResult = true;
        ProviderHolder3 input = new ProviderHolder3();
        // The request input asks the photo picker for images only, leaving out video.
        input.provider = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;

        try {
            state.pickImageLauncher.launch(input);
        } catch (ActivityNotFoundException | IllegalStateException ignored) {
            // Fall back to the system document picker
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");

            try {
                state.captureLauncher.launch(intent);
            } catch (ActivityNotFoundException | IllegalStateException ignored1) {
                // Both launches failed. Clearing the flag and the callback lets a later call start
                // over, and the stored callback is never called for this attempt.
                state.awaitingResult = false;
                state.onImagePicked = null;
            }
        }
    }

    /**
     * The overlay height, but never less than 1, even before layout when the height is still 0.
     */
    @Override
    public int getRowCellSize() {
        DropOverlayView overlay = (DropOverlayView) this.primary;
        return Math.max(1, overlay.getHeight());
    }

    /**
     * Works in three passes: build a view for each model, skipping those the factory returns as
     * null; hand every view to afterReplace; then add each view to the dock grid and invalidate it
     * once. afterReplace therefore sees each view before it has a parent. A null or empty model
     * list still invalidates the grid.
     */
    public void bindShortcutItems(DockGridLayout dockGrid, List<LauncherItemEntity> models, Consumer<Deletable> afterReplace) {
        LauncherItemFactory factory = (LauncherItemFactory) this.secondary;
        ArrayList<Deletable> views = new ArrayList<>();

        if (models != null && !models.isEmpty()) {
            Iterator<LauncherItemEntity> iterator = models.iterator();
            while (iterator.hasNext()) {
                LauncherItemEntity meta = iterator.next();
                Deletable view = factory.createItem(meta);
                if (view != null) {
                    views.add(view);
                }
            }
        }

        if (afterReplace != null) {
            Iterator<Deletable> iterator2;
            // The callback runs in the loop's update step, so each built view is passed to it
            // exactly once, in list order.
            for (iterator2 = views.iterator(); iterator2.hasNext(); afterReplace.accept(iterator2.next())) {
                ;
            }
        }

        // This call throws a NullPointerException for a null grid before any view is added.
        dockGrid.getClass();
        for (Deletable view : views) {
            if (view == null) {
                continue;
            }

            if (dockGrid.pageSpec == null) {
                // Clamp the stored cell position into the current grid
                int col = dockGrid.getGridCol();
                int row = dockGrid.getGridRow();
                LauncherItemEntity meta = view.getMetaData();
                // Splits the flat index into column and row and then clamps both into the grid.
                // With 4 columns, 5 rows and index 22, the cell is (2, 5), the row is clamped to
                // 4, and the index becomes 2 + 4 * 4 = 18.
                Point cell = new Point(meta.metaIndex % dockGrid.getGridCol(), meta.metaIndex / dockGrid.getGridCol());
                if (col <= cell.x) {
                    cell.x = col - 1;
                }
                if (row <= cell.y) {
                    cell.y = row - 1;
                }
                // The stored index is rebuilt from the clamped cell. The container data is saved
                // for each view that goes through this branch, whether or not it was clamped.
                meta.metaIndex = cell.x + cell.y * col;
                // The layout params below place the view by cellH/cellV.
                meta.cellH = cell.x;
                meta.cellV = cell.y;
                ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true))
                        .saveMeta(dockGrid.containerData, null);
            }

            // The layout params are built from the metadata after any clamping, so the view is
            // placed at the corrected cell.
            GridLayoutParams layoutParams = AnalyticsLogger.createLayoutParams(view.getMetaData(), dockGrid, null);
            dockGrid.addView(view.getView(), layoutParams);
        }

        dockGrid.invalidateGrid();
    }

    /**
     * Adds a value to the group for this key. A new group is linked at the tail, which is the end
     * evictOne reaches first. Adding to an existing group does not move it, because only
     * pollFromGroup marks a group as recent. As in pollFromGroup, when the key is already stored,
     * onFinished is called on the caller's key instance.
     */
    public void putIntoGroup(CompletionListener2 group, Object value) {
        HashMap groups = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) groups.get(group);

        if (entry == null) {
            entry = new GroupEntry(group);
            entry.prev = entry;
            GroupEntry head = (GroupEntry) this.primary;
            // Insert entry at the tail
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            // Runs after entry.prev has become the old tail, so it is that old tail whose next now
            // points at the new entry.
            entry.prev.next = entry;
            groups.put(group, entry);
        } else {
            group.onFinished();
        }

        // The value list is created on the first put, which is why the readers also treat a null
        // list as size 0.
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }

        entry.values.add(value);
    }

    /**
     * Takes the value before the key, the reverse of the usual put order. The write lock excludes
     * readers and other writers while the cache changes.
     */
    public void writeCachedValue(Object value, String key) {
        ReentrantReadWriteLock lock = (ReentrantReadWriteLock) this.secondary;
        lock.writeLock().lock();
        try {
            BoundedCache cache = (BoundedCache) this.primary;
            cache.put(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Takes the same exclusive write lock as writeCachedValue.
     */
    public void removeCachedValue(String key) {
        ReentrantReadWriteLock lock = (ReentrantReadWriteLock) this.secondary;
        lock.writeLock().lock();
        try {
            BoundedCache cache = (BoundedCache) this.primary;
            cache.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getRowOffset() {
        return 0;
    }

    /**
     * Evicts from the least recently polled end. It walks backwards from head.prev and returns the
     * last value of the first group that yields one. Each group it passes that yields nothing is
     * unlinked, dropped from the map and told onFinished. It returns null on reaching the head.
     * For example, with head, A[x], B[], it drops B and then returns x from A.
     */
    public Object evictOne() {
        GroupEntry head = (GroupEntry) this.primary;
        // Walk from the tail, dropping groups that have no values left
        GroupEntry entry = head.prev;
        while (true) {
            // Reaching the sentinel means every group has been checked.
            boolean atHead = entry.equals(head);
            Object key = entry.key;
            Object o = null;
            if (atHead) {
                return null;
            }

            ArrayList vals = entry.values;
            int size = vals != null ? vals.size() : 0;
            if (size > 0) {
                o = entry.values.remove(size - 1);
            }

            if (o != null) {
                return o;
            }

            GroupEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;

            ((HashMap) this.secondary).remove(key);
            ((CompletionListener2) key).onFinished();
            // Unlinking rewired only the neighbours, so entry.prev still points at the predecessor
            // and the walk carries on toward the front.
            entry = entry.prev;
        }
    }

    /**
     * The overlay width, never less than 1 for the same reason as getRowCellSize.
     */
    @Override
    public int getColumnCellSize() {
        DropOverlayView overlay = (DropOverlayView) this.primary;
        return Math.max(1, overlay.getWidth());
    }

    /**
     * Creates the METRO_PRO rewarded-dialog holder on the first call and reuses it after that. The
     * dialog gets a reward request for the activity in primary with a LaunchTask of kind 1
     * attached, and its result goes to a GridWrapper of kind 24 that holds this object and the
     * given runnable.
     */
    public void refreshMetroTheme(Runnable runnable) {
        if (this.secondary == null) {
            ProFeature feature = ProFeature.METRO_PRO;
            this.secondary = new TaggedHolder3(feature);
        }

        ((TaggedHolder3) this.secondary)
                .showRewardedDialog(RewardRequest.fromActivity((SlotStore2) this.primary).withRunnable(new LaunchTask(1)),
                        new GridWrapper(24, this, runnable));
    }

    public void dispatchTask() {
        // The job's maxDragScroll value selects the executor, from 0 to 3.
        int mode = ((SwipeDragCallback) this.secondary).maxDragScroll;

        RunnableTask3 task = new RunnableTask3(29, this);

        if (mode == 0) {
            ThreadUtils.runInBackground(task);
        } else if (mode == 1) {
            ThreadUtils.executeParallel(task);
        } else if (mode == 2) {
            ThreadUtils.executeSerial(task);
        } else if (mode == 3) {
            // Any other value is matched by no branch, so the task is never run.
            ThreadUtils.runOnMain(task);
        }
    }

    /**
     * Turns the picked row into an effect index and reports the effect setting as changed. The
     * labels array is used only for its length. With 8 labels, row 3 gives 3 and row 7, the last,
     * gives -1. With 4 labels, row 3 is the last row and also gives -1.
     */
    @Override
    public void onValueChanged(int pos) {
        HoloSettingsPage page = (HoloSettingsPage) this.secondary;
        String[] base = (String[]) this.primary;
        int len = base.length;
        int res = -1;

        // Rows 0..5 map to their index; the last row and any other row map to -1
        if (pos != len - 1) {
            if (pos == 0) {
                res = 0;
            } else if (pos == 1) {
                res = 1;
            } else {
                res = 2;
                if (pos != 2) {
                    res = 3;
                    if (pos != 3) {
                        res = 4;
                        if (pos != 4) {
                            res = 5;
                            if (pos != 5) {
                                res = -1;
                            }
                        }
                    }
                }
            }
        }

        // The page reads effectIndex when it handles the change, so it is set before
        // onSettingChanged is called.
        page.effectIndex = res;
        page.onSettingChanged(page.prefs.effect.key);
    }

    /**
     * Confirms a shortcut action. The package comes from the ShortcutInfo in primary, while the
     * profile and shortcut id come from the metadata in the holder's first slot. The context, the
     * hidden-app store and these three values go to runIfNotHiddenForUser together with a
     * TaskRunnable8 of kind 0 over this object.
     */
    @Override
    public void onConfirm() {
        MultiTypeHolder2 info = (MultiTypeHolder2) this.secondary;

        ComponentContext ctx = ((ContextGate) info.third).context;
        AbstractHiddenAppStore store = (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
        LauncherItemEntity meta = (LauncherItemEntity) info.first;

        ShortcutInfo info2 = (ShortcutInfo) this.primary;
        String packageName = info2.getPackage();
        AppUtils5.runIfNotHiddenForUser(
                ctx, store, meta.profileId, packageName, meta.shortcutId, new TaskRunnable8(0, this));
    }

    @Override
    public void onCountChanged(int oldCount) {
    }

    /**
     * Clears the layout's helper only when it is still this dialog, so a helper set later by
     * another dialog stays in place.
     */
    @Override
    public void end() {
        DockSearchLayout layout = (DockSearchLayout) this.secondary;
        if (layout.extraHelper == (DialogView) this.primary) {
            layout.extraHelper = null;
        }
    }

    /**
     * Kind 14 shares an app, kind 6 loads a label for a launcher item, and every other kind drops
     * a resolved icon request.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 14 -> {
                String label = (String) obj;
                AppActionTask action = (AppActionTask) this.secondary;
                ActionHost host = action.host;
                ComponentName primary = (ComponentName) this.primary;
                // The text is the share label, " - " and the app label on one line, then a store
                // page address that ends in the package from primary.
                String message = ((Context) host.componentContext).getString(R.string.share_app) + " - " + label
                        + "\nhttps://play.google.com/store/apps/details?id=" + primary.getPackageName();
                Context ctx = (Context) host.componentContext;
                String text2 = ctx.getString(R.string.share_app);

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                // The chooser uses the same share string as its title that starts the message.
                Intent chooser = Intent.createChooser(sendIntent, text2);
                ctx.startActivity(chooser);
            }
            case 6 -> {
                LauncherItemEntity meta = (LauncherItemEntity) obj;

                // An empty holder built with 0 goes to the ResourceHolder of kind 28, together
                // with this object and the item.
                ValueHolder4 labelHolder = new ValueHolder4(0);

                AppLabelRepository store = (AppLabelRepository) ServiceLocator2.get(
                        AppLabelRepository.class, true);
                store.loadAt(15,
                        new ResourceHolder(this, meta, labelHolder, 28));
            }
            default -> {
                PendingRequest request = (PendingRequest) obj;
                // Removes the entry for the key in primary paired with the request held in
                // secondary, not the request passed in.
                IconCache2.resolvedRequests.remove((String) this.primary, (PendingRequest) this.secondary);
            }
        }
    }

    /**
     * Forwards the event to the effect controller's listener with true, whatever the argument is,
     * and skips that step when no effect controller is set. After that it looks only at the first
     * element of the list in primary. With the list still empty, as the FragmentLog constructor
     * leaves it, only the forwarding happens.
     */
    public void onShown(boolean animated) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onShown(true);
        }
        // Registered entries are not expected here: a null entry throws, any other is reported
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (animated) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Each call builds a new ContextualHolder and calls get on the provider in secondary again, so
     * nothing is cached between calls.
     */
    @Override
    public Object get() {
        Context ctx = ((ContextSource) this.primary).context;

        Object source = ((InstanceProvider) this.secondary).get();
        return new ContextualHolder(ctx, (DependencyBundle) source);
    }

    /**
     * Together with getGridRow, this reports a grid of one cell. Cell sizes come from the overlay,
     * and every offset, remainder and center reports 0.
     */
    @Override
    public int getGridCol() {
        return 1;
    }

    @Override
    public int getGridExtendType() {
        return 0;
    }

    @Override
    public int getGridRow() {
        return 1;
    }

    /**
     * Returns the same Rect instance on every call, so changes made by a caller are seen by all
     * later callers.
     */
    @Override
    public android.graphics.Rect getPaddings() {
        return (Rect) this.secondary;
    }

    @Override
    public int getColumnAlignOffset(int pos) {
        return 0;
    }

    /**
     * Same steps as onShown, forwarding onHidden.
     */
    public void onHidden(boolean finishing) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onHidden(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (finishing) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    @Override
    public int getRowCenter(int pos, float offset) {
        return 0;
    }

    /**
     * Same steps as onShown, forwarding onResume.
     */
    public void onResume(boolean firstResume) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onResume(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (firstResume) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onPause.
     */
    public void onPause(boolean paused) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onPause(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (paused) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onStart.
     */
    public void onStart(boolean started) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onStart(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (started) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onStop.
     */
    public void onStop(boolean stopped) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onStop(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (stopped) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onDestroy.
     */
    public void onDestroy(boolean destroying) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onDestroy(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (destroying) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onRefresh.
     */
    public void onRefresh(boolean refreshing) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onRefresh(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (refreshing) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onConfigChanged.
     */
    public void onConfigChanged(boolean changing) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onConfigChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (changing) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    @Override
    public int getColumnOffset() {
        return 0;
    }

    /**
     * Same steps as onShown, forwarding onDetach.
     */
    public void onDetach(boolean redacted) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onDetach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (redacted) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    @Override
    public void onItemAdded(int index) {
        // ColorGridView (kind 28) reports only the picked value, through onItemRemoved.
    }

    /**
     * The listener gets the picked value while the dialog is still showing, and the dialog is
     * dismissed only after the listener returns.
     */
    @Override
    public void onItemRemoved(int index) {
        IntConsumer cb = (IntConsumer) this.primary;
        cb.accept(index);
        CommonDialog visualHelper = (CommonDialog) this.secondary;
        visualHelper.dismiss();
    }

    /**
     * Kind 4 lists the groups from most to least recently polled with their value counts, for
     * example "GroupedLinkedMap( {A:2}, {B:0} )". The last ", " is cut off, and an empty map
     * prints "GroupedLinkedMap(  )".
     */
    @Override
    public java.lang.String toString() {
        switch (this.kind) {
            case 3:
                GridSlot src = (GridSlot) this.primary;
                GridSlot dst =
                        (GridSlot) this.secondary;
                return "Move{" + src + " -> " + dst + "}";
            case 4:
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                GroupEntry head = (GroupEntry) this.primary;
                boolean hasEntry = false;
                for (GroupEntry entry = head.next; !entry.equals(head); entry = entry.next) {
                    builder.append('{').append(entry.key).append(':').append(entry.values != null ? entry.values.size() : 0).append("}, ");
                    hasEntry = true;
                }
                if (hasEntry) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                builder.append(" )");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Same steps as onShown, forwarding onAttach.
     */
    public void onAttach(boolean attached) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onAttach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (attached) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    @Override
    public int getColumnCenter(int pos, float offset, int p3) {
        return 0;
    }

    /**
     * Same steps as onShown, forwarding onSearch.
     */
    public void onSearch(boolean active) {
        FragmentLog holder = (FragmentLog) this.secondary;
        if (holder.effectController != null) {
            holder.effectController.getDispatcher().listener.onSearch(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (active) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Each kind handles a result list its own way. Kinds 5, 8, 18 and 19 act on lists that may be
     * null or empty, while 12, 17 and the default treat the list as present.
     */
    @Override
    public void onResult(List results) {
        switch (this.kind) {
            case 5 -> {
                if (results == null || results.isEmpty()) {
                    return;
                }
                // Only the first result is used, and its id selects the container to load for a
                // GridWrapper of kind 2.
                LauncherItemEntity chosen = (LauncherItemEntity) results.get(0);
                ((HomeMetadataRepository) this.primary).loadByContainer(
                        chosen.id, new GridWrapper(2, this, chosen));
            }
            case 8 -> {
                if (results == null || results.isEmpty()) {
                    // With no result, the settings page gets a DeferredTask of kind 29 on the main
                    // thread, and no container is loaded.
                    StateHolder5 entry = (StateHolder5) this.secondary;
                    HoloSettingsPage job = (HoloSettingsPage) entry.state;
                    ThreadUtils.runOnMain(new DeferredTask(29, job, null));
                    return;
                }
                LauncherItemEntity n = (LauncherItemEntity) results.get(0);
                HomeMetadataRepository store = (HomeMetadataRepository) this.primary;
                store.loadByContainer(n.id, new DispatchingHandler(19, this));
            }
            case 12 -> {
                StoreResult storeTask =
                        (StoreResult) ((DispatchingHandler) this.secondary).target;
                MinimalWidgetPanel panel = (MinimalWidgetPanel) storeTask.owner;
                int index = storeTask.index;
                List<LauncherItemEntity> oldList = (List<LauncherItemEntity>) this.primary;
                boolean preserveOld = storeTask.flag;

                // When the most-used setting is off, the panel is updated right away with an empty
                // second list and no usage query runs.
                boolean pro = (Boolean) panel.sizeConfig.mostUsedApps.getValue();
                if (!pro) {
                    List<LauncherItemEntity> empty = Collections.emptyList();
                    ThreadUtils.runOnMain(new DispatchTask4(panel, index, results, empty, preserveOld, 1));
                } else {
                    // The exclusion set is the configured excluded apps plus the labels collected
                    // from the old list. The query then covers the 30 days up to now.
                    Set<String> onDevicePkgs = new HashSet<>(panel.sizeConfig.getExcludedApps());
                    List<String> oldLabels = MinimalWidgetPanel.collectLabels(oldList);
                    onDevicePkgs.addAll(oldLabels);
                    LauncherDatabase.getInstance(true);
                    BackgroundWorker query = LauncherDatabase.getRepository(BackgroundWorker.class);
                    StoreResult task = new StoreResult(panel, results, preserveOld, index);
                    long now = System.currentTimeMillis();
                    // Look back 30 days
                    QueryRunnable call = new QueryRunnable(query, now - 2592000000L, now,
                            onDevicePkgs, 5, task);
                    AsyncDataStore.runOnMainThread(call);
                }
            }
            case 17 -> {
                // Compares the two sets in both directions. diff holds packages in the old set but
                // not in the results, and removed holds packages in the results but not in the old
                // set. With old {a, b} and results [b, c], c has its cache evicted and its
                // shortcut and pack rows dropped, and a's entry is written back.
                HashSet<String> newSet = new HashSet<>(results);
                Set<String> oldSet = (Set<String>) this.primary;
                HashSet<String> diff = new HashSet<>(oldSet);
                diff.removeAll(newSet);
                HashSet<String> removed = new HashSet<>(newSet);
                removed.removeAll(oldSet);
                IconPackState this2 = (IconPackState) this.secondary;
                ComponentContext host = (ComponentContext) this2.context;
                IconPackManager labels = ((ServiceRegistry) AppContainer.instance)
                        .getService(IconPackManager.class);
                String pkgName = labels.getAppliedIconPackPkg(false);
                for (String pkg : removed) {
                    labels.evictCache(pkg);
                    LauncherDatabase.getInstance(true);
                    ShortcutDao shortcutDao = LauncherDatabase.getRepository(ShortcutDao.class);
                    AsyncDataStore.runOnMainThread(new DispatchRunnable5(5, shortcutDao, pkg));
                    // When the package matched the applied pack, both applied values are cleared
                    // and the configured default pack is applied through the launcher model's
                    // settings.
                    if (TextUtils.equals(pkgName, pkg)) {
                        // The active icon pack went away: reset to the configured default
                        labels.appliedIconPackPkg.setValue("");
                        labels.appliedIconThemeName.setValue("");
                        IconPackManager settings =
                                (IconPackManager) ((BaseLauncherActivity) host).getLauncherModel().iconPackSettings;
                        Context context = (Context) host;
                        settings.apply(context.getString(R.string.config_applied_icon_pack_pkg));
                    }
                    // Drops the pack's icon_packs row (MultiTaskRunnable2 kind 6).
                    IconPackVersionStore packStore = this2.store;
                    AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(6, packStore, pkg));
                }
                ArrayList<IconPackEntity> updated = new ArrayList<>();
                for (String pkg : diff) {
                    // A package with no stored entry adds null to the list.
                    updated.add((IconPackEntity) this2.entries.get(pkg));
                }

                // This runs on the store's background task, so the rows are written here.
                ((IconPackDao) this2.store.store).insertAll(updated);
                IconPackManager entities = ((ServiceRegistry) AppContainer.instance)
                        .getService(IconPackManager.class);
                // Read again after the loop, so the value reflects any reset made above. Cleanup
                // runs only when some pack is still applied.
                String prevPack = entities.getAppliedIconPackPkg(false);
                if (!TextUtils.isEmpty(prevPack)) {
                    long lastTime = entities.getItemCount(prevPack);
                    ShortcutDao dao = (ShortcutDao) ServiceLocator2.get(ShortcutDao.class, true);
                    CleanupRunnable2 cleanupTask = new CleanupRunnable2(dao, prevPack, lastTime);
                    AsyncDataStore.runOnMainThread(cleanupTask);
                }
            }
            case 18 -> {
                LauncherDatabase db = (LauncherDatabase) this.primary;
                DialogBuilderHolder task = (DialogBuilderHolder) this.secondary;
                IconShapePickerFragment parent = (IconShapePickerFragment) task.target;
                int quality = task.quality;
                // A result for an older request, whose quality token no longer matches, is dropped
                // without any further loading.
                if (parent.isCurrentRequest(quality)) {
                    ArrayList<String> visibleApps = new ArrayList<>();
                    // Only non-null items with a non-empty package name are kept, in result order.
                    if (results != null && !results.isEmpty()) {
                        for (UsageResult item : (List<UsageResult>) results) {
                            if (item != null) {
                                String name = item.packageName;
                                if (!TextUtils.isEmpty(name)) {
                                    visibleApps.add(name);
                                }
                            }
                        }
                    }
                    // With no usable names, previews load from an empty list and no label lookup
                    // runs.
                    if (visibleApps.isEmpty()) {
                        IconShapePickerFragment.loadIconPreviews(
                                parent, quality, Collections.emptyList(), db);
                    } else {
                        AppLabelRepository labelRepo =
                                LauncherDatabase.getRepository(AppLabelRepository.class);
                        // The GridWrapper of kind 13 keeps this object and the names, so the label
                        // results can be matched to them.
                        labelRepo.loadBatch(
                                visibleApps, new GridWrapper(13, this, visibleApps));
                    }
                }
            }
            case 19 -> {
                LauncherDatabase db = (LauncherDatabase) this.primary;
                DialogBuilderHolder task = (DialogBuilderHolder) this.secondary;
                IconThemePage parent = (IconThemePage) task.target;
                int quality = task.quality;
                // Same steps as kind 18, for the usage panel fragment (DialogBuilderHolder's
                // non-15 kinds build this kind with it).
                if (parent.isCurrentLoad(quality)) {
                    ArrayList<String> visibleApps = new ArrayList<>();
                    if (results != null && !results.isEmpty()) {
                        for (UsageResult item : (List<UsageResult>) results) {
                            if (item != null) {
                                String name = item.packageName;
                                if (!TextUtils.isEmpty(name)) {
                                    visibleApps.add(name);
                                }
                            }
                        }
                    }
                    if (visibleApps.isEmpty()) {
                        IconThemePage.queryRecentIcons(
                                parent, quality, Collections.emptyList(), db);
                    } else {
                        AppLabelRepository labelRepo =
                                LauncherDatabase.getRepository(AppLabelRepository.class);
                        labelRepo.loadBatch(
                                visibleApps, new GridWrapper(14, this, visibleApps));
                    }
                }
            }
            case 21 -> {
                AppLabelRepository labelRepo = (AppLabelRepository) this.secondary;
                // The holder in primary can be null. The kind 22 branch builds this kind through
                // the four-argument constructor with null as that argument.
                labelRepo.refreshCategories(results, (DialogBuilderHolder) this.primary);
            }
            case 22 -> {
                // The receiver, when present, sees the raw results before any cloud refresh.
                ListCallback receiver = (ListCallback) this.primary;
                if (receiver != null) {
                    receiver.onResults(results);
                }
                boolean hasConsent = BackupUtils2.isCloudConsentGranted();

                if (hasConsent) {
                    // A stored failure flag, with false as the fallback, chooses between a full
                    // request and refreshing from these results.
                    boolean discoveryFailed = (Boolean) CacheStore.getInstance()
                            .getWithFallback(Boolean.FALSE, "cloud_category_last_failed");
                    AppLabelRepository repository = (AppLabelRepository) this.secondary;
                    if (discoveryFailed) {
                        boolean consentAfterAnswer = BackupUtils2.isCloudConsentGranted();
                        if (consentAfterAnswer) {
                            // The four-argument constructor puts the repository in secondary and
                            // null in primary, which is where kind 21 reads them.
                            TaskDispatcher2 wrapped = new TaskDispatcher2(repository, null, false, 21);
                            repository.requestAll(new GridWrapper(17, repository, wrapped));
                        }
                    } else {
                        // Without a stored failure, the current results are filtered and refreshed
                        // directly, with no holder.
                        List<UsageResult> filtered = AppLabelRepository.filterValid(repository, results);
                        repository.refreshCategories(filtered, null);
                    }
                }
            }
            default -> {
                ResultsCallback task =
                                ((ListCallback2) this.secondary).callback;
                List<LauncherItemEntity> existing = (List<LauncherItemEntity>) this.primary;
                // The existing items go in first and the new results after them, so the combined
                // list keeps the order of first insertion. What counts as a duplicate is decided
                // by ListMerger.mergeInto.
                LinkedHashMap<String, LauncherItemEntity> merged = new LinkedHashMap<>();
                ListMerger.mergeInto(merged, existing);
                ListMerger.mergeInto(merged, results);
                ArrayList<LauncherItemEntity> finalList = new ArrayList<>(merged.values());
                task.onResults(finalList);
            }
        }
    }

    /**
     * Same steps as onShown, forwarding onClear.
     */
    public void onClear(boolean z) {
        FragmentLog l = (FragmentLog) secondary;
        if (l.effectController != null) {
            l.effectController.getDispatcher().listener.onClear(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    /**
     * Same steps as onShown, forwarding onReset.
     */
    public void onReset(boolean oldValue) {
        FragmentLog exitManager = (FragmentLog) secondary;
        if (exitManager.effectController != null) {
            exitManager.effectController.getDispatcher().listener.onReset(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (oldValue) {
                    throw null;
                }
                throw null;
            }
            ErrorReporter5.report();
        }
    }

    public TaskDispatcher2(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The first object goes to secondary and the second to primary, the reverse of the
     * three-argument constructor.
     */
    public TaskDispatcher2(Object primary, Object secondary, boolean refresh, int kind) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * A null factory is logged but still stored. bindShortcutItems reads the factory from
     * secondary.
     */
    public TaskDispatcher2(BaseSpace productScreen, LauncherItemFactory factory) {
        this.kind = 15;
        this.primary = productScreen;
        this.secondary = factory;
        if (factory == null) {
            Logger5.logIssue("HostHelper init err.");
        }
    }

    /**
     * The listener list starts empty, and the given FragmentLog receives every forwarded lifecycle
     * event.
     */
    public TaskDispatcher2(FragmentLog eventDispatcher) {
        this.kind = 1;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = eventDispatcher;
    }

    /**
     * Leaves secondary null, as kinds that fill it lazily, such as refreshMetroTheme and
     * lazyLoadProvider, expect.
     */
    public TaskDispatcher2(int kind, Object object) {
        this.kind = kind;
        this.primary = object;
    }

    /**
     * The padding Rect starts with all four sides at 0 and is shared through getPaddings.
     */
    public TaskDispatcher2(DropOverlayView overlayView) {
        this.kind = 10;
        this.secondary = new Rect();
        this.primary = overlayView;
    }

    /**
     * Inspects the page held by the observed value. Other kinds only set the two flags and return
     * false. Kind 11 attaches the shared overlay to the page and returns true even when there is
     * no page.
     */
    @Override
    public boolean accept3(java.lang.Object obj) {
        switch (kind) {
            default -> {
                PageContent page5 = (PageContent) ((ObservableValue) obj).get();
                ValueHolder4 value1 = (ValueHolder4) primary;
                boolean hasBool = (Boolean) value1.value;
                // Sets the flag in primary once, the first time a page container has focus. After
                // that it stays true.
                boolean hasPageStarted = !hasBool && page5.getContainer().hasFocus();

                if (hasPageStarted) {
                    value1.value = true;
                }

                if (page5 instanceof LauncherFragment) {
                    ValueHolder4 value2 =
                            (ValueHolder4) secondary;
                    value2.value = true;
                }
                return false;
            }
            case 11 -> {
                PageContent page6 = (PageContent) ((ObservableValue) obj).get();
                BaseLauncherActivity activity = (BaseLauncherActivity) primary;
                ResourceHolder data = (ResourceHolder) secondary;
                if (page6 != null) {
                    // A single overlay is kept in a shared value and created on the first use, so
                    // later pages reuse the same view.
                    ObservableValue<OverlayView> current = OverlayView.shared;
                    OverlayView overlay = current.get();
                    if (overlay == null) {
                        overlay = new OverlayView(activity);
                        current.set(overlay);
                    }

                    overlay.activity = activity;
                    overlay.holder = data;
                    // A pending hide is cancelled, so the overlay is not hidden just after being
                    // attached again.
                    ThreadUtils.mainPoster.removeCallbacks(overlay.hideTask);
                    // Clear the recorded picture
                    Picture picture = overlay.picture;
                    // Recording and ending an empty 1 by 1 picture replaces whatever the overlay
                    // drew before.
                    picture.beginRecording(1, 1);
                    picture.endRecording();
                    // The overlay is taken out of its old parent first, because a view can have
                    // only one parent and addView would throw otherwise.
                    if (overlay.getParent() instanceof ViewGroup group) {
                        group.removeViewInLayout(overlay);
                        group.invalidate();
                    }

                    page6.getContainer().addView(overlay);
                }

                return true;
            }
        }
    }
}
