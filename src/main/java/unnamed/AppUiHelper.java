/*
 * Static helpers for a launcher: home-grid edits that return a new ItemSnapshot plus a list of
 * ChangeOps wrapped in a TaggedHolder2, search-label matching, review-prompt and entitlement
 * bookkeeping through CacheStore and LauncherPrefs, cellular and Wi-Fi signal probing, Material
 * text-field icon tinting, drawable utilities, and mapping key names to game actions. The grid
 * operations build on each other: addItemWithPlacement appends an item and hands it to
 * placeItemWithResize, which rebuilds lists with replaceItems, while moveItem relies on
 * removeItem. A grid operation that cannot go ahead returns TaggedHolder2.wrap of an input
 * snapshot instead of throwing. Shared state is limited to a few static caches and the lazily
 * built setting-key set. The class is also abstract, and subclasses supply the instance callbacks
 * for dragging views.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.SavedStateHandleController;

import com.lanravik.launcher.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public abstract class AppUiHelper {

    public static final Object lock = new Object();
    public static final BoundedCache cache9 = new BoundedCache(9);
    public static final SwitchSupplier cache16 = new SwitchSupplier(16);
    /**
     * Null until getIconPackSettingKeys first builds it; after that every caller receives this
     * same set instance.
     */
    public static LinkedHashSet cachedSettingKeys;
    public static final IntComparator taskPool = new IntComparator(3);

    /**
     * Decides whether a position type is allowed under an allowance mode. Types that GestureSlots
     * does not accept as module-page actions are always rejected. Allowance 0 checks the type
     * against the first four normalized slots built from allowedFlags. Allowance 2 allows 1000 and
     * 1003, allowance 3 allows 1001 through 1003, and allowance 1 allows only 1000. Any other
     * allowance gives false. Example: allowance 3 with type 1002 returns true, and allowance 2
     * with the same type returns false.
     */
    public static boolean isAllowedFlags(int allowance, int positionType, int[] allowedFlags) {
        boolean validPositionType = GestureSlots.isModulePageAction(positionType);
        if (validPositionType) {
            if (allowance == 0) {
                if (!GestureSlots.isModulePageAction(positionType)) {
                    return false;
                }
                // Indexes 0..3 are read, so normalizeCodes must return at least four entries.
                int[] slots = GestureSlots.normalizeCodes(allowedFlags);
                for (int i = 0; i < 4; i++) {
                    if (slots[i] == positionType) {
                        return true;
                    }
                }
                return false;
            } else if (allowance == 2) {
                return (positionType == 1000 || positionType == 1003);
            } else if (allowance == 3) {
                return (positionType == 1001 || positionType == 1002 || positionType == 1003);
            } else return allowance == 1 && positionType == 1000;
        }
        return false;
    }

    /**
     * Once the user has clicked "rate" or a passive attempt has been recorded, this is permanently
     * false. Otherwise either activity counter is enough. Example: 2 continuous days and 7 total
     * days returns true, because the total alone reaches its threshold. Missing keys read as false
     * and 0, so a fresh install returns false.
     */
    public static boolean shouldShowReviewPrompt() {
        Boolean userAlreadyClicked = (Boolean) CacheStore.getInstance()
                .getWithFallback(false, "app_review_rate_this_app_clicked");

        if (userAlreadyClicked) {
            return false;
        }

        Boolean alreadyNavigated = (Boolean) CacheStore.getInstance()
                .getWithFallback(false, "app_review_passive_attempted");

        if (alreadyNavigated) {
            return false;
        }

        int continuousDays = (int) CacheStore.getInstance()
                .getWithFallback(0, "app_review_continuous_active_days");
        int totalDays = (int) CacheStore.getInstance()
                .getWithFallback(0, "app_review_total_active_days");

        return continuousDays >= 3 || totalDays >= 7;
    }

    /**
     * Stores a pending flag and its source with asynchronous writes, then logs an analytics event
     * that marks the change as a review-prompt candidate, with the source attached.
     */
    public static void recordSettingsChange(String event) {
        CacheStore.getInstance().putAsync(true, "app_review_pending_settings_change");
        CacheStore.getInstance().putAsync(event, "app_review_pending_settings_change_source");
        LauncherUtils5.logEvent("dna_settings_change", LauncherUtils5.makeParam("review_prompt_candidate", "action"), LauncherUtils5.makeParam(event, "source"));
    }

    /**
     * Gates the recording on current eligibility, so nothing is stored or logged for users who are
     * already excluded or not yet active enough.
     */
    public static void recordSettingsChangeIfEligible(String event) {
        if (!shouldShowReviewPrompt()) {
            return;
        }

        recordSettingsChange(event);
    }

    /**
     * The stored "dark" option is read only when the draft's mode offers a "dark" setting. "light"
     * or "dark" forces the result. Any other value, or a missing option, falls back to the
     * night-mode bits of the system-wide configuration from Resources.getSystem, not to the app's
     * own configuration.
     */
    public static boolean isDarkModeEnabled(FirstRunDraft draft) {
        String option = ThemeOptions.findSetting(draft.mode, "dark") == null ? null : draft.options.get("dark");
        if ("light".equals(option)) {
            return false;
        }
        if ("dark".equals(option)) {
            return true;
        }
        return (Resources.getSystem().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Moves item itemId inside itemSnapshot to the given coordinates, keeping its spans, and
     * pushes aside anything it overlaps. The snapshot argument is only the value returned on
     * failure, so a caller can fall back to a different state than the one being edited. The
     * result is tagged 1 for a move with no overlap and 2 when other items were relocated.
     */
    public static TaggedHolder2 placeItemWithResize(ItemSnapshot snapshot, ItemSnapshot itemSnapshot, long itemId, int targetPageIndex, int targetPosition, boolean isUserInitiated) {
        DeskCell item = itemSnapshot.find(itemId);
        if (item == null) {
            return TaggedHolder2.wrap(snapshot);
        }
        DeskCell movedItem = new DeskCell(item.id, item.kind, targetPageIndex, targetPosition, item.spanX, item.spanY);

        // A target that does not fit the grid aborts before any overlap work is done.
        if (!itemSnapshot.fits(movedItem)) {
            return TaggedHolder2.wrap(snapshot);
        }
        // User-initiated placements are recorded as an add, and others as a plain update of the
        // cell.
        ChangeOp mainOp = isUserInitiated ? ChangeOp.add(movedItem) : ChangeOp.of(movedItem);
        List<DeskCell> conflicts = itemSnapshot.overlapping(movedItem);

        if (conflicts.isEmpty()) {
            return new TaggedHolder2(replaceItems(itemSnapshot, movedItem), 1, Collections.singletonList(mainOp));
        }

        // Items that are neither the moved item nor overlapped stay where they are and act as
        // fixed obstacles when the displaced items are relocated.
        List<DeskCell> others = new ArrayList();
        for (DeskCell i : (List<DeskCell>) itemSnapshot.items) {
            if (i.id != itemId && !conflicts.contains(i)) {
                others.add(i);
            }
        }

        List<DeskCell> itemsToMove = new ArrayList(conflicts);
        Collections.sort(itemsToMove, new AreaSizeComparator(itemSnapshot.columnCount));

        List<DeskCell> updateCells = new ArrayList();
        updateCells.add(movedItem);

        List<ChangeOp> ops = new ArrayList();
        ops.add(mainOp);

        // Push every overlapped item to the nearest free cell, largest first.
        for (DeskCell conflict : itemsToMove) {
            // The operation is all-or-nothing: one displaced item that cannot fit or cannot find
            // space discards every relocation made so far.
            if (!itemSnapshot.fits(conflict)) {
                return TaggedHolder2.wrap(snapshot);
            }
            // The search sees the growing others list, so each displaced item avoids the cells
            // already taken by those relocated before it. The moved item is also passed to the
            // search.
            ItemSnapshot allCandidates = itemSnapshot.withCells(others);
            IntPair newPos = LauncherUtils3.findNearestCell(allCandidates, conflict.spanX, conflict.spanY, conflict.cellX, conflict.cellY, movedItem);
            if (newPos == null) {
                return TaggedHolder2.wrap(snapshot);
            }
            DeskCell newConflict = new DeskCell(conflict.id, conflict.kind, newPos.x, newPos.y, conflict.spanX, conflict.spanY);
            others.add(newConflict);
            updateCells.add(newConflict);
            ops.add(ChangeOp.of(newConflict));
        }

        // The moved item and all relocated items are swapped in by id, so the list order of the
        // snapshot is preserved.
        ItemSnapshot result = replaceItems(itemSnapshot, updateCells.toArray(new DeskCell[0]));
        return new TaggedHolder2(result, 2, ops);
    }

    /**
     * The argument holds the changed setting keys. An empty set skips the registry lookup
     * entirely. A null prefs object, or a lookup that throws, leaves the session state untouched.
     */
    public static void markEnabledPackages(Set packageNames) {
        if (!packageNames.isEmpty()) {
            try {
                LauncherPrefs prefs = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
                // Runtime exceptions, including lookup failures, are ignored. The session is
                // invalidated only when the launcher style's key is among the changed keys.
                if (prefs != null && packageNames.contains(prefs.launcherStyle.key)) {
                    ProUpgradePrompt.instance.sessionState.buffered = true;
                }
            } catch (RuntimeException e) {
            }
        }
    }

    // Scrambles the value and maps it into the range [8000, 12000].
    public static long toBucket(long time) {
        return Math.floorMod(time * -7046029254386353131L >> 16, 4001L) + 8000L;
    }

    /**
     * An id that is already present is rejected unchanged. Otherwise the item is appended to a
     * temporary snapshot and placed as a user-initiated move. Because the untouched itemSnapshot
     * is passed as the fallback, any failed placement returns the state without the new item, not
     * the temporary one.
     */
    public static TaggedHolder2 addItemWithPlacement(ItemSnapshot itemSnapshot, DeskCell item, int targetPageIndex, int targetPosition) {
        if (itemSnapshot.find(item.id) != null) {
            return TaggedHolder2.wrap(itemSnapshot);
        }
        List<DeskCell> candidates = new ArrayList(itemSnapshot.items);
        candidates.add(item);
        return placeItemWithResize(itemSnapshot, itemSnapshot.withCells(candidates), item.id, targetPageIndex, targetPosition, true);
    }

    /**
     * Places each pending id, as a kind-3 cell the size of the placeholder, in the free cell
     * nearest the placeholder. Each placed cell joins candidates, so later searches avoid it. When
     * no space is left, partialPlacement keeps what was placed only if something was placed, and
     * otherwise the whole call returns the input. The placeholder must be present in
     * itemSnapshot.items, because its list index is looked up. The result is tagged 10.
     */
    public static TaggedHolder2 placeItemsInGroup(ItemSnapshot itemSnapshot, DeskCell placeholder, ArrayList placeholders, List pendingItems, boolean partialPlacement) {
        List<DeskCell> candidates = new ArrayList(itemSnapshot.items);
        List<ChangeOp> ops = new ArrayList();
        List<Long> remaining = new ArrayList(placeholders);
        for (Long appItemId : (List<Long>) pendingItems) {
            IntPair emptyPosition = LauncherUtils3.findNearestCell(itemSnapshot.withCells(candidates), placeholder.spanX, placeholder.spanY, placeholder.cellX, placeholder.cellY, null);
            if (emptyPosition != null) {
                DeskCell placedItem = new DeskCell(appItemId, 3, emptyPosition.x, emptyPosition.y, placeholder.spanX, placeholder.spanY);
                candidates.add(placedItem);
                ops.add(ChangeOp.add(placedItem));
                remaining.remove(appItemId);
            } else if (partialPlacement && !ops.isEmpty()) {
                break;
            } else {
                return TaggedHolder2.wrap(itemSnapshot);
            }
        }
        // A single leftover item takes the placeholder's place, and the placeholder is removed.
        if (remaining.size() == 1) {
            DeskCell promotedFolder = new DeskCell(remaining.get(0), 3, placeholder.cellX, placeholder.cellY, placeholder.spanX, placeholder.spanY);
            candidates.set(candidates.indexOf(placeholder), promotedFolder);
            ops.add(ChangeOp.add(promotedFolder));
            ops.add(new ChangeOp(3, placeholder.id, null, 0, 0, null));
        }

        ItemSnapshot result = itemSnapshot.withCells(candidates);
        return new TaggedHolder2(result, 10, ops);
    }

    /**
     * The custom label is used unless it is null or blank, then the plain label, then an empty
     * string. A null item means no match.
     */
    public static IntTriple matchAppResult(LauncherAppItem appItem, String query) {
        String label = "";
        if (appItem == null) {
            return null;
        }
        if (appItem.customLabel == null || appItem.customLabel.trim().isEmpty()) {
            if (appItem.label != null) {
                label = appItem.label;
            }
        } else {
            label = appItem.customLabel;
        }
        return fuzzyMatch(label, query);
    }

    /**
     * Ranks a match as 0 for exact, 1 for prefix, 2 for contains (also returning the index), or 3
     * for an in-order subsequence. Every result carries the source length as its third value, and
     * null means no match. Only the source is trimmed and lowercased, so the caller must pass an
     * already normalized target. An empty target gives 0 for an empty source and 1 for any other.
     */
    public static IntTriple fuzzyMatch(String source, String target) {
        String source2;
        if (source == null) {
            source2 = "";
        } else {
            source2 = source.trim().toLowerCase(Locale.ROOT);
        }
        if (source2.equals(target)) {
            return new IntTriple(0, 0, source2.length());
        }
        if (source2.startsWith(target)) {
            return new IntTriple(1, 0, source2.length());
        }
        int containsIndex = source2.indexOf(target);
        if (containsIndex >= 0) {
            return new IntTriple(2, containsIndex, source2.length());
        }
        // A target longer than the source cannot be a subsequence of it, so the scan is skipped.
        if (target.length() > source2.length()) {
            return null;
        }
        // Subsequence match: all characters of the target appear in order.
        int matchIndex = 0;
        for (int i = 0; i < source2.length() && matchIndex < target.length(); i++) {
            if (source2.charAt(i) == target.charAt(matchIndex)) {
                matchIndex++;
            }
        }
        if (matchIndex == target.length()) {
            return new IntTriple(3, 0, source2.length());
        }
        return null;
    }

    // Prefers the cellular signal level and falls back to Wi-Fi.
    public static MacDigest getConnectionStrength(Context context) {
        ValueParser cellularResult;
        Context appContext = context.getApplicationContext();

        int i = Build.VERSION.SDK_INT;
        if (i < 28) {
            cellularResult = ValueParser.fromSimple("api_below_28");
        } else {
            try {
                if (!hasTelephony(appContext)) {
                    cellularResult = ValueParser.fromSimple("no_radio_feature");
                } else {
                    TelephonyManager tm = (TelephonyManager) appContext.getSystemService("phone");
                    if (tm == null) {
                        cellularResult = ValueParser.fromSimple("no_telephony_service");
                    } else {
                        SignalStrength strength = tm.getSignalStrength();
                        if (strength == null) {
                            cellularResult = ValueParser.fromSimple("telephony_null");
                        } else {
                            int level = strength.getLevel();
                            if (level <= 0) {
                                cellularResult = ValueParser.fromSimple("telephony_level_0");
                            } else {
                                cellularResult = new ValueParser(Math.max(0, Math.min(4, level)), "telephony_level", 4);
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                cellularResult = ValueParser.fromSimple("telephony_security_exception");
            } catch (UnsupportedOperationException e) {
                cellularResult = ValueParser.fromSimple("telephony_unsupported");
            } catch (RuntimeException e) {
                cellularResult = ValueParser.fromSimple("telephony_threw");
            }
        }
        ValueParser wifiResult;

        try {
            WifiManager wm = (WifiManager) appContext.getSystemService("wifi");
            if (wm == null) {
                wifiResult = ValueParser.fromSimple("no_wifi_service");
            } else {
                WifiInfo info = wm.getConnectionInfo();
                if (info == null) {
                    wifiResult = ValueParser.fromSimple("wifi_null");
                } else {
                    int rssi = info.getRssi();
                    if (rssi == -127) {
                        wifiResult = ValueParser.fromSimple("wifi_invalid_rssi");
                    } else {
                        // Five buckets give levels 0 through 4. Unlike cellular, a Wi-Fi level of
                        // 0 is still returned as a valid result.
                        int level = WifiManager.calculateSignalLevel(rssi, 5);
                        wifiResult = new ValueParser(Math.max(0, Math.min(4, level)), "wifi_rssi", 4);
                    }
                }
            }
        } catch (SecurityException e) {
            wifiResult = ValueParser.fromSimple("wifi_security_exception");
        } catch (RuntimeException e) {
            wifiResult = ValueParser.fromSimple("wifi_threw");
        }
        boolean cellularOk = cellularResult.position >= 0;
        int cellularLevel = cellularResult.position;
        String cellularReason = cellularResult.text;
        // A valid cellular result with level 0 is reported under the same reason string as a
        // failed one.
        String telephonyMetric = (cellularOk && cellularLevel == 0) ? "telephony_level_0" : cellularReason;
        List reasons = new ArrayList(2);
        reasons.add("telephony:".concat(telephonyMetric));
        if (cellularResult.position >= 0 && cellularLevel > 0) {
            return new MacDigest("telephony", cellularLevel, cellularReason, reasons);
        }

        String wifiReason = wifiResult.text;
        reasons.add("wifi:".concat(wifiReason));

        if (wifiResult.position >= 0) {
            return new MacDigest("wifi", wifiResult.position, wifiReason, reasons);
        }
        // When neither source produced a level, the result has level -1 and a reason joining both,
        // such as "api_below_28+wifi_null".
        return new MacDigest("omitted", -1, ConcatHelpers.concatThree(telephonyMetric, "+", wifiReason), reasons);
    }

    /**
     * Does nothing unless the button has a drawable and the tint is stateful. The layout's
     * drawable state comes first in the combined array, followed by the button's. The resulting
     * color is applied as a single-color tint to a mutated drawable, so other users of the same
     * drawable are not recolored.
     */
    public static void applyStatefulTint(TextInputLayout layout, CheckableImageButton checkableImageButton, ColorStateList tint) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() == null || tint == null || !tint.isStateful()) {
            return;
        }

        int[] layoutState = layout.getDrawableState();
        int[] buttonState = checkableImageButton.getDrawableState();
        int layoutLength = layoutState.length;
        int[] combined = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
        System.arraycopy(buttonState, 0, combined, layoutLength, buttonState.length);

        int colorForState = tint.getColorForState(combined, tint.getDefaultColor());
        Drawable mutate = drawable.mutate();
        mutate.setTintList(ColorStateList.valueOf(colorForState));
        checkableImageButton.setImageDrawable(mutate);
    }

    /**
     * Builds the key set once, in a fixed insertion order, from string resources. This needs
     * CoreApplication.instance to be set. The cached set is returned directly, so callers share
     * it.
     */
    public static Set getIconPackSettingKeys() {
        LinkedHashSet linkedHashSet = cachedSettingKeys;
        if (linkedHashSet != null) {
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        addStringResource(linkedHashSet2, R.string.config_applied_icon_pack_pkg);
        addStringResource(linkedHashSet2, R.string.config_themed_icon);
        addStringResource(linkedHashSet2, R.string.config_icon_shape);
        addStringResource(linkedHashSet2, R.string.config_font_name);
        addStringResource(linkedHashSet2, R.string.config_dark_light);
        addStringResource(linkedHashSet2, R.string.config_dark_mode_auto);
        addStringResource(linkedHashSet2, R.string.config_dark_mode_auto_options);
        addStringResource(linkedHashSet2, R.string.config_notification_dot_enabled);
        addStringResource(linkedHashSet2, R.string.config_notification_dot_style);
        addStringResource(linkedHashSet2, R.string.config_notification_dot_color);
        addStringResource(linkedHashSet2, R.string.config_notification_dot_home_only);
        cachedSettingKeys = linkedHashSet2;
        return linkedHashSet2;
    }

    /**
     * Keeps the snapshot's order and size and swaps in any new item whose id matches. New items
     * with no match are ignored. If two new items share an id, the later one wins, because the
     * inner loop never stops early.
     */
    public static ItemSnapshot replaceItems(ItemSnapshot itemSnapshot, DeskCell... newItems) {
        List<DeskCell> updated = new ArrayList();
        for (DeskCell item : (List<DeskCell>) itemSnapshot.items) {
            DeskCell currentItem = item;
            for (DeskCell nonStaticItem : newItems) {
                long newItemId = nonStaticItem.id;
                long itemId = item.id;
                if (newItemId == itemId) {
                    currentItem = nonStaticItem;
                }
            }
            updated.add(currentItem);
        }
        return itemSnapshot.withCells(updated);
    }

    /**
     * A null stored entity always differs. The current entity must not be null. Only themeName is
     * compared null-safely.
     */
    public static boolean isSameConfig(LauncherItemEntity stored, LauncherItemEntity current) {
        return stored != null && stored.version == current.version && stored.columns == current.columns && stored.rows == current.rows && stored.iconSize == current.iconSize && Objects.equals(stored.themeName, current.themeName) && stored.labelMode == current.labelMode && stored.dockMode == current.dockMode && stored.layoutMode == current.layoutMode;
    }

    /**
     * Focus follows either kind of listener, while click and press follow only click listeners.
     * Accessibility importance is set to yes (1) when any listener exists and to no (2) otherwise.
     */
    public static void updateClickability(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasOnLongClickListener;
        boolean isClickable = checkableImageButton.hasOnClickListeners();
        if (onLongClickListener != null) {
            hasOnLongClickListener = true;
        } else {
            hasOnLongClickListener = false;
        }
        boolean z = isClickable || hasOnLongClickListener;

        checkableImageButton.setFocusable(z);
        checkableImageButton.setClickable(isClickable);

        checkableImageButton.setPressable(isClickable);
        checkableImageButton.setLongClickable(hasOnLongClickListener);

        checkableImageButton.setImportantForAccessibility(!z ? 2 : 1);
    }

    /**
     * On API 30 and later any path is accepted. On API 29 a path rejected with
     * IllegalArgumentException is ignored. Earlier versions set the path only if it is convex, so
     * a rejected or non-convex path leaves the outline unchanged.
     */
    public static void setOutlinePath(Outline outline, Path borderRect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(borderRect);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(borderRect);
            } catch (IllegalArgumentException e) {
            }
        } else if (borderRect.isConvex()) {
            outline.setConvexPath(borderRect);
        }
    }

    /**
     * Drops every cell with the id. An absent id still yields a new snapshot with the same cells.
     */
    public static ItemSnapshot removeItem(ItemSnapshot itemSnapshot, long itemId) {
        List<DeskCell> filtered = new ArrayList();
        for (DeskCell item : (List<DeskCell>) itemSnapshot.items) {
            if (item.id != itemId) {
                filtered.add(item);
            }
        }
        return itemSnapshot.withCells(filtered);
    }

    /**
     * For an active entitlement, the current state is requested with a callback that carries the
     * dispatcher, and the dispatcher runs directly only if the request throws. For an inactive
     * one, a verified event first clears the premium purchase stored for the payload, and the
     * dispatcher then runs in the finally block either way. Runtime exceptions from each step are
     * swallowed.
     */
    public static void runWithFallback(EntitlementState event, StateHolder2 stateHolder2, DispatchRunnable dispatchRunnable) {
        if (event.active) {
            try {
                ((ProStateSource) stateHolder2.data).requestState(new SwitchingCallback(stateHolder2, event, dispatchRunnable, 22));
                return;
            } catch (RuntimeException e) {
                try {
                    dispatchRunnable.run();
                    return;
                } catch (RuntimeException ignored) {
                    return;
                }
            }
        }
        try {
            if (event.isVerified() && !event.active) {
                try {
                    String uid = event.payload;
                    ((LauncherPrefs) stateHolder2.extra).getClass();
                    LauncherPrefs.setPremiumPurchase(uid, false);
                } catch (RuntimeException ignored) {
                }
            }
        } finally {
            try {
                dispatchRunnable.run();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public static SkippableList doubleCapacity(SkippableList skippableList) {
        return skippableList.skip(skippableList.size() * 2);
    }

    /**
     * Reverses zigzag encoding, mapping 0, 1, 2, 3 to 0, -1, 1, -2. Example: n = 3 gives 3 >>> 1 =
     * 1, and -(3 & 1) = -1, so 1 ^ -1 = -2.
     */
    public static int decodeZigZag(int n) {
        return n >>> 1 ^ -(n & 1);
    }

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
    public static boolean isValidUtf8Lead(byte b) {
        return b > -65;
    }

    // Maps a key name, read for the given input mode, to a game action.
    public static GameAction toRemoteCommand(int i, String str) {
        if (i != 0 && str != null) {
            int x = MathUtils.ordinalOf(i);
            if (x != 0) {
                if (x != 1) {
                    if (x != 2) {
                        if (x != 3) {
                            return null;
                        }
                        if ("center".equals(str)) {
                            return GameAction.RESTART;
                        }
                        if (!isRightSoftKey(str)) {
                            return null;
                        }
                    } else {
                        if ("soft_left".equals(str)) {
                            return GameAction.RESTART;
                        }
                        if (isCenterButton(str)) {
                            return GameAction.RESUME;
                        }
                        if (!isRightSoftKey(str)) {
                            return null;
                        }
                    }
                    return GameAction.EXIT;
                }
                if (isCenterButton(str) || "end".equals(str)) {
                    return GameAction.PAUSE;
                }
                Direction computeValue = null;
                if ("up".equals(str) || "2".equals(str)) {
                    computeValue = Direction.UP;
                }
                if ("down".equals(str) || "8".equals(str)) {
                    computeValue = Direction.DOWN;
                }
                if ("left".equals(str) || "4".equals(str)) {
                    computeValue = Direction.LEFT;
                }
                if ("right".equals(str) || "6".equals(str)) {
                    computeValue = Direction.RIGHT;
                }
                if (computeValue == null) {
                    return null;
                }
                // Relies on Direction declaring UP, DOWN, LEFT and RIGHT in that order. Reordering
                // the enum would swap the turns.
                int ordinal = computeValue.ordinal();
                if (ordinal == 0) {
                    return GameAction.TURN_UP;
                }
                if (ordinal == 1) {
                    return GameAction.TURN_DOWN;
                }
                if (ordinal == 2) {
                    return GameAction.TURN_LEFT;
                }
                return GameAction.TURN_RIGHT;
            }
            if (isCenterButton(str)) {
                return GameAction.START;
            }
            return isRightSoftKey(str) ? GameAction.EXIT : null;
        }
        return null;
    }

    public static void addStringResource(LinkedHashSet linkedHashSet, int resId) {
        linkedHashSet.add(CoreApplication.instance.getString(resId));
    }

    /**
     * The drawable is mutated before tinting. A stateful tint is collapsed to one color for the
     * combined layout and button state. A non-stateful or null tint is set as is, and null clears
     * the tint. The mode changes only when one is given. The drawable is reset on the button only
     * if mutate returned a different instance.
     */
    public static void applyTint(TextInputLayout layout, CheckableImageButton checkableImageButton, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            if (tint != null && tint.isStateful()) {

                int[] layoutState = layout.getDrawableState();
                int[] buttonState = checkableImageButton.getDrawableState();
                int layoutLength = layoutState.length;
                int[] combined = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
                System.arraycopy(buttonState, 0, combined, layoutLength, buttonState.length);

                drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(combined, tint.getDefaultColor())));
            } else {
                drawable.setTintList(tint);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * The branches are checked in order. A verified event whose parsed tier is not 6 goes through
     * runWithFallback. So does a billing event that arrives before billing is initialized. An
     * inactive billing event with tier 1 refreshes the state and dispatches directly only if the
     * refresh throws. Anything else dispatches immediately. Billing initialization is read before
     * the context null check.
     */
    public static void sendEntitlementEvent(Context context, EntitlementState event2, ManagerImpl genericAdapter) {
        LauncherPrefs prefs = (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
        boolean isInitialized = BillingHelper.isInitialized();
        Objects.requireNonNull(context, "context");
        StateHolder2 stateHolder2 = new StateHolder2(ProviderUtils.providerOrDefault().getProStateSource(context), prefs, false, 8);
        DispatchRunnable dispatchRunnable = new DispatchRunnable(context, event2, genericAdapter, 15);
        if ("entitlement_verified".equals(event2.status) && AppUtils2.parseState(event2.tier) != 6) {
            runWithFallback(event2, stateHolder2, dispatchRunnable);
        } else if (event2.isBillingEvent() && !isInitialized) {
            runWithFallback(event2, stateHolder2, dispatchRunnable);
        } else if (event2.isBillingEvent() && !event2.active && AppUtils2.parseState(event2.tier) == 1) {
            try {
                ((ProStateSource) stateHolder2.data).refreshState(new DispatchAdapter(2, stateHolder2, dispatchRunnable));
            } catch (RuntimeException e) {
                try {
                    dispatchRunnable.run();
                } catch (RuntimeException ignored) {
                }
            }
        } else {
            try {
                dispatchRunnable.run();
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Finds the SavedStateHandleController stored under the androidx tag, reading the map under
     * its own lock, and attaches it once. The lifecycle must be a LifecycleRegistry, or the cast
     * throws. When the lifecycle is INITIALIZED or at least STARTED, recreation handling is
     * registered at once. Otherwise it is deferred until ON_START.
     */
    public static final void bindSavedStateController(CloseableStore vmSavedStateHandleController, androidx.savedstate.SavedStateRegistry sandboxVisibility, androidx.lifecycle.Lifecycle savedStateProvider) {
        Object obj;
        // Both getClass calls act as null checks and throw before any state is touched.
        sandboxVisibility.getClass();
        savedStateProvider.getClass();
        HashMap hashMap = vmSavedStateHandleController.taggedCloseables;
        if (hashMap == null) {
            obj = null;
        } else {
            synchronized (hashMap) {
                obj = vmSavedStateHandleController.taggedCloseables.get("androidx.lifecycle.savedstate.vm.tag");
            }
        }
        SavedStateHandleController advanceInputCursor = (SavedStateHandleController) obj;
        if (advanceInputCursor == null || advanceInputCursor.isAttached()) {
            return;
        }
        advanceInputCursor.attachToLifecycle(sandboxVisibility, savedStateProvider);
        androidx.lifecycle.Lifecycle.State currentState = ((androidx.lifecycle.LifecycleRegistry) savedStateProvider).getCurrentState();
        if (currentState == androidx.lifecycle.Lifecycle.State.INITIALIZED || currentState.compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
            sandboxVisibility.runOnNextRecreation(androidx.lifecycle.LegacySavedStateHandleController.OnRecreation.class);
        } else {
            // The library's own observer is an anonymous class, so the same one is written here:
            // once STARTED, it removes itself and schedules the recreation.
            savedStateProvider.addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                        savedStateProvider.removeObserver(this);
                        sandboxVisibility.runOnNextRecreation(androidx.lifecycle.LegacySavedStateHandleController.OnRecreation.class);
                    }
                }
            });
        }
    }

    /**
     * Requires both the app-level notification switch and, on API 33 and later, the granted
     * POST_NOTIFICATIONS runtime permission (0 means granted).
     */
    public static boolean canPostNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null || !notificationManager.areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
        }
        return true;
    }

    /**
     * The first drawable is layer 0, drawn first. The second is layer 1, drawn above it, and sized
     * and centered (gravity 17). A size of -1 falls back to the second drawable's intrinsic size,
     * then to the first's. Example: a 100x100 first layer and a requested 200x100 give a ratio of
     * 2, which is at least 1, so the upper layer becomes 100x50.
     */
    public static Drawable combineDrawables(Drawable top, Drawable bottom, int topWidth, int topHeight) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        int width;
        if (topWidth == -1) {
            width = bottom.getIntrinsicWidth();
            if (width == -1) {
                width = top.getIntrinsicWidth();
            }
        } else {
            width = topWidth;
        }
        int height;
        if (topHeight == -1) {
            height = bottom.getIntrinsicHeight();
            if (height == -1) {
                height = top.getIntrinsicHeight();
            }
        } else {
            height = topHeight;
        }
        // Shrink the overlay to fit inside the base drawable, keeping its aspect ratio.
        if (width > top.getIntrinsicWidth() || height > top.getIntrinsicHeight()) {
            float intrinsicRatio = (float) width / (float) height;
            float topIntrinsicRatio = (float) top.getIntrinsicWidth() / (float) top.getIntrinsicHeight();

            if (intrinsicRatio >= topIntrinsicRatio) {
                width = top.getIntrinsicWidth();
                height = (int) (width / intrinsicRatio);
            } else {
                height = top.getIntrinsicHeight();
                width = (int) (intrinsicRatio * height);
            }
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{top, bottom});
        layerDrawable.setLayerSize(1, width, height);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }

    /**
     * 0 through 3 map to the FIT_* types, 5 to CENTER_CROP and 6 to CENTER_INSIDE. Any other
     * value, including 4, gives CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        if (i == 0) {
            return ImageView.ScaleType.FIT_XY;
        }
        if (i == 1) {
            return ImageView.ScaleType.FIT_START;
        }
        if (i == 2) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if (i == 3) {
            return ImageView.ScaleType.FIT_END;
        }
        if (i != 5) {
            return i != 6 ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_INSIDE;
        }
        return ImageView.ScaleType.CENTER_CROP;
    }

    /**
     * With a tint, returns the mutated drawable and sets the mode if one is given. Without a tint,
     * returns the drawable unchanged. Null input gives null.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable result;
        if (drawable == null) {
            return null;
        }
        if (tint != null) {
            result = drawable.mutate();
            if (mode != null) {
                result.setTintMode(mode);
            }
        } else {
            result = drawable;
        }
        return result;
    }

    /**
     * Zero entries count as free slots. The scan stops at the first zero, so a checked state
     * stored after a zero is not seen. Example: [a, 0, 0] becomes a copy [a, checked, 0]. An array
     * with no zero and no checked state grows by one. The input array is never modified.
     */
    public static int[] withCheckedState(int[] stateSet) {
        for (int i = 0; i < stateSet.length; i++) {
            int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                return stateSet;
            }
            if (state == 0) {
                int[] copy = stateSet.clone();
                copy[i] = android.R.attr.state_checked;
                return copy;
            }
        }
        int[] result = Arrays.copyOf(stateSet, stateSet.length + 1);
        result[stateSet.length] = android.R.attr.state_checked;
        return result;
    }

    /**
     * Only plain color drawables, and ColorStateListDrawable on API 29 and later, yield a tint.
     * Everything else gives null.
     */
    public static ColorStateList getDrawableTint(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Both items must exist and be different, and the source must be an app or a folder. Dropping
     * onto a kind-1 item replaces it with a new folder (id -1) in the same cell, removes the
     * source, and records the folder creation plus both reparent ops, tagged 3. Dropping onto a
     * kind-2 item only removes the source and reparents it into that item, tagged 4. Any other
     * kind leaves the snapshot unchanged.
     */
    public static TaggedHolder2 moveItem(ItemSnapshot itemSnapshot, long sourceItemId, long destinationItemId, String destinationContainerName) {
        DeskCell sourceItem = itemSnapshot.find(sourceItemId);
        DeskCell destinationItem = itemSnapshot.find(destinationItemId);
        if (sourceItem == null || destinationItem == null || sourceItemId == destinationItemId || !sourceItem.isAppOrFolder()) {
            return TaggedHolder2.wrap(itemSnapshot);
        }
        int destinationItemContainerType = destinationItem.kind;
        if (destinationItemContainerType == 1) {
            // Dropping onto a plain item replaces it with a new folder holding both items.
            DeskCell newFolderItem = new DeskCell(-1L, 2, destinationItem.cellX, destinationItem.cellY, destinationItem.spanX, destinationItem.spanY);

            List<DeskCell> newItems = new ArrayList(removeItem(itemSnapshot, sourceItemId).items);
            newItems.set(newItems.indexOf(destinationItem), newFolderItem);
            ItemSnapshot updatedSnapshot = itemSnapshot.withCells(newItems);

            List<ChangeOp> ops = Arrays.asList(
                    new ChangeOp(4, -1L, newFolderItem, 0, 0, destinationContainerName),
                    ChangeOp.reparent(0, destinationItemId, -1L),
                    ChangeOp.reparent(1, sourceItemId, -1L));
            return new TaggedHolder2(updatedSnapshot, 3, ops);
        } else if (destinationItemContainerType == 2) {
            return new TaggedHolder2(removeItem(itemSnapshot, sourceItemId), 4, Collections.singletonList(ChangeOp.reparent(-1, sourceItemId, destinationItemId)));
        } else {
            return TaggedHolder2.wrap(itemSnapshot);
        }
    }

    /**
     * The radio-access feature suffices on any API. The older telephony feature is accepted only
     * below API 33. A null PackageManager means no telephony.
     */
    public static boolean hasTelephony(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        if (pm == null) {
            return false;
        }

        if (pm.hasSystemFeature("android.hardware.telephony.radio.access")) {
            return true;
        }

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && pm.hasSystemFeature("android.hardware.telephony");
    }

    /**
     * The instance members form a callback contract for dragging child views. Subclasses clamp
     * proposed positions, decide which views may be captured, and react to movement and release.
     * getDragRange and getMaxCount default to 0, and onViewCaptured defaults to doing nothing.
     */
    public abstract int clampViewPositionHorizontal(View view, int i);

    public abstract int clampViewPositionVertical(View view, int i);

    public int getDragRange(View view) {
        return 0;
    }

    public int getMaxCount() {
        return 0;
    }

    public abstract void onViewDragStateChanged(int i);

    public abstract void onViewPositionChanged(View view, int i, int i2);

    public abstract void onViewReleased(View view, float f, float f2);

    public void onViewCaptured(View view, int capturedChildIndex) {
    }

    public abstract boolean tryCaptureView(View view, int capturedChildIndex);

    public static boolean isSystemCode(int c) {
        return c == 10000 || c == 100000 || c == 100003 || c == 5000001 || c == 100002;
    }

    /**
     * Accepts every system code plus 20000 and 20001.
     */
    public static boolean isExtendedSystemCode(int c) {
        return c == 20000 || c == 20001 || isSystemCode(c);
    }

    public static boolean isUserCode(int c) {
        // Both bounds are inclusive, so 50000 and 99999 count as user codes.
        return 50000 <= c && c <= 99999;
    }

    /**
     * The center key may arrive as the name "center" or as keypad "5".
     */
    public static boolean isCenterButton(String name) {
        return "center".equals(name) || "5".equals(name);
    }

    public static boolean isRightSoftKey(String name) {
        return "soft_right".equals(name) || "end".equals(name);
    }

    /**
     * Accepts key codes 7 through 12 inclusive.
     */
    public static boolean isMediaKey(int keyCode) {
        switch (keyCode) {
            case 7, 8, 9, 10, 11, 12:
                return true;
            default:
                return false;
        }
    }

    /**
     * Overlaps with the extended system codes only at 20000 and 20001. 100001 counts here but is
     * not a system code.
     */
    public static boolean isSpecialCode(int c) {
        return c == 2000 || c == 2001 || isUserCode(c) || c == 20000 || c == 20001 || c == 100001;
    }
}
