/*
 * Holds six untyped slots plus an int kind, and each constructor decides what the slots mean.
 * Instance methods cast the slots to the types their kind stored, so each method works on a holder
 * built for its kind. The roles include drawable tint tables, a per-product pending-terminal
 * ledger in CacheStore with an in-flight id set and per-id counters, converter and call-adapter
 * lookup over factory lists, declared-dependency checks in front of a ContainerLookup, Tink
 * AES-CTR-HMAC parameter building, android storage URI building, generation-tagged futures, and
 * launcher drop and widget callbacks. Ledger tasks run on a single worker thread and report back
 * through the main-thread executor. Drop callbacks end by running the continuation Runnable in
 * quinary.
 */
package unnamed;

import binding.ViewBinding;

import android.accounts.Account;
import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.Qualified;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * Multi-purpose holder; the meaning of its six slots depends on {@code kind}.
 */
public final class SharedStateHolder extends ConfigProvider implements ResultCallback5, Callback5, DependencyLookup, ContainerLookup, ViewBinding, Callback2, ItemChangeCallback, FutureSource {
    /**
     * Chooses the slot layout; onEvent and getRoot switch on it, and constructors without a kind
     * argument set a fixed one, for example 23 for generation futures and 15 for dependency
     * checks.
     */
    public final int kind;
    /**
     * In the dependency-check kind this is the ContainerLookup every lookup delegates to, in the
     * ledger kind the per-id counter map, and in the generation kind the fallback future.
     */
    public Object senary;
    /**
     * Ledger kind: ThemeInstaller; dependency kind: direct keys; generation kind: SourceRunner;
     * category kind: outstanding-request counter; item-list methods: RetroRefs, swapped out by
     * addItem.
     */
    public Object primary;
    /**
     * Generation kind: AtomicLong with the generation in the high 32 bits and a counter in the low
     * 32; dependency kind: provider keys; storage-URI kind: first path segment.
     */
    public Object secondary;
    /**
     * Ledger kind: single-thread executor; generation kind: reference to the current
     * GenerationFuture; dependency kind: deferred keys; URI kind: second path segment; item-list
     * methods: id-to-title map.
     */
    public Object tertiary;
    /**
     * Ledger kind: main-thread executor; converter lookups: BodyConverterFactory list; dependency
     * kind: set keys; URI kind: Account; generation kind: reference to the latest output future.
     */
    public Object quaternary;
    /**
     * Ledger kind: in-flight product ids; call-adapter factories; dependency kind: set-provider
     * keys; URI kind: relative path; drop callbacks: the continuation Runnable.
     */
    public Object quinary;
    // The item-swap roles (MultiHolder.onComplete): the workspace, the entry replaced and its
    // replacement, the entry before it, and the action told once both are refreshed.
    public Object manager;
    public Object current;
    public Object replacement;
    public Object previous;
    public Object action;

