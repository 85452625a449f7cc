/*
 * One class plays many unrelated roles, chosen by the final kind value, and keeps all state in two
 * untyped slots, data and holder, whose types depend on the constructor and kind used. As a grid
 * (kind 26), data is a DraggableItem[][] indexed [row][column] and holder an ArrayList of items;
 * callers check a span with canPlace or isAreaFree before placeItem or fillRegion writes it. The
 * default kind pairs a key-to-LockEntry map with a pool for releaseLock, and kind 5 wraps the file
 * channel and lock from createFileLock until closeLock. The remaining methods are callbacks: HTTP
 * results into a TaskCompleter, emoji spans into one spannable, ad loads posted to a handler, and
 * background work handed to a main-thread step.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method casts data or holder to the type its own role expects, so calling a method on an
 * instance built for another kind fails with a ClassCastException.
 */
public final class HoloGridController implements LoadCallback, ValueConverter, TypeProvider, AdLoadCallback, EndListener, CancelHandle, SpanCallback, okhttp3.Callback, StateCallbacks, ResultsCallback, DatabaseListener, Callback2 {

    /**
     * Fixed at construction; onEvent, onStart, onDismiss, flush and onValue branch on it.
     */
    public final int kind;
    public Object data;
    public Object holder;

    /**
     * Kind 22 appends data to the paged list held in holder's value. Every other kind treats
     * holder as an UnlockTask and passes data, as an ItemInfo, to its pressTask update.
     */
    @Override
    public void onEvent() {
        if (kind == 22) {
            // MacKeyParams kind 2: every page of the folder is in, so the folder item joins the list.
            ((PagedList) ((MacKeyParams) holder).value).items.add(data);
            return;
        }
        ItemUpdateTask task = (ItemUpdateTask) ((UnlockTask) holder).pressTask;
        ItemInfo item = (ItemInfo) data;
        task.update(item);
    }

