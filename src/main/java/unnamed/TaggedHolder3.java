/*
 * Holds two untyped slots, primary and secondary, whose contents are fixed by the kind given at
 * construction. It implements many unrelated callbacks over them: a reference-queue cache, a
 * digest-key LRU cache, an AES-CMAC transform, a touch recorder, a rewarded-access dialog
 * launcher, an instance-id preference store, HTTP callback forwarding and view bindings. Each
 * instance method casts the slots to the types one kind stores, so a method only suits holders
 * built for it. Static helpers write label and scroll-thumb rectangles into int[4] arrays and
 * build or parse string keys.
 */
package unnamed;

import binding.ViewBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.metadata.QueueFile;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder3 implements ViewBinding, ListCallback, Consumer3, HttpCallback, CryptoTransform, Callback4, QueueFile.ElementReader, ValueGetter, com.google.android.gms.tasks.SuccessContinuation {
    /**
     * Set once by each constructor. getRoot and toString switch on it and accept(Object) tests for
     * 3; the other methods depend on being called on a holder of the matching kind.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    public TaggedHolder3(int kind) {
        this.kind = kind;
        // Kinds 13, 15, 22, 24 and 27 get their own slot contents. Any other kind gets a HashMap
        // and a main-looper Handler, the pair that clearCallbacks works on.
        switch (kind) {
            case 13:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;
            case 15:
                this.primary = new ArrayList();
                return;
            case 22:
                this.primary = new int[4];
                this.secondary = new int[4];
                return;
            case 24:
                // Glide's LruCache counts each entry as size 1 by default, so this holds up to
                // 1000 digest strings for computeDigestKey.
                this.primary = new LruCache(1000L);
                this.secondary = LoaderFactory.create(10, new ThemeInstaller(15));
                return;
            case 27:
                this.primary = new HashMap();
                // Kind 27 pairs the map with the queue used by getCached, cacheReference and
                // drainReferenceQueue.
                this.secondary = new ReferenceQueue();
                return;
            default:
                this.primary = new HashMap();
                this.secondary = new Handler(Looper.getMainLooper());
                return;
        }
    }

    /**
     * The slots are filled in reverse argument order here: obj goes to secondary and obj2 to
     * primary; load is not read.
     */
    public TaggedHolder3(Object obj, Object obj2, boolean load, int kind) {
        this.kind = kind;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TaggedHolder3(int kind, boolean load) {
        this.kind = kind;
    }

    /**
     * The label width is (columns - 12) / 2 and its top is footerRow - 19. False is returned, with
     * out untouched, when the width would be 4 or less or the top would not clear originY + 1.
     */
    public static boolean computeLabelLayout(CellGrid layout, boolean compactLabels, int[] out) {
        int pad = 6;
        int gap = 6;
        int labelWidth = (layout.columns - (pad * 2)) / 2;
        int y = layout.footerRow - (gap + 13);
        if (labelWidth <= 4 || y <= layout.originY + 1) {
            return false;
        }
        // Compact labels start at x 4, the others at 8 + width. Example: columns 100 and footerRow
        // 200 give width 44, x 52 (or 4), y 181 and height 14.
        out[0] = compactLabels ? 4 : 8 + labelWidth;
        out[1] = y;
        out[2] = labelWidth;
        out[3] = 14;
        return true;
    }

    /**
     * Writes a 3-wide thumb at the right edge into out. It returns false with out untouched when
     * rowPx is not positive, when gridHeight does not exceed rowPx, or when nothing lies below
     * viewTop.
     */
    public static boolean computeScrollThumb(CellGrid layout, int viewTop, int gridHeight, int rowPx, int scrollOffset, int[] out) {
        int visibleHeight = layout.rows - viewTop;
        if (rowPx <= 0 || gridHeight <= rowPx || visibleHeight <= 0) {
            return false;
        }
        // The thumb height is the visible share of the track, floored at 8. Rows 300 and viewTop
        // 100 leave 200 visible; with rowPx 100 over gridHeight 500 that gives 40.
        int thumbHeight = Math.max(8, (visibleHeight * rowPx) / gridHeight);
        // The offset is in pixels, 22 rows of cellSize pixels an item, as RetroView scrolls. The
        // floor of 1 keeps the division below from dividing by zero. Example: cellSize 2 and
        // gridHeight 500 over rowPx 100 give 2 * 22 * 400 = 17600.
        int maxScroll = Math.max(1, layout.cellSize * 22 * (gridHeight - rowPx));
        // Offsets beyond either end pin the thumb to the top or bottom of the track.
        int clamped = Math.max(0, Math.min(scrollOffset, maxScroll));
        out[0] = layout.columns - 3;
        // The thumb travels over the track that is left once its own height is taken off
        out[1] = viewTop + ((int) ((((long) (visibleHeight - thumbHeight)) * ((long) clamped)) / ((long) maxScroll)));
        out[2] = 3;
        out[3] = thumbHeight;
        return true;
    }

    /**
     * Builds first + "|T|" + second + "|" + third; the capacity adds 4 for the separators. first
     * and third must be non-null because their length() is read.
     */
    public static String buildTripleKey(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first.length() + 4 + String.valueOf(second).length() + third.length());
        ConcatHelpers.appendFour(builder, first, "|T|", second, "|");
        return builder.append(third).toString();
    }

    /**
     * Returns the non-empty strings of a JSON array in first-seen order, with duplicates
     * collapsed. Null or unparsable input gives an empty set instead of an error. Example:
     * ["a","","b","a"] gives {a, b}.
     */
    public static LinkedHashSet parseStringSet(String jsonArray) {
        LinkedHashSet values = new LinkedHashSet();
        if (jsonArray != null) {
            try {
                JSONArray array = new JSONArray(jsonArray);
                int i = 0;
                while (i < array.length()) {
                    String value = array.optString(i, "");
                    if (!value.isEmpty()) {
                        values.add(value);
                    }
                    i++;
                }
            } catch (JSONException e) {
            }
        }
        return values;
    }

    /**
     * Draws nothing when computeLabelLayout rejects the layout. A highlighted label is a filled
     * ink box with screen-coloured text; any other label is an ink outline with ink text.
     */
    public static void drawLabel(LabelCanvas canvas, CellGrid layout, boolean compactLabels, String label, boolean highlighted, ColorScheme2 theme, int[] labelBounds) {
        if (computeLabelLayout(layout, compactLabels, labelBounds)) {
            int i = 1;
            if (highlighted) {
                canvas.fillRect(labelBounds[0], labelBounds[1], labelBounds[2], labelBounds[3], theme.inkColor);
            } else {
                canvas.strokeRect(labelBounds[0], labelBounds[1], labelBounds[2], labelBounds[3], theme.inkColor);
            }
            // The text size is the box width minus 4, and it also caps the measured width passed
            // to ConcatHelpers.scaledOffset for the text's x. The text sits 3 below the box top.
            int labelTextHeight = labelBounds[2] - 4;
            canvas.drawText(label, ConcatHelpers.scaledOffset(labelBounds[2], Math.min(labelTextHeight, canvas.textWidth(1, label)), 2, labelBounds[0]), labelBounds[1] + 3, labelTextHeight, i, highlighted ? theme.screenColor : theme.inkColor);
        }
    }

    public static boolean isSecondaryGesture(GestureState gestureState) {
        return gestureState == GestureState.SECONDARY_PENDING || gestureState == GestureState.SECONDARY_SCROLL || gestureState == GestureState.SECONDARY_TAP;
    }

    public static TaggedHolder3 fromConfig(MetroSettings settings) {
        if (settings == null) {
            return new TaggedHolder3(parseStringSet(null), parseStringSet(null));
        }
        // The exceptions list lands in primary and the hidden list in secondary. The kind 0
        // constructor makes each one read-only, and a null settings object gives two empty sets.
        return new TaggedHolder3(parseStringSet((String) settings.notificationSummaryExceptions.getValue()), parseStringSet((String) settings.notificationSummaryHidden.getValue()));
    }

    /**
     * Inflates the row without attaching it and checks the row, label and card views in that
     * order. i tracks the id of the first one missing, so the report names it, and null is
     * returned in that case. The card view is checked but not kept.
     */
    public static TaggedHolder3 inflateLabelOnly(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.minimal_app_item_label_only, parent, false);
        int i = R.id.app_row;
        LinearLayout rowView = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, R.id.app_row);
        if (rowView != null) {
            LinearListContainer rootContainer = (LinearListContainer) rootView;
            i = R.id.label;
            FontAwareTextView labelView = (FontAwareTextView) ViewFinder2.findViewByIdRecursive(rootView, R.id.label);
            if (labelView != null) {
                i = R.id.notification_card_container;
                FrameLayout notificationCardView = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, R.id.notification_card_container);
                if (notificationCardView != null) {
                    return new TaggedHolder3(2, rootContainer, labelView);
                }
            }
        }
        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Appends "|S|cre" to the package name, so "com.a" becomes "com.a|S|cre"; the extra capacity
     * of 6 is the suffix length.
     */
    public static String createKey(String packageName) {
        return ConcatHelpers.appendTwo(new StringBuilder(packageName.length() + 6), packageName, "|S|cre");
    }

    /**
     * The first call for a package stores the current time and commits it at once. Later calls
     * keep the stored time, reading 0 when it is missing or not a number. Either way the value is
     * mirrored into the in-memory map.
     */
    public synchronized void recordTimestamp(String packageName) {
        long value;
        long timestamp = System.currentTimeMillis();
        String prefKey = createKey(packageName);
        SharedPreferences prefs = (SharedPreferences) this.primary;
        if (!prefs.contains(prefKey)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(createKey(packageName), String.valueOf(timestamp));
            edit.commit();
            value = timestamp;
        } else {
            String stored = prefs.getString(createKey(packageName), null);
            if (stored != null) {
                try {
                    value = Long.parseLong(stored);
                } catch (NumberFormatException e) {
                    value = 0;
                }
            } else {
                value = 0;
            }
        }
        ((ArrayMap2) this.secondary).put(packageName, value);
    }

    /**
     * Kind 16 keeps an AES key and a provider for process. When AppUtils2.isNotFipsMode(1) is
     * false, the warning is reported and throw null raises a NullPointerException.
     */
    public TaggedHolder3(byte[] aesKey, Provider provider) {
        this.kind = 16;
        if (AppUtils2.isNotFipsMode(1)) {
            this.primary = new SecretKeySpec(aesKey, "AES");
            this.secondary = provider;
            return;
        }
        ErrorReporter5.reportWarning("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
        throw null;
    }

    /**
     * Does nothing without an activity, and throws IllegalStateException when the feature has no
     * entitlement. The first call builds a manager; later calls reuse it with a new callback and
     * fresh trial days. The dialog is shown only when the activity is alive, no ad is loading or
     * showing, and no dialog is on screen.
     */
    public void showRewardedDialog(RewardRequest request, StateCallbacks listener) {
        Activity activity = (Activity) request.secondary;
        if (activity != null) {
            // The manager's entitlement link: unregisterListener reads this holder and the listener.
            StateHolder2 callback = new StateHolder2(21, this, listener);
            ProFeature feature = (ProFeature) this.primary;
            DynamicHolder entitlement = feature.entitlement;
            if (entitlement == null) {
                String message = "Feature " + feature.name() + " is not a rewarded feature";
                throw new IllegalStateException(message);
            }
            RewardedAccessManager manager = (RewardedAccessManager) this.secondary;
            if (manager == null) {
                RewardDialogConfig rewardConfig;
                SlotPolicy entitlementProvider = (SlotPolicy) entitlement.primary;
                int trialDaysLeft = AppUtils3.getTrialDaysLeft();
                FeatureLambda variant = (FeatureLambda) entitlement.secondary;
                Runnable runnable = (Runnable) request.tertiary;
                // Each variant kind maps to one RewardAccess, its reward action and four string
                // resources. Kinds 16, 18, 19 and the default also need the request's runnable,
                // and requireNonNull throws NullPointerException when it is null.
                switch (variant.kind) {
                    case 14:
                        rewardConfig = new RewardDialogConfig(RewardAccess.hidePages, new PageManager(16), R.string.hide_pages_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.hide_pages_reward_success_message, R.string.hide_pages_reward_no_reward_message);
                        break;
                    case 15:
                        rewardConfig = new RewardDialogConfig(RewardAccess.privatePages, new AppBridge(16), R.string.private_pages_reward_ready_message, R.string.private_pages_reward_success_title, R.string.private_pages_reward_success_message, R.string.private_pages_reward_no_reward_message);
                        break;
                    case 16:
                        Objects.requireNonNull(runnable, "UNLOCK_ANIMATION requires RequestContext.withOnUseDefaults(...)");
                        rewardConfig = new RewardDialogConfig(RewardAccess.unlockAnimation, new UnlockAnimationReward(runnable), R.string.unlock_animation_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.unlock_animation_reward_success_message, R.string.unlock_animation_reward_no_reward_message);
                        break;
                    case 17:
                        rewardConfig = new RewardDialogConfig(RewardAccess.cloudFonts, new ModeDispatcher(16), R.string.cloud_fonts_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.cloud_fonts_reward_success_message, R.string.cloud_fonts_reward_no_reward_message);
                        break;
                    case 18:
                        Objects.requireNonNull(runnable, "HOLO_PRO requires RequestContext.withOnUseDefaults(...)");
                        rewardConfig = new RewardDialogConfig(RewardAccess.holoPro, new PaywallDialogFactory(2, runnable), R.string.holo_pro_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.holo_pro_reward_success_message, R.string.holo_pro_reward_no_reward_message);
                        break;
                    case 19:
                        Objects.requireNonNull(runnable, "CLI_PRO requires RequestContext.withOnUseDefaults(...)");
                        rewardConfig = new RewardDialogConfig(RewardAccess.cliPro, new PaywallDialogFactory(1, runnable), R.string.cli_pro_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.cli_pro_reward_success_message, R.string.cli_pro_reward_no_reward_message);
                        break;
                    case 20:
                        rewardConfig = new RewardDialogConfig(RewardAccess.holoPro, new AppBridge(15), R.string.holo_pro_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.holo_pro_reward_success_message, R.string.holo_pro_reward_no_reward_message);
                        break;
                    case 21:
                        rewardConfig = new RewardDialogConfig(RewardAccess.editCustomizeStyle, new ModeDispatcher(15), R.string.edit_customize_style_reward_ready_message, R.string.edit_customize_style_reward_success_title, R.string.edit_customize_style_reward_success_message, R.string.edit_customize_style_reward_no_reward_message);
                        break;
                    case 22:
                        rewardConfig = new RewardDialogConfig(RewardAccess.dockMagnify, new BillingNavigator(15), R.string.dock_magnify_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.dock_magnify_reward_success_message, R.string.dock_magnify_reward_no_reward_message);
                        break;
                    default:
                        Objects.requireNonNull(runnable, "METRO_PRO requires RequestContext.withOnUseDefaults(...)");
                        rewardConfig = new RewardDialogConfig(RewardAccess.metroPro, new StateHolder5(2, runnable), R.string.metro_pro_reward_ready_message, R.string.dna_rewarded_access_30m_success_title, R.string.metro_pro_reward_success_message, R.string.metro_pro_reward_no_reward_message);
                        break;
                }
                this.secondary = new RewardedAccessManager(activity, entitlementProvider, trialDaysLeft, rewardConfig, callback);
            } else {
                manager.entitlement = callback;
                manager.trialDays = AppUtils3.getTrialDaysLeft();
            }
            RewardedAccessManager currentManager = (RewardedAccessManager) this.secondary;
            // A dead activity ends the request by unregistering the manager from its callback.
            if (!currentManager.isActivityAlive()) {
                currentManager.entitlement.unregisterListener(currentManager);
                return;
            } else if (!currentManager.loading && !currentManager.showingAd) {
                currentManager.expireIfStale();
                ExpandableDialogController shownDialog = currentManager.dialogHolder;
                // A dialog that is still showing is left as it is; a dismissed one is forgotten
                // before a new one is built.
                if (shownDialog == null || !((Dialog) shownDialog.primary).isShowing()) {
                    if (currentManager.dialogHolder != null) {
                        currentManager.dialogHolder = null;
                    }
                    currentManager.suppressDismiss = false;
                    RewardedAccessAction rewardCallback = null;
                    // The reward callback is built only when a reward is available. With null, the
                    // dialog gets no reward action and the access is logged as "show" with false.
                    if (currentManager.isRewardAvailable()) {
                        rewardCallback = new RewardedAccessAction(currentManager, 0);
                    }
                    currentManager.logAccess("show", rewardCallback != null);
                    ExpandableDialogController dialogHolder = ((DialogFactory) currentManager.access.dialogFactory).createDialog(currentManager.activity, currentManager.trialDays, new UpgradeClickRunnable(currentManager, rewardCallback, 0), rewardCallback);
                    currentManager.dialogHolder = dialogHolder;
                    // A factory that returns no dialog ends the request the same way a dead
                    // activity does.
                    if (dialogHolder == null) {
                        currentManager.entitlement.unregisterListener(currentManager);
                        return;
                    }
                    ((Dialog) dialogHolder.primary).setOnDismissListener(new DismissListener(currentManager, 1));
                }
            }
        }
    }

    /**
     * Purges cleared entries first, then returns the live value or null. A key whose entry exists
     * but whose value has been cleared is removed on the spot.
     */
    public Object getCached(Object cacheKey) {
        drainReferenceQueue();
        WeakEntry entryRef = (WeakEntry) ((HashMap) this.primary).get(cacheKey);
        Object value = entryRef == null ? null : entryRef.get();
        if (value != null || entryRef == null) {
            return value;
        }
        ((HashMap) this.primary).remove(cacheKey);
        return value;
    }

    /**
     * The lock is held only around the get and the put. Two threads that miss on the same key may
     * therefore both compute it, and the later put overwrites the earlier one. On a hit the put is
     * repeated as well.
     */
    public String computeDigestKey(DigestKey cacheKey) {
        String result;
        synchronized ((LruCache) this.primary) {
            result = (String) ((LruCache) this.primary).get(cacheKey);
        }
        if (result == null) {
            // The digest wrapper is borrowed from the pool in secondary and handed back in the
            // finally block, even when hashing throws.
            DigestWrapper wrapper = (DigestWrapper) ((ResourceHolder) this.secondary).c();
            try {
                cacheKey.updateDigest(wrapper.digest);
                byte[] hash = wrapper.digest.digest();
                char[] buffer = ContentUtils.charBuffer;
                // The hex buffer is shared, so it is filled and read under its own lock
                synchronized (buffer) {
                    for (int i = 0; i < hash.length; i++) {
                        byte value = hash[i];
                        int index = i * 2;
                        char[] digits = RandomIds.hexDigits;
                        // Masking with 0xff stops sign extension. Byte -89 (0xA7) gives index 10
                        // for the high nibble and 7 for the low one; without the mask the shift
                        // would yield a huge index.
                        buffer[index] = digits[(value & 0xff) >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    // The whole buffer becomes the string, so the result is this hash alone only
                    // when the buffer is exactly twice the digest length.
                    result = new String(buffer);
                }
            } finally {
                ((ResourceHolder) this.secondary).a(wrapper);
            }
        }
        synchronized ((LruCache) this.primary) {
            ((LruCache) this.primary).put(cacheKey, result);
            return result;
        }
    }

    @Override
    public void accept(Object obj) {
        if (this.kind == 3) {
            // The spacing chosen in SpacingAdjustDialog: stored, then shown on the settings row.
            int spacing = (Integer) obj;
            ((MinimalSettings) this.primary).topWidgetSpacing.setValue(spacing);
            ((MinimalSettingsFragment) this.secondary).updateTopWidgetSpacing(spacing);
            return;
        }
        // Every kind other than 3 treats the value as a launcher item. Default widgets are created
        // for its container and id and dispatched through the event bus, with this holder in the
        // completion handler.
        LauncherItemEntity metadata = (LauncherItemEntity) obj;
        ArrayList items = ItemFactory.createDefaultWidgets(metadata.container, metadata.id);
        HomeMetadataRepository eventBus = ((OptionsConsumer) this.secondary).eventBus;
        eventBus.dispatchItems(items, new WidgetStackHandler(25, this));
    }

    /**
     * An empty result posts a follow-up to the main thread and stops. Otherwise only the first
     * item is used: it becomes the grid's container data, and then its items are loaded by id.
     */
    @Override
    public void onResult(List items) {
        if (items.isEmpty()) {
            ActionListener callback = new ActionListener(13, this);
            ThreadUtils.runOnMain(callback);
            return;
        }
        LauncherItemEntity metadata = (LauncherItemEntity) items.get(0);
        ((MinimalWidgetPage) this.secondary).grid.containerData = metadata;
        ((HomeMetadataRepository) this.primary).loadByContainer(metadata.id, new ImageLoader(15, this));
    }

    public void drainReferenceQueue() {
        // Polls until the queue is empty, dropping the map key of each enqueued entry. getCached
        // and cacheReference call it first so that stale keys do not build up.
        while (true) {
            // secondary = referenceQueue
            // primary = cache
            WeakEntry entry = (WeakEntry) ((ReferenceQueue) this.secondary).poll();
            if (entry != null) {
                ((HashMap) this.primary).remove(entry.key);
            } else {
                return;
            }
        }
    }

    /**
     * Replaces any earlier entry for the key. The entry is registered with the queue, so
     * drainReferenceQueue drops the key once the entry is enqueued.
     */
    public void cacheReference(Object key, Object value) {
        drainReferenceQueue();
        ((HashMap) this.primary).put(key, new WeakEntry(key, value, (ReferenceQueue) this.secondary));
    }

    /**
     * Each entry's delayed task is unposted and its component ended at once before the map is
     * emptied.
     */
    public void clearCallbacks() {
        HashMap callbacks = (HashMap) this.primary;
        for (CallbackEntry callbackEntry : (Collection<CallbackEntry>) callbacks.values()) {
            ((Handler) this.secondary).removeCallbacks(callbackEntry.task);
            callbackEntry.component.onEnd();
        }
        callbacks.clear();
    }

    /**
     * A later registration for the same class replaces the earlier one; ConcurrentHashMap rejects
     * null keys and values with NullPointerException.
     */
    public void registerCache(Class type, CacheLoader loader) {
        ((ConcurrentHashMap) this.secondary).put(type, loader);
    }

    /**
     * Blocks until the settings fetch on the Crashlytics network executor finishes, and its
     * failure surfaces as ExecutionException. A non-null result is parsed, cached with its expiry,
     * logged and published to both the settings reference and the pending task; null changes
     * nothing. The returned task is always already complete with null.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object obj) throws InterruptedException, ExecutionException, JSONException {
        SettingsController controller = (SettingsController) this.secondary;
        JSONObject settingsJson = (JSONObject) ((CrashlyticsWorkers) this.primary).network.getExecutor().submit(new LoadTask(5, this)).get();
        if (settingsJson != null) {
            Settings settings = controller.settingsJsonParser.parseSettingsJson(settingsJson);
            controller.cachedSettingsIo.writeCachedSettings(settings.expiresAtMillis, settingsJson);
            controller.logSettings(settingsJson, "Loaded settings: ");
            controller.setStoredBuildInstanceIdentifier(controller.settingsRequest.instanceId);
            controller.settings.set(settings);
            ((TaskCompleter) controller.settingsTask.get()).trySetResult(settings);
        }
        return IconEditHelper.completedTask(null);
    }

    @Override
    public View getRoot() {
        // Kind 2 is the label-only row from inflateLabelOnly; every other kind expects a
        // ConstraintLayout in primary.
        switch (kind) {
            case 2:
                return (LinearListContainer) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    @Override
    public String toString() {
        // Kind 17 prints the nine entries of primary's secondaryVector in brackets, followed by
        // primary itself; a null primary skips the numbers.
        switch (kind) {
            case 17:
                String representation = "[ ";
                if (((SolverVariable) this.primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        representation = MathUtils.newBuilder(representation).append(((SolverVariable) this.primary).secondaryVector[i]).append(" ").toString();
                    }
                }
                return AppUtils2.concat(representation, "] ").append((SolverVariable) this.primary).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public byte[] process(int length, byte[] message) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // Computes a fresh AES-CMAC tag on each call and returns its first length bytes. Length 8
        // keeps bytes 0 to 7, length 16 returns the tag unchanged, and anything over 16 is
        // rejected because the tag is 16 bytes.
        if (length <= 16) {
            Mac mac = Mac.getInstance("AESCMAC", (Provider) this.secondary);
            mac.init((SecretKeySpec) this.primary);
            byte[] tag = mac.doFinal(message);
            return length == tag.length ? tag : Arrays.copyOf(tag, length);
        }
        throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }

    /**
     * Records a complete touch in one step: it starts at startTime and is committed 150 ms later,
     * with a duration of 150.
     */
    public void beginTouch(long startTime, float startX, float startY) {
        startTracker(startTime, startX, startY);
        commitTouch(startTime + 150, 150);
    }

    public void releaseDialog() {
        // Marks the manager closed, cancels its three pending runnables, destroys the ad and
        // clears its flags, then drops it so that the next showRewardedDialog builds a fresh one.
        // A null manager makes this a no-op.
        RewardedAccessManager fsmHolder = (RewardedAccessManager) this.secondary;
        if (fsmHolder != null) {
            fsmHolder.closed = true;
            Handler handler = fsmHolder.handler;
            handler.removeCallbacks(fsmHolder.timeoutRunnable);
            handler.removeCallbacks(fsmHolder.loadingTickRunnable);
            handler.removeCallbacks(fsmHolder.expiryRunnable);
            fsmHolder.destroyAd();
            fsmHolder.requestSlot = null;
            fsmHolder.loading = false;
            fsmHolder.showingAd = false;
            if (fsmHolder.dialogHolder != null && ((Dialog) fsmHolder.dialogHolder.primary).isShowing()) {
                // Set before dismiss, so it is already true when the dismiss listener attached in
                // showRewardedDialog runs.
                fsmHolder.suppressDismiss = true;
                ((Dialog) fsmHolder.dialogHolder.primary).dismiss();
            }
            fsmHolder.dialogHolder = null;
            this.secondary = null;
        }
    }

    @Override
    public void accept(EntitlementState event) {
        // Only posts the event to the handler held by secondary; the work runs later on that
        // handler's thread.
        PostHolder postHolder = (PostHolder) this.secondary;
        ((Handler) postHolder.handler).post(new DispatchRunnable3(4, this, event));
    }

    public void startTracker(long startTime, float startX, float startY) {
        this.secondary = new TouchState(startTime, startX, startY);
    }

    /**
     * Requires a pending touch. The second argument lands in endTime, which snapshot uses as the
     * end of the move to (x, y).
     */
    public void setTouchPoint(long startTime, long duration, float x, float y) {
        TouchState touchState = (TouchState) this.secondary;
        touchState.startTime = startTime;
        touchState.endTime = duration;
        touchState.x = x;
        touchState.y = y;
    }

    /**
     * Moves the pending touch into the list and clears it. A second commit without a new
     * startTracker therefore reads a null touch and throws NullPointerException.
     */
    public void commitTouch(long endTime, long duration) {
        TouchState touchState = (TouchState) this.secondary;
        touchState.commitTime = endTime;
        touchState.duration = duration;
        ((ArrayList) this.primary).add(touchState);
        this.secondary = null;
    }

    /**
     * Kind 17 keeps the row in secondary and leaves primary null, which toString treats as having
     * no vector.
     */
    public TaggedHolder3(LinearRow row) {
        this.kind = 17;
        this.secondary = row;
    }

    /**
     * The recorded touches as the scene's frame specs: each shows at its down point from its down
     * time, moves to its latest point over [startTime, endTime] and hides at its commit time over
     * its duration.
     */
    public AdConsentManager snapshot() {
        ArrayList specs = new ArrayList();
        for (Object entry : (ArrayList) this.primary) {
            TouchState touch = (TouchState) entry;
            specs.add(new FrameSpec(touch.downTime, touch.downX, touch.downY, touch.startTime, touch.endTime,
                    touch.x, touch.y, touch.commitTime, touch.duration));
        }
        return new AdConsentManager(specs);
    }

    /**
     * commit writes synchronously, and the synchronized method shares its lock with
     * recordTimestamp, so no timestamp write can slip between the two clears.
     */
    public synchronized void clearPrefs() {
        ((ArrayMap2) this.secondary).clear();
        ((SharedPreferences) this.primary).edit().clear().commit();
    }

    @Override
    public void read(InputStream input, int length) throws IOException {
        // Each read starts at secondary[0] and advances it by length, so successive elements fill
        // primary back to back. The stream is closed even when the read throws.
        int[] offset = (int[]) this.secondary;
        try {
            input.read((byte[]) this.primary, offset[0], length);
            offset[0] = offset[0] + length;
        } finally {
            input.close();
        }
    }

    @Override
    public Object get() {
        // Both providers are queried on every call, primary first, and paired in that order.
        return new android.util.Pair(((ValueProvider) this.primary).get(), ((ValueProvider) this.secondary).get());
    }

    public TaggedHolder3(ResourceHolder resourceHolder) {
        this.kind = 7;
        TaggedHolder taskHolder = new TaggedHolder(resourceHolder);
        this.secondary = new Monitor(3);
        this.primary = taskHolder;
    }

    /**
     * Kind 23 accepts only features at level 1; any other level is reported and throw null raises
     * NullPointerException. secondary starts null, so the first showRewardedDialog call builds the
     * manager.
     */
    public TaggedHolder3(ProFeature feature) {
        this.kind = 23;
        if (feature.featureLevel == 1) {
            this.primary = feature;
        } else {
            ErrorReporter.failWith(feature.name(), " is not a rewarded feature", "Feature ");
            throw null;
        }
    }

    public TaggedHolder3(LinkedHashSet disabledSet, LinkedHashSet exceptionSet) {
        this.kind = 0;
        // unmodifiableSet wraps rather than copies, so later changes to the passed sets still show
        // through.
        this.primary = Collections.unmodifiableSet(disabledSet);
        this.secondary = Collections.unmodifiableSet(exceptionSet);
    }

    /**
     * Sends the stored status only when no notice is showing, s is not "not_due" (null passes),
     * and the provider made for premium_sync_refresh_complete is not enabled. A missing status
     * sends nothing.
     */
    public void syncPremium(String s, boolean isNoticeShowing) {
        Context context = (Context) this.primary;
        if (!isNoticeShowing && !"not_due".equals(s) && !ProviderUtils.createAdProvider(context, "premium_sync_refresh_complete").isEnabled()) {
            EntitlementState status = ProviderUtils.providerOrDefault().getEntitlementEvent(context, "premium_sync_refresh_complete_status");
            if (status != null) {
                AppUiHelper.sendEntitlementEvent(context, status, (ManagerImpl) this.secondary);
            }
        }
    }

    public TaggedHolder3(ThreadPoolExecutor executor) {
        this.kind = 21;
        this.secondary = new ArrayMap2(0);
        this.primary = executor;
    }

    public TaggedHolder3(int kind, Object obj, Object obj2) {
        this.kind = kind;
        // Unlike the four-argument constructor, this one puts obj in primary and obj2 in
        // secondary.
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The marker lives in the no-backup directory. A missing marker alongside non-empty
     * preferences is therefore treated as a restored install, and the preferences are cleared.
     */
    public TaggedHolder3(Context context) {
        this.kind = 29;
        this.secondary = new ArrayMap2(0);
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.primary = prefs;
        File flagFile = new File(androidx.core.content.ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup");
        if (!flagFile.exists()) {
            try {
                // Only the call that actually creates the marker checks the preferences; when
                // createNewFile returns false, nothing more happens.
                if (flagFile.createNewFile()) {
                    boolean isEmpty = true;
                    // Locks this, the same monitor that recordTimestamp and clearPrefs use.
                    synchronized (this) {
                        if (!prefs.getAll().isEmpty()) {
                            isEmpty = false;
                        }
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseInstanceId", "App restored, clearing state");
                        clearPrefs();
                    }
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG. The marker stays missing, so the check runs again on the
                // next construction.
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String message = String.valueOf(e.getMessage());
                    if (message.length() != 0) {
                        Log.d("FirebaseInstanceId", "Error creating file in no backup dir: ".concat(message));
                    } else {
                        Log.d("FirebaseInstanceId", "Error creating file in no backup dir: ");
                    }
                }
            }
        }
    }

    public TaggedHolder3(int firstKey, int firstValue, int secondKey, int secondValue) {
        this.kind = 12;
        this.primary = new CachedResourceValue(firstKey, Integer.valueOf(firstValue));
        this.secondary = new CachedResourceValue(secondKey, Integer.valueOf(secondValue));
    }

    @Override
    public void onFailure(CallRequest call, IOException exception) {
        try {
            ((ResponseCallback) this.primary).onFailure2((CallbackSink) this.secondary, exception);
        } catch (Throwable t) {
            AppUtils6.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(CallRequest call, CallResponse response) {
        ResponseCallback forwarder = (ResponseCallback) this.primary;
        CallbackSink callbackSink = (CallbackSink) this.secondary;
        TaggedValue typed;
        try {
            typed = callbackSink.wrap(response);
        } catch (Throwable t) {
            AppUtils6.throwIfFatal(t);
            try {
                forwarder.onFailure2(callbackSink, t);
            } catch (Throwable inner) {
                AppUtils6.throwIfFatal(inner);
                inner.printStackTrace();
            }
            return;
        }
        try {
            forwarder.onResponse2(callbackSink, typed);
        } catch (Throwable t) {
            AppUtils6.throwIfFatal(t);
            t.printStackTrace();
        }
    }
}