    /**
     * Kind 3 gets six empty ArrayLists, kind 14 the ledger set-up, and every other kind the
     * drawable resource tables that getTintList reads from secondary, quinary and senary.
     */
    public SharedStateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.primary = new ArrayList<>();
                this.secondary = new ArrayList<>();
                this.tertiary = new ArrayList<>();
                this.quaternary = new ArrayList<>();
                this.quinary = new ArrayList<>();
                this.senary = new ArrayList<>();
                return;
            case 14:
                {
                    ThemeInstaller installer = new ThemeInstaller(11);
                    LegacyKmsSerialization clock = new LegacyKmsSerialization(28);
                    // Tasks submitted to this single worker thread run one after another, so
                    // DispatchRunnable and LedgerWriteTask instances do not run concurrently with
                    // each other.
                    ExecutorService service = Executors.newSingleThreadExecutor(new WorkerThreadFactory(6));
                    // Posts to the main looper's handler.
                    MainThreadExecutor mainExecutor = MainThreadExecutor.INSTANCE;
                    // Thread-safe set of product ids awaiting a clear; submitWithCounter adds to
                    // it and clearPendingTerminal removes from it.
                    this.quinary = ConcurrentHashMap.newKeySet();
                    // Per-product counter map; submitWithCounter merges into it, while
                    // dispatchRequest and isTerminalReady read it.
                    this.senary = new ConcurrentHashMap<>();
                    this.primary = installer;
                    this.secondary = clock;
                    this.tertiary = service;
                    this.quaternary = mainExecutor;
                    return;
                }
            default:
                this.primary = new int[]{2131230844, 2131230842, 2131230768};
                this.secondary = new int[]{2131230792, R.drawable.abc_seekbar_tick_mark_material,
                        R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                        R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                        R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                this.tertiary = new int[]{2131230841, 2131230843, 2131230785, R.drawable.abc_text_cursor_material, 2131230838,
                        2131230839, 2131230840};
                this.quaternary = new int[]{2131230817, R.drawable.abc_cab_background_internal_bg, 2131230816};
                this.quinary = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                this.senary = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                        R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
        }
    }

    /**
     * Handing the item to a MultiTaskRunnable on the main thread moves the work off the caller's
     * thread; the flag passed is false.
     */
    @Override
    public void onItemAdded(LauncherItemEntity item) {
        SharedStateHolder self = this;
        ThreadUtils.runOnMain(new MultiTaskRunnable(self, item, false, 20));
    }

    /**
     * Records other under item.id in the WorkspaceManager held in primary.
     */
    @Override
    public void onItemMoved(LauncherItemEntity item, LauncherItemEntity other) {
        SharedStateHolder self = this;
        ((WorkspaceManager) self.primary).putItem(item.id, other);
    }

    /**
     * Same storage as onItemMoved: the other entity is kept under the first item's id.
     */
    @Override
    public void onItemSwapped(LauncherItemEntity item, LauncherItemEntity other) {
        SharedStateHolder self = this;
        ((WorkspaceManager) self.primary).putItem(item.id, other);
    }

    /**
     * The key is the id of the entity held in secondary, not the removed item's own id, so the
     * removed item is recorded against that fixed entity.
     */
    @Override
    public void onItemRemoved(LauncherItemEntity item) {
        SharedStateHolder self = this;
        ((WorkspaceManager) self.primary).putItem(((LauncherItemEntity) self.secondary).id, item);
    }

    /**
     * ColorStateList returns the color of the first state set that matches, so order matters: a
     * disabled button gets the disabled colorButtonNormal even while pressed, pressed and focused
     * get colorControlHighlight composited over baseColor, and the empty set last catches every
     * remaining state with baseColor itself. With baseColor 0, as for borderless buttons, the
     * pressed color is the highlight over transparent.
     */
    public static ColorStateList buildButtonTint(Context ctx, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = ThemeColors.getThemeAttrColor(ctx, R.attr.colorControlHighlight);
        colors[0] = ThemeColors.getDisabledThemeAttrColor(ctx, R.attr.colorButtonNormal);
        colors[1] = ColorMath.compositeColors(highlightColor, baseColor);
        colors[2] = ColorMath.compositeColors(highlightColor, baseColor);
        colors[3] = baseColor;
        return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.PRESSED_STATE_SET, ThemeColors.FOCUSED_STATE_SET, ThemeColors.EMPTY_STATE_SET}, colors);
    }

    /**
     * Joins five fields with '|' in the order isTerminalReady splits them: plan name of the state,
     * first-confirmed time, sighting count, order id, epoch. A count of 2, time 1000, order "o1"
     * and epoch 3 give "<plan>|1000|2|o1|3".
     */
    public static String buildLedgerRecord(int state, long firstConfirmedAtMs, int consecutiveEpochCount, String orderId, long epoch) {
        return AppUtils2.toPlanName(state) + "|" + firstConfirmedAtMs + "|" + consecutiveEpochCount + "|" + orderId + "|" + epoch;
    }

    /**
     * Builds a rating-bar LayerDrawable whose star icons are sized to the dimension resource
     * styleRes.
     */
    public static LayerDrawable buildRatingDrawable(DrawableManager loader, Context ctx, int styleRes) {
        int size = ctx.getResources().getDimensionPixelSize(styleRes);
        Drawable starFull = loader.getDrawable(ctx, R.drawable.abc_star_black_48dp);
        Drawable starHalf = loader.getDrawable(ctx, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable mainBitmap;
        BitmapDrawable tileDrawable;
        // An icon that is already a size-by-size bitmap is reused as the background; anything else
        // is drawn onto a new ARGB_8888 bitmap of that size. Either way the progress layer gets
        // its own BitmapDrawable over the same bitmap, so its tile mode does not change the
        // background layer.
        if (starFull instanceof BitmapDrawable && starFull.getIntrinsicWidth() == size && starFull.getIntrinsicHeight() == size) {
            mainBitmap = (BitmapDrawable) starFull;
            tileDrawable = new BitmapDrawable(mainBitmap.getBitmap());
        } else {
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            starFull.setBounds(0, 0, size, size);
            starFull.draw(canvas);
            mainBitmap = new BitmapDrawable(bmp);
            tileDrawable = new BitmapDrawable(bmp);
        }
        // Horizontal repeat makes a layer wider than one star repeat the star across its width
        // instead of stretching it.
        tileDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable halfBitmap;
        if (starHalf instanceof BitmapDrawable && starHalf.getIntrinsicWidth() == size && starHalf.getIntrinsicHeight() == size) {
            halfBitmap = (BitmapDrawable) starHalf;
        } else {
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            starHalf.setBounds(0, 0, size, size);
            starHalf.draw(canvas);
            halfBitmap = new BitmapDrawable(bmp);
        }
        // Layer order and ids fix the roles ProgressBar looks up by id: background is the full
        // star, secondaryProgress the half star, progress the tiled full star.
        Drawable[] layers = {mainBitmap, halfBitmap, tileDrawable};
        LayerDrawable result = new LayerDrawable(layers);
        result.setId(0, android.R.id.background);
        result.setId(1, android.R.id.secondaryProgress);
        result.setId(2, android.R.id.progress);
        return result;
    }

    /**
     * mutate() keeps the filter from reaching other drawables that share the same constant state.
     * A null mode falls back to SRC_IN, the default tint mode.
     */
    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(new android.graphics.PorterDuffColorFilter(color, mode == null ? PorterDuff.Mode.SRC_IN : mode));
    }

    /**
     * Checks a fixed order of single-id cases, then the three resource tables, then the seek-bar
     * thumb; any other id gets null, meaning no tint. The tables are cast from secondary, quinary
     * and senary, so this needs a holder built by SharedStateHolder(int) with a kind other than 3
     * or 14.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return ThemePackageUtils.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == 2131230834) {
            return ThemePackageUtils.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        // Checked uses colorControlActivated in both branches. When colorSwitchThumbNormal
        // resolves to a stateful list, its own disabled and default colors are reused; otherwise a
        // disabled color is derived from the attribute and the plain attribute color becomes the
        // default.
        if (resId == R.drawable.abc_switch_thumb_material) {
            int[][] sr = new int[3][];
            int[] cl = new int[3];
            ColorStateList thumbTint = ThemeColors.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (thumbTint != null && thumbTint.isStateful()) {
                sr[0] = ThemeColors.DISABLED_STATE_SET;
                cl[0] = thumbTint.getColorForState(sr[0], 0);
                sr[1] = ThemeColors.CHECKED_STATE_SET;
                cl[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
                sr[2] = ThemeColors.EMPTY_STATE_SET;
                cl[2] = thumbTint.getDefaultColor();
            } else {
                sr[0] = ThemeColors.DISABLED_STATE_SET;
                cl[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                sr[1] = ThemeColors.CHECKED_STATE_SET;
                cl[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
                sr[2] = ThemeColors.EMPTY_STATE_SET;
                cl[2] = ThemeColors.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(sr, cl);
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildButtonTint(context, ThemeColors.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return buildButtonTint(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return buildButtonTint(context, ThemeColors.getThemeAttrColor(context, R.attr.colorAccent));
        }
        if (resId == 2131230829 || resId == R.drawable.abc_spinner_textfield_background_material) {
            return ThemePackageUtils.getColorStateList(context, R.color.abc_tint_spinner);
        }
        // The tables are checked after all single-id cases, so an id that matches both gets the
        // earlier answer.
        if (containsInt((int[]) this.secondary, resId)) {
            return ThemeColors.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (containsInt((int[]) this.quinary, resId)) {
            return ThemePackageUtils.getColorStateList(context, R.color.abc_tint_default);
        }
        if (containsInt((int[]) this.senary, resId)) {
            return ThemePackageUtils.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        return resId == R.drawable.abc_seekbar_thumb_material ? ThemePackageUtils.getColorStateList(context, R.color.abc_tint_seek_thumb) : null;
    }

    /**
     * Linear scan; an empty array gives false, and a null array throws NullPointerException from
     * the enhanced for.
     */
    public static boolean containsInt(int[] arr, int val) {
        for (int n : arr) {
            if (n == val) return true;
        }
        return false;
    }

    /**
     * tertiary maps item ids to titles; a null id or an id without a title gives null instead of a
     * CellInfo.
     */
    public CellInfo findItem(String itemId) {
        String title = itemId == null ? null : (String) ((Map) this.tertiary).get(itemId);
        return title == null ? null : new CellInfo(1, itemId, title);
    }

    /**
     * Known means a non-null, non-blank slot whose id has a title in the tertiary map.
     */
    public boolean isKnownItem(FavoriteSlot entry) {
        return entry != null && !entry.isBlank() && ((Map) this.tertiary).containsKey(entry.id);
    }

    /**
     * Produces one CellInfo per slot of the RetroRefs app list, in order: known slots become type
     * 1 with their title, the rest type 3 with the placeholder text from quaternary and a key
     * built from "pending:" and the slot index. The returned list is unmodifiable.
     */
    public List buildItemList() {
        List slots = ((RetroRefs) this.primary).apps;
        ArrayList<CellInfo> result = new ArrayList<>(slots.size());
        for (int i = 0; i < slots.size(); i++) {
            FavoriteSlot entry = (FavoriteSlot) slots.get(i);
            if (isKnownItem(entry)) {
                String id = entry.id;
                String title = (String) ((Map) this.tertiary).get(id);
                result.add(new CellInfo(1, id, title));
            } else {
                String placeholderId = ConcatHelpers.concatIntString(i, "pending:");
                String placeholder = (String) this.quaternary;
                result.add(new CellInfo(3, placeholderId, placeholder));
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Called once per finished category request; primary starts at the request count from the kind
     * 11 constructor, and only the call that brings it to exactly zero reports. With a count of 3,
     * the first two calls do nothing and the third stores the failure flag and notifies; later
     * calls take the counter below zero and report nothing.
     */
    public void onCategoryRequestDone() {
        if (((AtomicInteger) this.primary).decrementAndGet() == 0) {
            boolean failed = ((AtomicBoolean) this.tertiary).get();
            CacheStore.getInstance().putNow(failed, "cloud_category_last_failed");
            // Without a task nothing is notified, though the failure flag is already stored.
            // Failure posts CategoryFailureTask with the logger, success posts LoadStateRunnable
            // with the completed count from secondary, both on the main thread.
            DialogBuilderHolder task = (DialogBuilderHolder) this.senary;
            if (task != null) {
                int position = task.quality;
                CloudCategoryCard listener = (CloudCategoryCard) task.target;
                if (failed) {
                    Logger2 logger = (Logger2) this.quinary;
                    ThreadUtils.runOnMain(new CategoryFailureTask(listener, position, logger, 5));
                    return;
                }
                int completed = ((AtomicInteger) this.secondary).get();
                ThreadUtils.runOnMain(new LoadStateRunnable(listener, position, true, completed));
            }
        }
    }

    /**
     * A "pending:" key is parsed as a slot index and accepted only inside the app list: with 4
     * slots, "pending:3" gives 3 while "pending:4", "pending:-1" and "pending:x" give -1. Any
     * other key is matched against slot ids, first match winning; null gives -1.
     */
    public int indexOfKey(String key) {
        if (key == null) return -1;
        if (key.startsWith("pending:")) {
            try {
                int index = Integer.parseInt(key.substring("pending:".length()));
                return index >= 0 && index < ((RetroRefs) this.primary).apps.size() ? index : -1;
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
        List pendings = ((RetroRefs) this.primary).apps;
        for (int i = 0; i < pendings.size(); i++) {
            if (key.equals(((FavoriteSlot) pendings.get(i)).id)) return i;
        }
        return -1;
    }

    /**
     * Rejects null and any key indexOfKey already resolves, including in-range "pending:" keys.
     * The app list is copied, extended and passed to withApps, and the RetroRefs that returns
     * replaces the one in primary.
     */
    public boolean addItem(String p) {
        if (p == null || indexOfKey(p) >= 0) return false;
        ArrayList list = new ArrayList<>(((RetroRefs) this.primary).apps);
        list.add(FavoriteSlot.ofFlat(p));
        this.primary = ((RetroRefs) this.primary).withApps(list);
        return true;
    }

    /**
     * Prefix plus at most the first 24 characters of the hash, so a shorter hash is used whole;
     * the same key with "_epoch" appended holds the epoch.
     */
    public static String buildPendingKey(String ownedProductId) {
        String hash = TokenHasher.hash(ownedProductId);
        int prefixLength = Math.min(24, hash.length());
        return "dna_premium_pending_terminal_" + hash.substring(0, prefixLength);
    }

    /**
     * An empty stored value gives 0, a negative number is raised to 0, and any RuntimeException
     * while reading or parsing, such as a non-numeric value, gives -1, which the callers here
     * treat as failure.
     */
    public long readEpoch(String ownedProductId) {
        try {
            String snapshot = ThemeInstaller.getPendingLedgerSnapshot(buildPendingKey(ownedProductId) + "_epoch");
            return snapshot.isEmpty() ? 0L : Math.max(0L, Long.parseLong(snapshot));
        } catch (RuntimeException exception) {
            return -1L;
        }
    }

    /**
     * A RuntimeException from CacheStore is logged, a failure of the logger itself is swallowed,
     * and the write is reported as false, so callers see a single success flag.
     */
    public boolean writeLedger(String key, String value) {
        try {
            return CacheStore.getInstance().putNow(value, key);
        } catch (RuntimeException exception) {
            int[] decodeTable = EntitlementVerifier.decodeTable;
            try {
                Logger5.logMessage("ProPendingTerminal", "pending terminal ledger write threw, error=" + exception.getClass().getSimpleName(), true);
            } catch (RuntimeException ignored) {
            }
            return false;
        }
    }

    /**
     * Reads the epoch and the record first; either read failing returns false and leaves the id in
     * flight, and an empty record counts as already cleared. Otherwise the epoch is bumped before
     * the record is blanked: once it moves from 3 to 4, a leftover record stamped 3 no longer
     * matches in isTerminalReady. If the epoch write fails, blanking alone still counts as
     * success; only when both writes fail does it return false.
     */
    public boolean clearPendingTerminal(String ownedProductId) {
        ConcurrentHashMap.KeySetView inFlightKeys = (ConcurrentHashMap.KeySetView) this.quinary;
        long epoch = readEpoch(ownedProductId);
        if (epoch < 0L) {
            return false;
        }
        String pendingKey = buildPendingKey(ownedProductId);
        String epochKey = pendingKey + "_epoch";
        String snapshot;
        try {
            snapshot = ThemeInstaller.getPendingLedgerSnapshot(pendingKey);
        } catch (RuntimeException exception) {
            int[] decodeTable = EntitlementVerifier.decodeTable;
            try {
                Logger5.logMessage("ProPendingTerminal", "pending ledger read failed, key stays fail-closed", true);
            } catch (RuntimeException ignored) {
            }
            return false;
        }
        if (snapshot.isEmpty()) {
            inFlightKeys.remove(ownedProductId);
            return true;
        }
        // After the epoch has moved, the blanking write's result does not change the outcome,
        // since any leftover record carries the old epoch.
        if (writeLedger(epochKey, Long.toString(epoch + 1L))) {
            writeLedger(pendingKey, "");
            inFlightKeys.remove(ownedProductId);
            return true;
        }
        if (writeLedger(pendingKey, "")) {
            inFlightKeys.remove(ownedProductId);
            return true;
        }
        return false;
    }

    /**
     * An empty id skips the ledger and posts a PendingLedgerTask with its first flag true to the
     * main thread. Otherwise 1 is merged into the id's counter, the id is marked in flight, and
     * DispatchRunnable runs on the worker thread; marking before submitting means an
     * isTerminalReady call in between already sees the id and clears its record first.
     */
    public void submitWithCounter(String ownedProductId, SlotCallback statsCallback) {
        if (ownedProductId.isEmpty()) {
            ((MainThreadExecutor) this.quaternary).execute(new PendingLedgerTask(this, true, false, ownedProductId, 0L, statsCallback));
            return;
        }
        ((ConcurrentHashMap) this.senary).merge(ownedProductId, 1L, new LongSummer(2));
        ((ConcurrentHashMap.KeySetView) this.quinary).add(ownedProductId);
        ((ExecutorService) this.tertiary).execute(new DispatchRunnable(this, ownedProductId, statsCallback, 16));
    }

    /**
     * Empty ids and states that needsAttention rejects are answered on the main thread by
     * PendingLedgerTask with its first flag false. Otherwise the id's counter, or 0 when absent,
     * is captured now and passed to LedgerWriteTask on the worker thread, so a later
     * submitWithCounter does not change the value that task sees.
     */
    public void dispatchRequest(String ownedProductId, int state, String orderId, SlotCallback statsCallback) {
        if (ownedProductId.isEmpty() || !AppUtils2.needsAttention(state)) {
            ((MainThreadExecutor) this.quaternary).execute(new PendingLedgerTask(this, false, false, ownedProductId, 0L, statsCallback));
            return;
        }
        Long epochBox = (Long) ((ConcurrentHashMap) this.senary).get(ownedProductId);
        long epoch = epochBox != null ? epochBox : 0L;
        ((ExecutorService) this.tertiary).execute(new LedgerWriteTask(this, ownedProductId, state, orderId, epoch, statsCallback));
    }

    /**
     * Counts sightings of a pending-terminal state in the product's ledger record and reports
     * whether it may now be acted on.
     */
    public boolean isTerminalReady(int state, long firstConfirmedAt, String ownedProductId, String orderId) {
        // Ready only after the same record was seen at least twice and 48 hours have passed since the first sighting.
        ConcurrentHashMap.KeySetView inFlightKeys = (ConcurrentHashMap.KeySetView) this.quinary;
        String pendingKey = buildPendingKey(ownedProductId);
        long epoch = readEpoch(ownedProductId);
        if (epoch < 0L) {
            return false;
        }
        // An id still in flight has its old record retired and the epoch re-read, so this sighting
        // is stamped with the bumped epoch.
        if (inFlightKeys.contains(ownedProductId)) {
            if (!clearPendingTerminal(ownedProductId)) {
                return false;
            }
            epoch = readEpoch(ownedProductId);
            if (epoch < 0L) {
                return false;
            }
        }
        long nowMs = System.currentTimeMillis();
        String snapshot = ThemeInstaller.getPendingLedgerSnapshot(pendingKey);
        LedgerRecord rec = null;
        if (!snapshot.isEmpty()) {
            // Limit 5 keeps everything after the fourth '|' in the epoch field. Fewer than five
            // fields, a state that needs no attention, or a non-positive time or count leave rec
            // null, as if no record existed.
            String[] parts = snapshot.split("\\|", 5);
            if (parts.length == 5) {
                int parsedState = AppUtils2.parseState(parts[0]);
                if (AppUtils2.needsAttention(parsedState)) {
                    long parsedTime = Long.parseLong(parts[1]);
                    int parsedCnt = Integer.parseInt(parts[2]);
                    if (parsedTime > 0L && parsedCnt > 0) {
                        rec = new LedgerRecord(parsedState, parsedTime, parsedCnt, parts[3], Long.parseLong(parts[4]));
                    }
                }
            }
        }
        // Any absent or mismatching record is overwritten with a fresh one counting this call as
        // the first sighting at nowMs, and the answer is false. A stored "<plan>|1000|1|o1|3" and
        // a call with the same state, "o1" and epoch 3 continues below with count 2; order "o2"
        // restarts at count 1.
        if (rec == null || rec.state != state || !rec.orderId.equals(orderId) || rec.epoch != epoch) {
            CacheStore.getInstance().putNow(buildLedgerRecord(state, nowMs, 1, orderId, epoch), pendingKey);
            return false;
        }
        // The first-sighting time is carried over, so the wait is measured from when the record
        // started, not from the latest call; if the raised count cannot be stored, the answer is
        // false.
        long newTime = rec.firstConfirmedAtMs;
        int newCnt = rec.count + 1;
        if (!CacheStore.getInstance().putNow(buildLedgerRecord(state, newTime, newCnt, orderId, epoch), pendingKey)) {
            return false;
        }
        // With a first sighting at 1000 ms, readyAt is 172801000; if the sum wraps below newTime,
        // Long.MAX_VALUE is compared instead.
        long readyAt = 172800000L + newTime;
        // Saturate on overflow.
        if (newCnt >= 2 && nowMs >= (readyAt < newTime ? Long.MAX_VALUE : readyAt)) {
            // Readiness also needs the id not to be in flight again, the senary counter to equal
            // the caller's firstConfirmedAt, and the stored epoch to be unchanged since this call
            // read it, so a submitWithCounter or clear that lands during this call makes the
            // answer false.
            if (!inFlightKeys.contains(ownedProductId)) {
                Long currentCounterBox = (Long) ((ConcurrentHashMap) this.senary).get(ownedProductId);
                long currentCounter = currentCounterBox != null ? currentCounterBox : 0L;
                if (currentCounter == firstConfirmedAt && readEpoch(ownedProductId) == epoch) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches quaternary's factories from just after the first null entry, or from the start when
     * there is none, since indexOf then gives -1. With [a, null, b, c], b and then c are asked and
     * the first non-null converter wins; if none answers, the message names the factories asked,
     * in the same order. parameterAnnotations are not passed on.
     */
    public BodyConverter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null");
        List factories = (List) this.quaternary;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int i = start; i < size; i++) {
            BodyConverter converter = ((BodyConverterFactory) factories.get(i)).requestBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate RequestBody converter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((BodyConverterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Same search and failure message as requestBodyConverter, but each factory also receives the
     * annotations and this holder.
     */
    public BodyConverter responseBodyConverter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List factories = (List) this.quaternary;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int i = start; i < size; i++) {
            BodyConverter converter = ((BodyConverterFactory) factories.get(i)).responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate ResponseBody converter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((BodyConverterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    public void checkStringConverters(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        List factories = (List) this.quaternary;
        int size = factories.size();
        for (int i = 0; i < size; i++) {
            ((BodyConverterFactory) factories.get(i)).getClass();
        }
    }

    /**
     * Same search over the call-adapter factories in quinary, with "returnType" as the name in the
     * null message.
     */
    public ServiceCallAdapter callAdapter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "returnType == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List factories = (List) this.quinary;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int i = start; i < size; i++) {
            ServiceCallAdapter adapter = ((ServiceCallAdapterFactory) factories.get(i)).get(type, annotations);
            if (adapter != null) {
                return adapter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate call adapter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((ServiceCallAdapterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    @Override
    public void onEvent() {
        switch (this.kind) {
            // Kind 18 saves the entity in secondary through the HomeMetadataRepository, with a
            // Callback2Adapter pointing back at this holder.
            case 18:
                ((HomeMetadataRepository) this.primary).saveMeta((LauncherItemEntity) this.secondary, new Callback2Adapter(25, this));
                break;
            // Refreshes the entities in secondary, tertiary and quaternary under their parents,
            // notifies quaternary's parent after all three updates so listeners see them together,
            // and then posts the widget stack view and callback to the main thread.
            default: {
                WorkspaceManager workspaceManager = (WorkspaceManager) this.primary;
                workspaceManager.updateNode(((LauncherItemEntity) this.secondary).parentId, (LauncherItemEntity) this.secondary);
                workspaceManager.updateNode(((LauncherItemEntity) this.tertiary).parentId, (LauncherItemEntity) this.tertiary);
                workspaceManager.updateNode(((LauncherItemEntity) this.quaternary).parentId, (LauncherItemEntity) this.quaternary);
                workspaceManager.notifyChanged(((LauncherItemEntity) this.quaternary).parentId);
                WidgetStackView widgetStackView = (WidgetStackView) this.quinary;
                Runnable callback = (Runnable) this.senary;
                ThreadUtils.runOnMain(new TaskRunnable14(22, widgetStackView, callback));
                break;
            }
        }
    }

    /**
     * Returns null after reporting when any of the six settings is unset or the hash type is none
     * of the five; an invalid tag length throws. The tag limit is checked here because setTagSize
     * does not know the hash type.
     */
    public com.google.crypto.tink.aead.AesCtrHmacAeadParameters buildHmacParams() throws GeneralSecurityException {
        if ((Integer) this.primary == null) {
            ErrorReporter3.reportError("AES key size is not set");
            return null;
        }
        if ((Integer) this.secondary == null) {
            ErrorReporter3.reportError("HMAC key size is not set");
            return null;
        }
        if ((Integer) this.tertiary == null) {
            ErrorReporter3.reportError("iv size is not set");
            return null;
        }
        if ((Integer) this.quaternary == null) {
            ErrorReporter3.reportError("tag size is not set");
            return null;
        }
        if ((com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType) this.quinary == null) {
            ErrorReporter3.reportError("hash type is not set");
            return null;
        }
        if ((com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant) this.senary == null) {
            ErrorReporter3.reportError("variant is not set");
            return null;
        }
        int tagSize = (Integer) this.quaternary;
        com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType hashType = (com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType) this.quinary;
        // The upper bound is the digest length of the hash: 20, 28, 32, 48 or 64 bytes. SHA256
        // with tag size 32 passes and 33 throws; the lower bound of 10 comes from setTagSize.
        if (hashType == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else if (hashType == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType.SHA512) {
            if (tagSize > 64) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        } else {
            ErrorReporter3.reportError(
                    "unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
            return null;
        }

        return com.google.crypto.tink.aead.AesCtrHmacAeadParameters.builder()
                .setAesKeySizeBytes((Integer) this.primary)
                .setHmacKeySizeBytes((Integer) this.secondary)
                .setIvSizeBytes((Integer) this.tertiary)
                .setTagSizeBytes((Integer) this.quaternary)
                .setVariant((com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant) this.senary)
                .setHashType((com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType) this.quinary)
                .build();
    }

    /**
     * Accepts the three AES key lengths in bytes; 20 throws and leaves primary unchanged.
     */
    public void setAesKeySize(int aesKeySize) throws InvalidAlgorithmParameterException {
        if (aesKeySize == 16 || aesKeySize == 24 || aesKeySize == 32) {
            this.primary = aesKeySize;
            return;
        }
        throw new InvalidAlgorithmParameterException(
                String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", aesKeySize));
    }

    /**
     * Any length from 16 bytes upward is accepted; 15 throws.
     */
    public void setHmacKeySize(int hmacKeySize) throws InvalidAlgorithmParameterException {
        if (hmacKeySize >= 16) {
            this.secondary = hmacKeySize;
            return;
        }
        throw new InvalidAlgorithmParameterException(
                String.format(
                        "Invalid key size in bytes %d; HMAC key must be at least 16 bytes", hmacKeySize));
    }

    /**
     * Inclusive range: 12 and 16 are accepted, 11 and 17 throw.
     */
    public void setIvSize(int ivSize) throws GeneralSecurityException {
        if (ivSize >= 12 && ivSize <= 16) {
            this.tertiary = ivSize;
            return;
        }
        throw new GeneralSecurityException(
                String.format(
                        "Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", ivSize));
    }

    /**
     * Checks only the lower bound; buildHmacParams applies the hash-specific upper bound.
     */
    public void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize >= 10) {
            this.quaternary = tagSize;
            return;
        }
        throw new GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
    }

    /**
     * Each call asks every provider again and makes a new ServiceComponent; the shared main-thread
     * handler and executor are checked for null before use.
     */
    @Override
    public ServiceComponent get() {
        Application application = (Application) ((InstanceProvider) this.primary).get();
        ServiceConfig config = (ServiceConfig) ((InstanceProvider) this.secondary).get();
        Handler handler = MainThreadResources.HANDLER;
        Checks.checkNotNull(handler);
        BackgroundExecutor scheduler = MainThreadResources.EXECUTOR;
        Checks.checkNotNull(scheduler);
        ServiceStore storage = (ServiceStore) ((InstanceProvider) this.tertiary).get();
        ServiceClient settings = ((ClientProvider) this.quaternary).get();
        ServiceState tracker = (ServiceState) ((SingletonProvider) this.quinary).get();
        ServiceChecker bundleState = (ServiceChecker) ((InstanceProvider) this.senary).get();
        return new ServiceComponent(application, config, handler, scheduler, storage, settings, tracker, bundleState);
    }

    /**
     * Validated against StorageUris.MODULE_PATTERN and the reserved names before it is stored in
     * tertiary, which build() places as the second path segment.
     */
    public void setModule(String module) {
        AppUtils6.checkArgument(StorageUris.MODULE_PATTERN.matcher(module).matches(), "Module must match [a-z]+(_[a-z]+)*: %s", module);
        AppUtils6.checkArgument(!StorageUris.RESERVED_MODULES.contains(module), "Module name is reserved and cannot be used: %s", module);
        this.tertiary = module;
    }

    /**
     * Membership is checked with the unqualified key. For EventPublisher, a
     * RestrictedEventPublisher is returned instead of the container's instance.
     */
    @Override
    public Object get(Class c) {
        if (((Set) this.primary).contains(Qualified.unqualified(c))) {
            Object o = ((ContainerLookup) this.senary).get(c);
            if (!c.equals(EventPublisher.class)) {
                return o;
            }
            EventPublisher marker = (EventPublisher) o;
            return new RestrictedEventPublisher();
        }
        DependencyErrors.throwUndeclared(c, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Removes one leading slash so build() does not double the separator: "/a/b" becomes "a/b",
     * while "//a" keeps one slash.
     */
    public void setRelativePath(String path) {
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        this.quinary = trimmed;
    }

    @Override
    public void onAttached(WidgetBindStatus controller) {
        ((DropHandler) this.senary).cancelDrop((BaseLauncherActivity) this.secondary);
    }

    /**
     * Assembles "/module/scope/account/relative" under the android scheme with the package name in
     * primary as authority. The account part is "shared" for the shared account and "type:name"
     * otherwise; rejecting ':' in the type and '/' in either field keeps that part one unambiguous
     * segment. Capacity is the four parts plus four slashes: "files", "common", "t:n" and "a.txt"
     * need 5+6+3+5+4 = 23 characters, giving "/files/common/t:n/a.txt".
     */
    public Uri build() {
        String module = (String) this.secondary;
        String scope = (String) this.tertiary;
        Account account = (Account) this.quaternary;
        AppUtils6.checkArgument(account.type.indexOf(58) == -1, "Account type contains ':'.");
        AppUtils6.checkArgument(account.type.indexOf(47) == -1, "Account type contains '/'.");
        AppUtils6.checkArgument(account.name.indexOf(47) == -1, "Account name contains '/'.");
        String accountPart;
        if (AccountConstants.SHARED.equals(account)) {
            accountPart = "shared";
        } else {
            String type = account.type;
            String name = account.name;
            int typeLength = String.valueOf(type).length() + 1;
            int nameLength = String.valueOf(name).length();
            accountPart = ConcatHelpers.appendThree(new StringBuilder(typeLength + nameLength), type, ":", name);
        }
        String relativePath = (String) this.quinary;
        int moduleLength = module.length() + 2;
        int scopeLength = scope.length() + moduleLength + 1;
        int accountLength = accountPart.length() + scopeLength + 1;
        int pathLength = String.valueOf(relativePath).length();
        StringBuilder builder = new StringBuilder(accountLength + pathLength);
        ConcatHelpers.appendFour(builder, "/", module, "/", scope);
        String fullPath = builder.append("/").append(accountPart).append("/").append(relativePath).toString();
        // No transforms: no fragment; otherwise "transform=" and the transforms joined with "+".
        List transforms = (List) this.senary;
        String fragment = transforms.isEmpty() ? null : "transform=".concat(android.text.TextUtils.join("+", transforms));
        return new Uri.Builder().scheme("android").authority((String) this.primary).path(fullPath).encodedFragment(fragment).build();
    }

    /**
     * Checked against secondary, the keys declared as provider injections by the kind 15
     * constructor; undeclared keys go to DependencyErrors.
     */
    @Override
    public TransportProvider getProvider(Qualified key) {
        if (((Set) this.secondary).contains(key)) {
            return ((ContainerLookup) this.senary).getProvider(key);
        }
        DependencyErrors.throwUndeclared(key, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    /**
     * A generation below the one in the high half of secondary, or below that of the future
     * already in tertiary, gets a cancelled future. Otherwise the new future is installed by
     * compare-and-set, and the generation is checked again because it may have advanced between
     * the first check and the swap.
     */
    public ListenableFuture getOrCreateFuture(int generation) {
        AtomicLong versionRef = (AtomicLong) this.secondary;
        if ((int) (versionRef.get() >>> 32) > generation) {
            return Futures.immediateCancelledFuture();
        }
        GenerationFuture newFuture = new GenerationFuture(generation);
        while (true) {
            AtomicReference currentRef = (AtomicReference) this.tertiary;
            GenerationFuture currentFuture = (GenerationFuture) currentRef.get();
            if (currentFuture != null && currentFuture.generation > generation) {
                return Futures.immediateCancelledFuture();
            }
            while (true) {
                if (currentRef.compareAndSet(currentFuture, newFuture)) {
                    // On a newer generation the new future is cancelled and taken out of tertiary
                    // only while it is still the one installed; the cancelled future is returned.
                    if ((int) (versionRef.get() >>> 32) > generation) {
                        newFuture.cancel(true);
                        while (!currentRef.compareAndSet(newFuture, null)) {
                            if (currentRef.get() == newFuture) {
                                continue;
                            }
                            break;
                        }
                        return newFuture;
                    }

                    // With both a source and an executor in the SourceRunner the result comes from
                    // the source; otherwise the new future follows the fallback future in senary.
                    SourceRunner holder = (SourceRunner) this.primary;
                    Source delegate = (Source) holder.source;
                    if (delegate != null) {
                        DirectExecutor transformExecutor = (DirectExecutor) holder.executor;
                        if (transformExecutor != null) {
                            // Guava's submitAsync: the source's call runs on the executor and its
                            // future is taken on.
                            ListenableFuture transformFuture = Futures.submitAsync((com.google.common.util.concurrent.AsyncCallable) delegate, transformExecutor);
                            newFuture.setFuture(transformFuture);
                            return newFuture;
                        }
                    }
                    newFuture.setFuture((FallbackDelegate) this.senary);
                    return newFuture;
                }
                // Retry while the reference still holds the value read above.
                if (currentRef.get() == currentFuture) {
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Both failure points, no item from the id and no view object from the item, delete the
     * pre-generated id from the host, logging a failing delete, and cancel the drop. On success
     * the item gets the preview's position and length as its span, the view is registered as the
     * replacement for the entry in quaternary and tied to its widget manager, and the continuation
     * in quinary runs last.
     */
    @Override
    public void onCodeChanged(int appWidgetId) {
        BaseLauncherActivity activity = (BaseLauncherActivity) this.secondary;
        DropHandler dropHandler = (DropHandler) this.senary;
        LauncherWidgetManager widgetManager = (LauncherWidgetManager) this.primary;
        LauncherItemEntity item = ItemFactory.createWidgetItem(widgetManager, appWidgetId);
        if (item == null) {
            AppWidgetHost host = widgetManager.appWidgetHost;
            if (host != null) {
                try {
                    host.deleteAppWidgetId(appWidgetId);
                } catch (RuntimeException exception) {
                    Logger5.logMessage("WidgetPlacement", "failed to delete pre-generated widget id: " + appWidgetId, true);
                }
            }
            dropHandler.cancelDrop(activity);
            return;
        }
        LauncherItemFactory itemFactory = activity.getWorkspace().getLauncherItemFactory();
        GuidePosition previewState = (GuidePosition) this.tertiary;
        ItemFactory.applyWidgetSpan(item, previewState.position, previewState.length);
        Deletable viewObject = itemFactory.createItem(item);
        if (viewObject == null) {
            AppWidgetHost host = widgetManager.appWidgetHost;
            if (host != null) {
                try {
                    host.deleteAppWidgetId(appWidgetId);
                } catch (RuntimeException exception) {
                    Logger5.logMessage("WidgetPlacement", "failed to delete pre-generated widget id: " + appWidgetId, true);
                }
            }
            dropHandler.cancelDrop(activity);
            return;
        }
        DropHandler.prepareCreatedItem(viewObject);
        dropHandler.replacementItems.put(this.quaternary, viewObject);
        dropHandler.preGeneratedWidgets.put(viewObject, widgetManager);
        ((Runnable) this.quinary).run();
    }

    @Override
    public TransportProvider getProvider(Class c) {
        return getProvider(Qualified.unqualified(c));
    }

    /**
     * A non-zero message resource is shown as a toast before the drop is cancelled.
     */
    @Override
    public void onDetached(WidgetBindStatus helper) {
        int errorMsgId = helper.messageResId;
        if (errorMsgId != 0) {
            ToastUtil.show(errorMsgId);
        }
        ((DropHandler) this.senary).cancelDrop((BaseLauncherActivity) this.secondary);
    }

    /**
     * Kind 12 keeps a plain View; every other kind casts primary to LinearListContainer.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 12:
                return (View) this.primary;
            default:
                return (LinearListContainer) this.primary;
        }
    }

    /**
     * Set lookups are checked against quaternary, the keys of direct injections with type 2.
     */
    @Override
    public Set getSet(Qualified key) {
        if (((Set) this.quaternary).contains(key)) {
            return ((ContainerLookup) this.senary).getSet(key);
        }
        DependencyErrors.throwUndeclared(key, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    /**
     * The request is handled on the main thread by a DeferredTask bound to this holder.
     */
    public void onRequest(LauncherAppItem request) {
        ThreadUtils.runOnMain(new DeferredTask(17, this, request));
    }

    /**
     * Checked against quinary, the keys of non-direct, non-deferred injections with type 2.
     */
    @Override
    public TransportProvider getSetProvider(Qualified key) {
        if (((Set) this.quinary).contains(key)) {
            return ((ContainerLookup) this.senary).getSetProvider(key);
        }
        DependencyErrors.throwUndeclared(key, ">>.", "Attempting to request an undeclared dependency Provider<Set<");
        return null;
    }

    /**
     * Checked against primary, which also holds EventPublisher's unqualified key when the
     * component publishes events.
     */
    @Override
    public Object get(Qualified key) {
        if (((Set) this.primary).contains(key)) {
            return ((ContainerLookup) this.senary).get(key);
        }
        DependencyErrors.throwUndeclared(key, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    /**
     * Places draggables into the given view using the activity, stack and map from the slots, then
     * runs the continuation.
     */
    @Override
    public void onResult(DockGridLayout view) {
        DropHandler.placeDraggables((DropHandler) this.senary, (BaseActivity) this.primary, view, (Stack) this.tertiary, (HashMap) this.quaternary);
        ((Runnable) this.quinary).run();
    }

    /** Ends a drop whose page could not be inflated: no item is placed, the continuation runs. */
    public void onDone() {
        ((Runnable) this.quinary).run();
    }

    /** Callback5's other outcome (the page was not made): the same as onDone. */
    @Override
    public void onCancel2() {
        onDone();
    }

    /**
     * Cancels the drop for the activity in secondary, as onAttached does.
     */
    @Override
    public void onCancelled() {
        ((DropHandler) this.senary).cancelDrop((BaseLauncherActivity) this.secondary);
    }

    /**
     * Checked against tertiary, the keys declared with injection 2.
     */
    @Override
    public DeferredValue getDeferred(Qualified key) {
        if (((Set) this.tertiary).contains(key)) {
            return ((ContainerLookup) this.senary).getDeferred(key);
        }
        DependencyErrors.throwUndeclared(key, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    @Override
    public DeferredValue getDeferred(Class c) {
        return getDeferred(Qualified.unqualified(c));
    }

    /**
     * Same as onResult, except the target container is the one stored in secondary.
     */
    public void onComplete() {
        DropHandler.placeDraggables((DropHandler) this.senary, (BaseActivity) this.primary, (AlignGridContainer) this.secondary, (Stack) this.tertiary, (HashMap) this.quaternary);
        ((Runnable) this.quinary).run();
    }

    /**
     * Returns the fallback future in senary as is once it has finished. Otherwise the low counter
     * is bumped, a fresh output future replaces the latest one in quaternary, and the work is
     * chained: with no earlier future a ThreadUtilsTask for this generation runs at once on the
     * direct executor; with one, its result is reused unless it failed, in which case
     * FallbackFunction for this generation runs on the sequential executor. The caller gets a
     * FallbackDelegate2, with FallbackRunnable registered to run when the output completes.
     */
    public PendingUpdate fetchLatest() {
        DirectExecutor immediateExecutor = DirectExecutor.INSTANCE;
        PendingUpdate callFuture = (FallbackDelegate) this.senary;
        if (callFuture.isDone()) {
            return callFuture;
        }
        int generation;
        AtomicLong versionRef = (AtomicLong) this.secondary;
        long currentValue;
        long newValue;
        // Bump the low 32-bit counter while keeping the high 32-bit generation.
        do {
            currentValue = versionRef.get();
            generation = (int) (currentValue >>> 32);
            // Generation 5 with counter 7 becomes generation 5 with counter 8, and counter
            // 0xFFFFFFFF wraps to 0. The mask stops a counter that is negative as an int from
            // sign-extending over the generation.
            newValue = (long) generation << 32 | ((int) currentValue + 1) & 0xFFFFFFFFL;
        } while (!versionRef.compareAndSet(currentValue, newValue));

        AtomicReference currentRef = (AtomicReference) this.quaternary;
        FallbackDelegate outputFuture = new FallbackDelegate();
        // getAndSet gives each call the future of the call before it, so concurrent calls form one
        // chain instead of racing.
        ListenableFuture previousValue = (ListenableFuture) currentRef.getAndSet(outputFuture);

        ListenableFuture transformFuture;
        if (previousValue == null) {
            ThreadUtilsTask transformTask = new ThreadUtilsTask(this, generation, 28);
            FutureCaller resultSource = FutureUtils.wrap(transformTask);
            DelegatingFuture innerFuture = new DelegatingFuture();
            innerFuture.delegate = new CallableRunnable(innerFuture, resultSource);
            immediateExecutor.execute(innerFuture);
            transformFuture = innerFuture;
        } else {
            FallbackFunction valueFunction = new FallbackFunction(this, generation);
            ListenableFuture innerFuture = Futures.catchingAsync(previousValue, Throwable.class, new SwitchedAsyncFunction(4, TraceManager.current(), valueFunction), (SequentialExecutor) this.quinary);
            transformFuture = innerFuture;
        }

        outputFuture.setDelegate(transformFuture);
        FallbackDelegate2 bridgeFuture = new FallbackDelegate2(this, generation);
        FallbackRunnable runnable = new FallbackRunnable(this, outputFuture, bridgeFuture, 0);
        outputFuture.addListener(runnable, immediateExecutor);
        return bridgeFuture;
    }

    /** Kind 23: the load of one generation, as a FallbackFunction retries it. */
    @Override
    public ListenableFuture loadAttempt(int generation) {
        return getOrCreateFuture(generation);
    }

    /**
     * Stores config in senary and the other five objects in primary through quinary, in order.
     */
    public SharedStateHolder(Object config, Object registry, Object logger, Object callback, Object provider, Object executor, int kind) {
        this.kind = kind;
        this.senary = config;
        this.primary = registry;
        this.secondary = logger;
        this.tertiary = callback;
        this.quaternary = provider;
        this.quinary = executor;
    }

    /**
     * Stores the six objects in slot order, primary first.
     */
    public SharedStateHolder(Object card, Object config, Object uiConfig, Object logger, Object callback, Object executor, int kind, boolean slim) {
        this.kind = kind;
        this.primary = card;
        this.secondary = config;
        this.tertiary = uiConfig;
        this.quaternary = logger;
        this.quinary = callback;
        this.senary = executor;
    }

    public SharedStateHolder(Source r5callback) {
        this.kind = 23;
        // As an int, the high half here is Integer.MIN_VALUE, so no requested generation counts as
        // older at the start; the low counter starts at 0x80000000.
        this.secondary = new AtomicLong(-9223372034707292160L);
        this.tertiary = new AtomicReference(null);
        this.quaternary = new AtomicReference(null);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        this.quinary = new SequentialExecutor(directExecutor);
        FallbackDelegate delegate = new FallbackDelegate();
        this.senary = delegate;
        SourceRunner sourceHolder = new SourceRunner();
        sourceHolder.source = r5callback;
        sourceHolder.executor = directExecutor;
        this.primary = sourceHolder;
        // The SourceRunner is run on the direct executor when the fallback future completes.
        delegate.addListener(sourceHolder, directExecutor);
    }

    public SharedStateHolder(AppInstance firebaseApp, ExpandableDialogController firebaseInstanceIdInternal, TransportProvider authProvider, TransportProvider iidProvider, TransportOptions transportOptions) {
        this.kind = 9;
        // Runs before the application context is read.
        firebaseApp.ensureAlive();
        Context applicationContext = firebaseApp.applicationContext;
        AppStorage firebaseOptions = new AppStorage(applicationContext);
        this.primary = firebaseApp;
        this.secondary = firebaseInstanceIdInternal;
        this.tertiary = firebaseOptions;
        this.quaternary = authProvider;
        this.quinary = iidProvider;
        this.senary = transportOptions;
    }

    /**
     * Defaults describe module "files" and scope "common" under the default account with an empty
     * path and no transforms; the package name becomes the authority. A null context fails the
     * check before getPackageName is reached.
     */
    public SharedStateHolder(Context context) {
        this.kind = 22;
        this.secondary = "files";
        this.tertiary = "common";
        this.quaternary = StorageUris.DEFAULT_ACCOUNT;
        this.quinary = "";
        this.senary = ArrayImmutableList.EMPTY;
        AppUtils6.checkArgument(context != null, "Context cannot be null");
        this.primary = context.getPackageName();
    }

    /**
     * A null category set becomes the empty set. secondary is a read-only view of the caller's
     * set, so later changes show through it, while tertiary is a read-only view of an independent
     * copy.
     */
    public SharedStateHolder(String applicationId, String destinationLayout, Set defaultControlCategories) {
        this.kind = 7;
        Set unmodifiableCategories;
        if (defaultControlCategories == null) {
            unmodifiableCategories = Collections.EMPTY_SET;
        } else {
            unmodifiableCategories = Collections.unmodifiableSet(defaultControlCategories);
        }
        this.secondary = unmodifiableCategories;
        Map trustSet = Collections.EMPTY_MAP;
        this.quaternary = applicationId;
        this.quinary = destinationLayout;
        this.senary = NullFieldsKey.INSTANCE;
        HashSet categories = new HashSet<>(unmodifiableCategories);
        Iterator iterator = trustSet.values().iterator();
        if (iterator.hasNext()) {
            throw ConcatHelpers.iteratorCastError(iterator);
        }
        this.tertiary = Collections.unmodifiableSet(categories);
    }

    /**
     * Sorts each declared dependency into one of five key sets: injection 0 is direct, going to
     * sets when its type is 2; injection 2 is deferred whatever its type; any other injection is a
     * provider, going to set providers when its type is 2. The read-only sets back the checks in
     * get, getProvider, getDeferred, getSet and getSetProvider.
     */
    public SharedStateHolder(ComponentDefinition component, ContainerLookup container) {
        this.kind = 15;
        HashSet<Qualified> direct = new HashSet<>();
        HashSet<Qualified> providers = new HashSet<>();
        HashSet<Qualified> deferred = new HashSet<>();
        HashSet<Qualified> sets = new HashSet<>();
        HashSet<Qualified> setProviders = new HashSet<>();
        Set dependencies = component.dependencies;
        Set publishers = component.publishedEvents;
        Iterator iterator = dependencies.iterator();
        while (iterator.hasNext()) {
            ComponentDependency dependency = (ComponentDependency) iterator.next();
            boolean isDirect = dependency.injection == 0;
            int type = dependency.type;
            Qualified key = dependency.target;
            if (isDirect) {
                if (type == 2) {
                    sets.add(key);
                } else {
                    direct.add(key);
                }
            } else if (dependency.injection == 2) {
                deferred.add(key);
            } else if (type == 2) {
                setProviders.add(key);
            } else {
                providers.add(key);
            }
        }
        // A component that publishes events may ask for EventPublisher, so it is added to the
        // direct set that get(Class) checks.
        if (!publishers.isEmpty()) {
            direct.add(Qualified.unqualified(EventPublisher.class));
        }
        this.primary = Collections.unmodifiableSet(direct);
        this.secondary = Collections.unmodifiableSet(providers);
        this.tertiary = Collections.unmodifiableSet(deferred);
        this.quaternary = Collections.unmodifiableSet(sets);
        this.quinary = Collections.unmodifiableSet(setProviders);
        this.senary = container;
    }

    /**
     * Leaves all six slots null for the caller to fill.
     */
    public SharedStateHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * primary starts as an empty ConcurrentHashMap; the five arguments fill the remaining slots in
     * order.
     */
    public SharedStateHolder(okhttp3.Call.Factory unauthenticatedExecutors, ExecutorHolder cacheStore, List automaticAutoAdModuleNames, List automaticAutoAdModuleIds, Executor cacheManager) {
        this.kind = 17;
        this.primary = new ConcurrentHashMap();
        this.secondary = unauthenticatedExecutors;
        this.tertiary = cacheStore;
        this.quaternary = automaticAutoAdModuleNames;
        this.quinary = automaticAutoAdModuleIds;
        this.senary = cacheManager;
    }

    public SharedStateHolder(ThemeSource settingsClient) {
        this.kind = 10;
        // getClass() throws NullPointerException for a null client before anything is stored.
        settingsClient.getClass();
        this.primary = settingsClient;
        this.senary = DefaultPolicy.INSTANCE;
    }

    /**
     * The category-request tracker: onCategoryRequestDone counts primary down from keySize,
     * secondary counts completions, tertiary records any failure, and senary is the task to
     * notify. With keySize 0 the first call reaches -1 and never reports.
     */
    public SharedStateHolder(int keySize, int tagSize, DialogBuilderHolder primitiveKeyset) {
        this.kind = 11;
        this.secondary = new AtomicInteger();
        this.tertiary = new AtomicBoolean();
        this.quaternary = new LinkedHashSet();
        this.quinary = Logger2.DEFAULT;
        this.primary = new AtomicInteger(keySize);
        this.senary = primitiveKeyset;
    }
}