    /**
     * Sets only kind, so data and holder stay null until a caller assigns them.
     */
    public HoloGridController(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Kind 25: runs holder (the work) off the main thread, then hands its result to data (the
     * main-thread step). Steps are SwipeDragCallbacks (getState / setState), Callables or Suppliers
     * and Consumers; a work that is a plain Runnable gives no result. TaskDispatcher2 kind 2 runs
     * its slots here too.
     */
    public void start() {
        // Copying both fields into finals before leaving the thread means a later reassignment of
        // holder or data cannot change which work or step this run uses.
        final Object work = holder;
        final Object step = data;
        ThreadUtils.executeParallel(() -> {
            Object result;
            try {
                if (work instanceof SwipeDragCallback) {
                    result = ((SwipeDragCallback) work).getState();
                } else if (work instanceof java.util.concurrent.Callable) {
                    result = ((java.util.concurrent.Callable) work).call();
                } else if (work instanceof java.util.function.Supplier) {
                    result = ((java.util.function.Supplier) work).get();
                } else {
                    ((Runnable) work).run();
                    result = null;
                }
            } catch (Exception e) {
                // A failed work hands null on, so the step can clear what it marked as pending.
                result = null;
            }
            // With no step the result is dropped and nothing is posted to the main thread.
            if (step == null) {
                return;
            }
            final Object value = result;
            // The step always runs on the main thread, after the work has finished or failed.
            ThreadUtils.runOnMain(() -> {
                if (step instanceof SwipeDragCallback) {
                    ((SwipeDragCallback) step).setState(value);
                } else if (step instanceof Consumer2) {
                    ((Consumer2) step).accept(value);
                } else if (step instanceof java.util.function.Consumer) {
                    ((java.util.function.Consumer) step).accept(value);
                } else {
                    ((Runnable) step).run();
                }
            });
        });
    }

    /**
     * The kind comes last here; createFileLock builds kind 5 this way, with the channel in data
     * and the lock in holder, the order closeLock expects.
     */
    public HoloGridController(Object o, Object o2, boolean z, int n) {
        this.kind = n;
        data = o;
        holder = o2;
    }

    /**
     * Only the second and third arguments are kept, as data and holder.
     */
    public HoloGridController(Object o, Object o2, Object o3, int n) {
        this.kind = n;
        data = o2;
        holder = o3;
    }

    /** Kind 13: a pool of up to i objects (data); owner makes a new one when it is empty. */
    public HoloGridController(int i, BackupUtils2 owner) {
        this.kind = 13;
        holder = owner;
        // The pool's capacity is i.
        data = new ObjectPool(i);
    }

    /**
     * Unlike the four-argument form, holder is the first object and data the second.
     */
    public HoloGridController(int kind, Object o, Object o2) {
        this.kind = kind;
        holder = o;
        data = o2;
    }

    /**
     * If rows or columns is not positive, createGrid only logs, and data stays null.
     */
    public HoloGridController(int rows, int columns) {
        kind = 26;
        holder = new ArrayList<>();
        createGrid(rows, columns);
    }

    public HoloGridController(int i) {
        this.kind = i;
        switch (i) {
            default: {
                // Default kinds get the map and entry pool that releaseLock works on.
                data = new HashMap<>();
                holder = new LockEntryPool();
                return;
            }
            case 14: {
                data = new StateHolder((StateHolder) SharedDefaults.base.data);
                // Arrays.copyOf always yields 10 longs: a shorter base array is padded with zeros
                // and a longer one is cut off.
                holder = Arrays.copyOf((long[]) SharedDefaults.base.holder, 10);
                return;
            }
            case 19: {
                // The served Guava sequencer holds the chain, which starts at a completed future.
                data = com.google.common.util.concurrent.ExecutionSequencer.create();
                return;
            }
            case 23:
                data = new ArrayList<>();
                holder = new ArrayList<>();
                return;
        }
    }

    /**
     * Any count other than 1, including 0 or a negative one, goes to onMultiple with that count.
     */
    public static void notifyByCount(int n, CountListener listener) {
        if (n == 1) {
            listener.onSingle();
            return;
        }
        listener.onMultiple(n);
    }

    /**
     * Serialises work across processes through a lock file in the app's files directory. Any
     * failure releases whatever was acquired and returns null, so callers must handle null and
     * must not call closeLock then.
     */
    public static HoloGridController createFileLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // Blocks until no other process holds the lock; the same JVM already holding it throws
            // OverlappingFileLockException instead.
            fileLock = channel.lock();
            return new HoloGridController(channel, fileLock, false, 5);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * x is the column and y the row; a position outside the grid returns null, which looks the
     * same as an empty cell.
     */
    public DraggableItem getCell(int x, int y) {
        if (y >= 0 && y < ((DraggableItem[][]) data).length && x >= 0 && x < ((DraggableItem[][]) data)[y].length) {
            return ((DraggableItem[][]) data)[y][x];
        }
        return null;
    }

    /**
     * Shallow copy: both grids share the same DraggableItem objects. The copy's item list starts empty.
     */
    public HoloGridController copy() {
        // Both dimensions come from this grid, its width from row 0.
        HoloGridController wrapper = new HoloGridController(((DraggableItem[][]) data).length, getColumns());

        for (int i = 0; i < ((DraggableItem[][]) data).length; i++) {
            for (int j = 0; j < ((DraggableItem[][]) data)[i].length; j++) {
                ((DraggableItem[][]) wrapper.data)[i][j] = ((DraggableItem[][]) data)[i][j];
            }
        }
        return wrapper;
    }

    /**
     * The item's spanH and spanV are clamped against the grid size first; the clamped position
     * acts as the width and length as the height in the free-area test.
     */
    public boolean canPlace(DraggableItem item, int x, int y) {
        if (item != null && item.getMetaData() != null) {
            LauncherItemEntity meta = item.getMetaData();
            ViewSpan span = ShortcutUtils.createClampedPoint(this.getColumns(), ((DraggableItem[][]) data).length, (int) meta.spanH, (int) meta.spanV);
            return this.isAreaFree(x, span.position, y, span.length);
        } else {
            ViewHelper.logError("canPlace failed: item or meta is null.");
            return false;
        }
    }

    /**
     * Writes without testing for free cells, so it overwrites any occupant; call canPlace first.
     * It does not add the item to the holder list.
     */
    public void placeItem(DraggableItem item, int x, int y) {
        if (item != null && item.getMetaData() != null) {
            LauncherItemEntity meta = item.getMetaData();
            ViewSpan span = ShortcutUtils.createClampedPoint(this.getColumns(), ((DraggableItem[][]) data).length, (int) meta.spanH, (int) meta.spanV);
            this.fillRegion(item, x, span.position, y, span.length);
        } else {
            ViewHelper.logError("place failed: item or meta is null.");
        }
    }

    /**
     * Covers columns x to x+w-1 and rows y to y+h-1; for example x=1, w=2, y=2, h=1 fills [2][1]
     * and [2][2]. There is no bounds check, so a span past the edge throws
     * ArrayIndexOutOfBoundsException.
     */
    public void fillRegion(DraggableItem item, int x, int w, int y, int h) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                ((DraggableItem[][]) data)[j][i] = item;
            }
        }
    }

    /**
     * Each call undoes one acquisition of the entry for key. When the count reaches zero the entry
     * leaves the map and, if fewer than 10 are pooled, returns to the pool for reuse.
     */
    public void releaseLock(String key) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry) ((HashMap) data).get(key);
            Checks.checkNotNull(entry, "Argument must not be null");
            int interestedThreads = entry.interestedThreads;
            // Releasing more often than the key was taken throws here, before any state changes.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + entry.interestedThreads);
            }
            int newInterestedThreads = interestedThreads - 1;
            entry.interestedThreads = newInterestedThreads;
            if (newInterestedThreads == 0) {
                LockEntry removed = (LockEntry) ((HashMap) data).remove(key);
                // Guards that the entry removed under key is the same one that was just
                // decremented.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                LockEntryPool pool = (LockEntryPool) holder;
                synchronized ((ArrayDeque) pool.entries) {
                    // Keep at most 10 released entries for reuse.
                    if (((ArrayDeque) pool.entries).size() < 10) {
                        ((ArrayDeque) pool.entries).offer(removed);
                    }
                }
            }
        }
        // The lock is unlocked only after the monitor on this is released, so other threads can
        // update the map meanwhile.
        entry.lock.unlock();
    }

    /**
     * The lock is released before the channel closes, because releasing a lock on an already
     * closed channel throws.
     */
    public void closeLock() {
        try {
            ((FileLock) holder).release();
            ((FileChannel) data).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public DrawerFolderDao resolveService() {
        // Looks the DAO up in the shared container on each call.
        return AppContainer.instance.get(DrawerFolderDao.class);
    }

    /**
     * Replaces the grid with an empty one of the new size; the holder item list is left unchanged.
     */
    public void createGrid(int rows, int columns) {
        if (rows > 0 && columns > 0) {
            data = new DraggableItem[rows][columns];
        } else {
            LogUtil.error(ConcatHelpers.concatIntPair(rows, columns, "GridWrapper created by wrong ", " x "));
        }
    }

    /**
     * Keeps the top-left overlap of old and new grids and drops cells outside it. For example, 4x5
     * to 3x6 copies rows 0 to 2 with 5 columns each, leaving column 5 null, so an item crossing
     * the new border keeps only its inner cells.
     */
    public void resize(int newRows, int newCols) {
        if (((DraggableItem[][]) data).length == newRows && getColumns() == newCols) {
            return;
        }
        DraggableItem[][] oldArray = (DraggableItem[][]) data;
        if (oldArray == null || oldArray.length == 0 || oldArray[0] == null) {
            ErrorReporter.error("Original array must not be null or empty");
            return;
        }
        if (newRows <= 0 || newCols <= 0) {
            ErrorReporter.error("newRows and newCols must be > 0");
            return;
        }
        int oldRows = oldArray.length;
        // Takes the runtime element type of the rows, so the new grid has the same array type as
        // the old one.
        Class componentType = oldArray.getClass().getComponentType().getComponentType();
        DraggableItem[][] newArray = (DraggableItem[][]) Array.newInstance(componentType, newRows, newCols);
        int copyRows = Math.min(oldRows, newRows);
        for (int i = 0; i < copyRows; i++) {
            DraggableItem[] oldRow = oldArray[i];
            if (oldRow != null) {
                int copyCols = Math.min(oldRow.length, newCols);
                if (copyCols > 0) {
                    System.arraycopy(oldRow, 0, newArray[i], 0, copyCols);
                }
            }
        }
        data = newArray;
    }

    @Override
    public void onDatabaseReady(com.lanravik.adapter.databse.LauncherDatabase db) {
        EventBus.enqueue(new RunnableTask3(29, this));
    }

    /**
     * holder's maxDragScroll picks the EventBus call used for the task: 0 post, 1 enqueue, 2
     * schedule, 3 execute; any other value sends nothing.
     */
    public void forceLoad() {
        int n = ((SwipeDragCallback) holder).maxDragScroll;
        RunnableTask3 task = new RunnableTask3(29, this);
        switch (n) {
            case 0:
                EventBus.post(task);
                return;
            case 1:
                EventBus.enqueue(task);
                return;
            case 2:
                EventBus.schedule(task);
                return;
            case 3:
                EventBus.execute(task);
                return;
            default:
                return;
        }
    }

    /**
     * Tasks submitted here run one after another. Each new task waits for the future of the
     * previous submission before it starts, so a slow task delays every later one. This needs the
     * kind 19 state (Guava's ExecutionSequencer).
     */
    public com.google.common.util.concurrent.ListenableFuture submitAsync(com.google.common.util.concurrent.AsyncCallable callable, Executor executor) {
        return ((com.google.common.util.concurrent.ExecutionSequencer) data).submitAsync(callable, executor);
    }

    /**
     * Reads the width from row 0 only; createGrid and resize always build rectangular grids, so
     * every row has this length.
     */
    public int getColumns() {
        return ((DraggableItem[][]) data)[0].length;
    }

    /**
     * Compares by identity and clears every cell holding the item, so an item spanning several
     * cells is removed wholly.
     */
    public void removeItem(DraggableItem item) {
        ((ArrayList) holder).remove(item);
        for (int i = 0; i < ((DraggableItem[][]) data).length; i++) {
            for (int j = 0; j < ((DraggableItem[][]) data)[i].length; j++) {
                if (((DraggableItem[][]) data)[i][j] == item) {
                    ((DraggableItem[][]) data)[i][j] = null;
                }
            }
        }
    }

    /**
     * The visitor gets (item, column, row) for every cell: empty cells pass null, and an item
     * spanning several cells is visited once per cell.
     */
    public void forEachCell(CellVisitor visitor) {
        for (int i = 0; i < ((DraggableItem[][]) data).length; i++) {
            for (int j = 0; j < ((DraggableItem[][]) data)[i].length; j++) {
                DraggableItem item = ((DraggableItem[][]) data)[i][j];
                visitor.visit(item, j, i);
            }
        }
    }

    public boolean isAreaFree(int x, int w, int y, int h) {
        // Bounds are checked first. With 4 columns, x=3 and w=2 give 5 > 4, so false comes back
        // without reading any cell; a zero-width area inside the grid counts as free.
        if (x >= 0 && y >= 0 && x + w <= this.getColumns() && y + h <= ((DraggableItem[][]) data).length) {
            for (int i = x; i < x + w; i++) {
                for (int j = y; j < y + h; j++) {
                    if (((DraggableItem[][]) data)[j][i] != null) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public boolean canCreateFolder() {
        PanelListener handler = (PanelListener) holder;
        try {
            // The panel's owner context is used for the feature-flag lookup.
            if (FeatureFlagHelper.isFeatureEnabled((Context) handler.owner.context, "app_drawer_folder_create")) {
                return true;
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    /**
     * Stores the time when hidden-page access ends, now plus the access window, then runs the
     * Runnable in data.
     */
    public void extendHidePageAccess() {
        DnaLauncher launcher = (DnaLauncher) holder;
        int launcherState = DnaLauncher.NO_FLAGS;
        LauncherPreferences policy = (LauncherPreferences) AppComponents.components.serviceContainer.get(LauncherPreferences.class);
        // Defaults to 30 minutes unless the "hide_pages" config gives another window.
        long accessWindowMs = 1800000L;
        try {
            DnaAdsConfig config = RemoteConfigSource.instance.current();
            // The remote window applies only when both the ads config and its rewarded part are
            // enabled.
            if (config.enabled && config.rewarded.enabled) {
                GridLayoutState entry = config.getScene("hide_pages");
                if (entry == null) {
                    entry = DnaAdsConfig.defaultConfig.getScene("hide_pages");
                }
                if (entry != null) {
                    // The scene's columnCount is passed as the minutes, with the 30-minute value
                    // as fallback.
                    accessWindowMs = DnaAdsConfig.minutesToMillis(entry.columnCount, 1800000L);
                }
            }
        } catch (RuntimeException e) {
        }
        long expiresAt = System.currentTimeMillis() + accessWindowMs;
        // Math.max keeps the stored value from going below zero.
        CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "page_management_hide_page_access_expires_at_ms");
        ((Runnable) this.data).run();
    }

    /** Kind 8: hidden-page access granted by the rewarded dialog. */
    @Override
    public void onStart() {
        // Only kind 8 reacts; every other kind ignores this event.
        if (kind == 8) {
            extendHidePageAccess();
        }
    }

    @Override
    public void onHide() {
    }

    /** Kind 8: the dialog's upgrade choice opens the billing manager, as the other gates' listeners do. */
    @Override
    public void onDismiss() {
        // Only kind 8 opens billing, with holder used as the Context.
        if (kind == 8) {
            BillingNavigator.openBillingManager((Context) holder);
        }
    }

    /**
     * Kind 1 subscribes two listeners on the panel's events. Kind 28 schedules work after 100 with
     * a counter starting at 0. Other kinds subscribe to home and dock events that share one
     * grouped callback. These are the steps this version runs under other names: kind 1 is
     * DynamicHolder kind 0 (the panel's page 0 and 1 inserts, the panel in holder), the default is
     * OptionsConsumer kind 0 (HOLO_HOME and HOLO_DOCK sharing a ReleaseCounter of 2; holder the
     * step run after both, data the event store) and kind 28 is its home step, GridWrapper 3.
     */
    public void onValue(Object o) {
        switch (kind) {
            case 1: {
                new DynamicHolder(0, this.holder, this.data).accept(o);
                return;
            }
            case 28: {
                HoloGridController parent = (HoloGridController) this.holder;
                // For kind 28, holder is another instance whose holder and data supply the
                // OptionsConsumer; this instance's own data goes to the GridWrapper.
                OptionsConsumer setup = new OptionsConsumer((TaskRunnable4) parent.holder, (HomeMetadataRepository) parent.data, 0);
                new GridWrapper(3, setup, this.data).accept(o);
                return;
            }
            default: {
                new OptionsConsumer((TaskRunnable4) this.holder, (HomeMetadataRepository) this.data, 0).accept(o);
                return;
            }
        }
    }

    @Override
    public Type getType() {
        // Returns data cast to Type, so data must hold a Type for this role.
        return (Type) this.data;
    }

    @Override
    public Object getResult() {
        // Returns the spannable built by addSpanFor, or null if no span was added yet.
        return (EmojiSpannable) data;
    }

    @Override
    public Object readValue(Cancellable value) {
        // With no executor in holder the value comes back unchanged; otherwise it is bound to that
        // executor.
        Executor executor = (Executor) holder;
        return executor == null ? value : new ExecutorBoundValue(executor, value);
    }

    @Override
    public boolean addSpanFor(CharSequence source, int b, int e, EmojiGlyph result) {
        // A glyph with bit 0b100 set in its flags gets no span, yet true still comes back, so the
        // scan goes on.
        if ((result.flags & 0b100) > 0) {
            return true;
        }
        // The spannable is made once, on the first span; a Spannable source is wrapped as it is,
        // so spans land on the caller's text, and other text is copied into a SpannableString.
        if ((EmojiSpannable) data == null) {
            data = new EmojiSpannable(source instanceof Spannable ? (Spannable) source : new SpannableString(source));
        }
        GlyphReplacementSpan spanValue = new GlyphReplacementSpan(result);
        ((EmojiSpannable) data).setSpan(spanValue, b, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public void end() {
        // The Runnable in holder runs only when the editor is marked dirty; a null Runnable is
        // skipped.
        if (((AdEditorController) data).dirty) {
            Runnable runnable = (Runnable) holder;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    public void flush() {
        // Kind 10 commits on the calling thread; every other kind hands the write to
        // EventBus.execute wrapped in a WriteDispatch.
        switch (kind) {
            case 10: {
                HoloGridController accessController = (HoloGridController) holder;
                PendingWrite writeAction = (PendingWrite) data;

                // getClass serves as a null check: a null holder throws NullPointerException
                // before the write is touched.
                accessController.getClass();
                writeAction.commit();
                return;
            }
            default: {
                HoloGridController accessController = (HoloGridController) holder;
                PendingWrite writeAction = (PendingWrite) data;

                accessController.getClass();
                EventBus.execute(new WriteDispatch(17, writeAction));
                return;
            }
        }
    }

    public void restoreLauncher() {
        // Passes the launcher from holder to the version controller's restore step.
        AppVersionController.restore((DnaLauncher) holder);
    }

    @Override
    public void onStop() {
    }

    /**
     * Null settings yield an already completed task with a null result, so no reports are sent.
     */
    public com.google.android.gms.tasks.Task submitSettings(Object o_sett) {
        Settings settings = (Settings) o_sett;
        CrashReportTask controller = (CrashReportTask) holder;
        final com.google.firebase.crashlytics.internal.common.b crashlytics = controller.crashlytics;

        if (settings == null) {
            Logger.getLogger().w("Received null app settings, cannot send reports at crash time.");
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
        // sendReports runs right away, before whenAll; both of its inputs are already completed
        // tasks. Only on-demand sending passes data as the string argument; otherwise it gets
        // null.
        return com.google.android.gms.tasks.Tasks.whenAll(com.google.android.gms.tasks.Tasks.forResult(com.google.firebase.crashlytics.internal.common.b.a(crashlytics)), com.google.android.gms.tasks.Tasks.forResult(crashlytics.m.sendReports(crashlytics.e.common, controller.onDemand ? (String) data : null)));
    }

    /**
     * Empties the item list and every cell but keeps the grid's dimensions.
     */
    public void clear2() {
        ((ArrayList) holder).clear();
        for (DraggableItem[] row : (DraggableItem[][]) data) {
            Arrays.fill(row, null);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ((RewardedAccessController) holder).handler.post(new AdFailureDispatch(this, loadAdError));
    }

    @Override
    public void onAdLoaded(Object obj) {
        RewardedAd rewardedAd = (RewardedAd) obj;
        ((RewardedAccessController) holder).handler.post(new AdLoadedDispatch(0, this, rewardedAd));
    }


    @Override
    public void onFailure(okhttp3.Call call, IOException cause) {
        TaskCompleter completer = (TaskCompleter) data;
        TypedException error;
        // OkHttp timeouts arrive as InterruptedIOException subclasses and map to
        // DEADLINE_EXCEEDED; every other I/O error maps to INTERNAL.
        if (cause instanceof InterruptedIOException) {
            Throwable err_cause = cause;
            ErrorCode err_code = ErrorCode.DEADLINE_EXCEEDED;
            error = new TypedException(err_code.name(), err_code, err_cause);
            completer.fail(error);
            return;
        }
        Throwable err_cause = cause;
        ErrorCode err_code = ErrorCode.INTERNAL;
        error = new TypedException(err_code.name(), err_code, err_cause);
        completer.fail(error);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Object obj;
        ConfigRequestTemplate parent = (ConfigRequestTemplate) holder;
        ConfigFlags serializer = parent.serializer;

        TaskCompleter completer = (TaskCompleter) data;

        StatusCodeLookup responseSerializer = ErrorCode.lookup;
        // The HTTP status only gives a first error code; the JSON body can override it or its
        // message.
        int responseCode = response.code();
        responseSerializer.getClass();
        // Map the HTTP status to an error code.
        ErrorCode code;
        switch (responseCode) {
            case 200:
                code = ErrorCode.OK;
                break;
            case 400:
                code = ErrorCode.INVALID_ARGUMENT;
                break;
            case 401:
                code = ErrorCode.UNAUTHENTICATED;
                break;
            case 403:
                code = ErrorCode.PERMISSION_DENIED;
                break;
            case 404:
                code = ErrorCode.NOT_FOUND;
                break;
            case 409:
                code = ErrorCode.ABORTED;
                break;
            case 429:
                code = ErrorCode.RESOURCE_EXHAUSTED;
                break;
            case 499:
                code = ErrorCode.CANCELLED;
                break;
            case 500:
                code = ErrorCode.INTERNAL;
                break;
            case 501:
                code = ErrorCode.UNIMPLEMENTED;
                break;
            case 503:
                code = ErrorCode.UNAVAILABLE;
                break;
            case 504:
                code = ErrorCode.DEADLINE_EXCEEDED;
                break;
            default:
                code = ErrorCode.UNKNOWN;
                break;
        }
        okhttp3.ResponseBody body = response.body();
        String responseBody;
        {
            body.getClass();
            // The body can be read only once, so it is kept as a string and parsed twice: once for
            // the error object, once for the result.
            responseBody = body.string();
        }
        int errorBase = TypedException.NO_ERROR;
        serializer.getClass();
        String detail_message = code.name();
        Object err_detail = null;
        // Example: a 404 with {"error":{"status":"NOT_FOUND","message":"gone"}} keeps NOT_FOUND
        // with message "gone", while a 500 whose error status is "OK" reaches the success path.
        try {
            JSONObject json = new JSONObject(responseBody);
            // A body without an "error" object throws JSONException, which leaves the
            // status-derived code and its name as the message.
            JSONObject error = json.getJSONObject("error");

            // A string "status" overrides the status-derived code. A name that is not a
            // ErrorCode constant makes valueOf throw IllegalArgumentException, which the first
            // catch turns into INTERNAL.
            Object serverErrorStatus = error.opt("status");
            if (serverErrorStatus instanceof String) {
                code = ErrorCode.valueOf(error.getString("status"));
                detail_message = code.name();
            }

            Object serverErrorMessage = error.opt("message");
            if (serverErrorMessage instanceof String) {
                String s = error.getString("message");
                s.getClass();
                if (!s.isEmpty()) {
                    detail_message = error.getString("message");
                }
            }

            obj = error.opt("details");
            // Details are kept raw first, so if decoding throws IllegalArgumentException the catch
            // still passes the raw value on.
            if (obj != null) {
                err_detail = obj;
                obj = ConfigFlags.decode(err_detail);
            }
        } catch (IllegalArgumentException e) {
            obj = err_detail;
            code = ErrorCode.INTERNAL;
            detail_message = "INTERNAL";
        } catch (JSONException e) {
            obj = err_detail;
        }

        TypedException error;
        // Only ErrorCode.OK reaches the success path. Every other code, including UNKNOWN for
        // unmapped statuses, fails the completer.
        if (code == ErrorCode.OK) {
            error = null;
        } else {
            error = new TypedException(detail_message, code, obj);
        }
        if (error != null) {
            completer.fail(error);
        } else {
            Object value;
            try {
                // Example: a 200 response with {"data":5} or {"result":5} decodes 5 into the
                // result; "data" wins when both are present.
                JSONObject json = new JSONObject(responseBody);
                value = json.opt("data");
                if (value == null) {
                    value = json.opt("result");
                }
            } catch (JSONException e) {
                error = new TypedException("Response is not valid JSON object.", ErrorCode.INTERNAL, e);
                completer.fail(error);
                return;
            }

            // A JSON null value is JSONObject.NULL, not null, so only a body lacking both fields
            // gets here.
            if (value == null) {
                TypedException error_invalidResult = new TypedException("Response is missing data field.", ErrorCode.INTERNAL, (Object) null);
                completer.fail(error_invalidResult);
            } else {
                serializer.getClass();
                Object serialized = ConfigFlags.decode(value);
                ResultWrapper result = new ResultWrapper(serialized);
                completer.setResult(result);
            }

        }
    }

    @Override
    public void onResults(List list) {
        ComponentContext c = (ComponentContext) ((TaskDispatcher2) holder).secondary;
        // The item is read from the field here; from the next line on, data names the local
        // BatchActionData, which shadows the field.
        ItemInfo item = (ItemInfo) data;

        BatchActionData data = new BatchActionData();
        data.mode = 0;
        data.ownerId = item.id;
        data.ownerLabel = item.title;

        Context context = (BaseActivity) c;
        context.getClass();
        data.pickerTitle = context.getString(R.string.select_apps_for_holo);

        BaseActivity f = (BaseActivity) c;
        data.title = f.getString(R.string.holo_apps);
        data.reorderTitle = f.getString(R.string.reorder_holo_apps);
        data.color = LauncherPrefs.getThemeColor();
        // A null list yields an empty, non-null item list.
        if (list != null) {
            data.items.addAll(list);
        }

        LocalWindowManager windows = (LocalWindowManager) ((BaseLauncherActivity) c).getLauncherModel().windowManager;
        // The filled action data goes out as an overlay event through the launcher's window
        // manager.
        WindowContainerChange msg = new WindowContainerChange(16, 10001, 1, new OverlayEvent(0, data));
        windows.dispatchOperation(msg);
    }
}
