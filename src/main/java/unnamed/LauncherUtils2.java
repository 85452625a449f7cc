/*
 * Static helpers for a launcher, falling into a few groups that share no mutable state. The layout
 * group ranks stored items through pickPreferredItem, which selectBestItem, selectPrimaryItem and
 * findWidgetItem fold over. loadLauncherItems uses those pickers to read a page from the database,
 * tops it up with frequently used apps through appendUniqueWidgets, and builds a default layout
 * when the stored one is not displayable. Theme helpers resolve motion interpolators and integer
 * attributes, recolor a view tree, and snapshot current settings as option strings through
 * getService. Coroutine helpers chain delayQuietly, normalizeDelay, delayNanos and asDispatcher,
 * and the rest are small clamps, parsers and encoders.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.card.SetAsDefaultCardView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.setting.ui.tips.DnaTipsView;
import com.google.android.material.chip.Chip;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LauncherUtils2 {
    public static Boolean cachedFlag;
    public static long lastTimestamp;
    /**
     * canDecodeHardware reads this provider's value and casts it to Boolean, so whatever it yields
     * must be a Boolean.
     */
    public static final LazyCacheProvider pool = new LazyCacheProvider(new Logger6(16));
    // Tink's X-AES-GCM key creator (32 random bytes) and primitive constructor.
    public static final com.google.crypto.tink.internal.KeyCreator<com.google.crypto.tink.aead.XAesGcmParameters> cache = (params, idRequirement) ->
            com.google.crypto.tink.aead.XAesGcmKey.create(params, com.google.crypto.tink.util.SecretBytes.randomBytes(32), idRequirement);
    /**
     * Registers how an XAesGcmKey becomes an Aead: XAesGcm.create builds the primitive from the
     * key, pairing with the key creator above.
     */
    public static final com.google.crypto.tink.internal.PrimitiveConstructor typeRegistry = com.google.crypto.tink.internal.PrimitiveConstructor.create(
            com.google.crypto.tink.aead.internal.XAesGcm::create, com.google.crypto.tink.aead.XAesGcmKey.class, com.google.crypto.tink.Aead.class);
    public static final SwitchSupplier taskQueue = new SwitchSupplier(9);

    /**
     * "custom" passes through unchanged, any name ContentUtils.isShapeName accepts is kept as is,
     * and every other value falls back to "squircle".
     */
    public static String normalizeShapeType(String shapeType) {
        if ("custom".equals(shapeType)) {
            return "custom";
        }
        return ContentUtils.isShapeName(shapeType) ? shapeType : "squircle";
    }

    // Keeps current unless candidate has a lower rank, or the same rank and a lower id; negative ranks sort last.
    public static LauncherItemEntity pickPreferredItem(LauncherItemEntity current, LauncherItemEntity candidate) {
        int currentRank;
        int candidateRank;
        // A null current lets callers fold a list starting from null: the first candidate always
        // wins. The candidate itself must be non-null, since its rank is read below.
        if (current == null) {
            return candidate;
        }
        int currentRank2 = current.rank;
        // A negative rank is lifted to Integer.MAX_VALUE so it loses to any non-negative rank; for
        // example current rank -1 against candidate rank 5 gives 5 < MAX_VALUE, so the candidate
        // wins.
        if (currentRank2 < 0) {
            currentRank = Integer.MAX_VALUE;
        } else {
            currentRank = currentRank2;
        }
        int candidateRank2 = candidate.rank;
        if (candidateRank2 < 0) {
            candidateRank = Integer.MAX_VALUE;
        } else {
            candidateRank = candidateRank2;
        }
        // Equal ranks, including two negative ranks that both became MAX_VALUE, are decided by the
        // lower id; with ranks 2 and 2 and ids 7 and 4, the item with id 4 is kept.
        return candidateRank < currentRank || (candidateRank == currentRank && candidate.id < current.id) ? candidate : current;
    }

    /**
     * Appends to page.pending the unique app entries from items first and then up to 24 most
     * frequent apps, so a stored entry always beats a frequent-app entry for the same app.
     * Uniqueness is by the key built from userId and componentName, and the first occurrence is
     * the one kept.
     */
    public static void appendUniqueWidgets(TileLayout page, ArrayList<LauncherItemEntity> items, AppLabelDao_Impl appLabelDao, HomeMetadataDao metaDao, AppIconDao appIconDao) {
        ArrayList<LauncherItemEntity> output = page.pending;
        ArrayList<LauncherItemEntity> candidates = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        Iterator<LauncherItemEntity> it = items.iterator();
        while (it.hasNext()) {
            LauncherItemEntity item = it.next();
            // Only entries of item type 10000 with a non-empty component name qualify; nulls and
            // other types are skipped without being marked as seen.
            if (item != null && item.itemType == 10000 && !TextUtils.isEmpty(item.componentName)) {
                String k = ApkSigningBlockVerifier.buildLongKey(item.userId, item.componentName);
                if (!seen.contains(k)) {
                    seen.add(k);
                    candidates.add(item);
                }
            }
        }
        // Frequent apps are turned into entries with timestamp 0, container 0 and ranks counted
        // from 0, then filtered by the same seen keys, so an app already present in items is not
        // added twice.
        Iterator<LauncherItemEntity> it2 = toWidgetItems(fetchItems(appLabelDao, 24), 0L, 0, 0).iterator();
        while (it2.hasNext()) {
            LauncherItemEntity appItem = it2.next();
            if (!TextUtils.isEmpty(appItem.componentName)) {
                String k2 = ApkSigningBlockVerifier.buildLongKey(appItem.userId, appItem.componentName);
                if (!seen.contains(k2)) {
                    seen.add(k2);
                    candidates.add(appItem);
                }
            }
        }
        // Both lists are converted together by TileLayout.toItems and appended after whatever
        // page.pending already holds.
        output.addAll(TileLayout.toItems(candidates, metaDao, appIconDao));
    }

    public static ArrayList<LauncherAppItem> fetchItems(AppLabelDao_Impl appLabelDao, int k) {
        // A non-positive count returns a fresh empty list without querying the DAO.
        return k <= 0 ? new ArrayList<>() : appLabelDao.getMostFrequent(k);
    }

    /**
     * Reads the stream to its end in 8 KiB chunks; the buffer starts at the larger of 8 KiB and
     * available() to reduce regrowth. The stream is left open: the caller owns it and must close
     * it.
     */
    public static final byte[] readAllBytes(FileInputStream fileInputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, fileInputStream.available()));
        byte[] buffer = new byte[8192];
        int read = fileInputStream.read(buffer);
        // The loop ends only when read returns -1; a zero-length read writes nothing and reads
        // again.
        while (read >= 0) {
            out.write(buffer, 0, read);
            read = fileInputStream.read(buffer);
        }
        return out.toByteArray();
    }

    /**
     * Walks the view tree depth first; each view first refreshes and recurses into its children,
     * then runs its own adapter notification and recolor calls, so children finish before their
     * parent. A view matching several types below receives every matching update.
     */
    public static void recycleViewTree(View view, boolean force) {
        // Once a view tagged "collapse_scroll_source" is reached, force is true for it and its
        // whole subtree, but it does not spread to siblings because the flag is passed down by
        // value.
        if (force || "collapse_scroll_source".equals(view.getTag())) {
            force = true;
        }
        if (view instanceof Refreshable) {
            Refreshable r = (Refreshable) view;
            // A RuntimeException from one refresh is swallowed so the rest of the tree is still
            // walked.
            try {
                r.refresh();
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i = i + 1) {
                recycleViewTree(vg.getChildAt(i), force);
            }
        }
        // RecyclerView adapters are told their data changed only when forced, which is inside the
        // tagged subtree or when the caller passed true.
        if (force && (view instanceof RecyclerView)) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (view instanceof ViewHolder) {
            ((ViewHolder) view).recycle();
        }
        if (view instanceof DnaSettingItemView) {
            ((DnaSettingItemView) view).updateIcon();
        }
        if (view instanceof DnaSettingCheckableItemView) {
            ((DnaSettingCheckableItemView) view).updateIconTint();
        }
        if (view instanceof DnaSettingDescView) {
            ((DnaSettingDescView) view).applyTint();
        }
        if (view instanceof DnaSettingSpinner) {
            ((DnaSettingSpinner) view).applyColors();
        }
        if (view instanceof DnaSettingSwitch) {
            ((DnaSettingSwitch) view).applyThemeTint();
        }
        if (view instanceof DnaTipsView) {
            ((DnaTipsView) view).applyTint();
        }
        if (view instanceof SetAsDefaultCardView) {
            ((SetAsDefaultCardView) view).applyColors();
        }
        // The radio button's text color is reloaded from the resource with a null theme, the same
        // way applyChipColors reloads the chip colors.
        if (view instanceof MaterialRadioButton) {
            MaterialRadioButton rb = (MaterialRadioButton) view;
            rb.setTextColor(rb.getResources().getColorStateList(R.color.panel_title_color, null));
        }
        if (view instanceof Chip) {
            applyChipColors((Chip) view);
        }
    }

    /**
     * Reloads background, stroke and text color state lists from resources with a null theme; the
     * walk above calls it for every Chip it reaches.
     */
    public static void applyChipColors(Chip chip) {
        chip.setChipBackgroundColor(chip.getResources().getColorStateList(R.color.chip_selector, null));
        chip.setChipStrokeColor(chip.getResources().getColorStateList(R.color.settings_themes_divider, null));
        chip.setTextColor(chip.getResources().getColorStateList(R.color.panel_title_color, null));
    }

    /**
     * A null name throws NullPointerException with the message "targetPackage"; an all-whitespace
     * name logs an error and returns null; otherwise the trimmed name is returned, so " a.b "
     * becomes "a.b".
     */
    public static String normalizePackageName(String targetPackage) {
        Objects.requireNonNull(targetPackage, "targetPackage");
        String normalized = targetPackage.trim();
        if (!normalized.isEmpty()) {
            return normalized;
        }
        Logger3.error("targetPackage must not be blank");
        return null;
    }

    public static int resolveIntAttr(Context context, int key, int fallback) {
        TypedValue value = AppUtils3.resolveThemeAttr(context, key);
        // Type 16 is TypedValue.TYPE_INT_DEC, so only a plain decimal integer is returned; a hex
        // integer, a reference, or an unresolved attribute yields the fallback.
        return value != null && value.type == 16 ? value.data : fallback;
    }

    /**
     * Only an attribute that does not resolve returns defaultValue; one that resolves to something
     * other than a string logs an error and returns null instead. A string such as
     * "cubic-bezier(0.2,0,0,1)" becomes a PathInterpolator, "path(...)" is parsed as path data,
     * and any other string loads the interpolator resource by its resource id.
     */
    public static TimeInterpolator resolveMotionInterpolator(Context context, int attrRes, TimeInterpolator defaultValue) {
        TimeInterpolator c;
        TypedValue easing = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, easing, true)) {
            return defaultValue;
        }
        // Type 3 is TypedValue.TYPE_STRING; a theme reference to an interpolator resource also
        // resolves to this type, with resourceId set.
        if (easing.type == 3) {
            String easingName = String.valueOf(easing.string);
            if (isFunctionCall(easingName, "cubic-bezier") || isFunctionCall(easingName, "path")) {
                if (isFunctionCall(easingName, "cubic-bezier")) {
                    // The substring skips the function name plus "(" and drops the closing ")";
                    // "cubic-bezier(0.2,0,0,1)" yields "0.2,0,0,1", which splits into four points.
                    String[] points = easingName.substring("cubic-bezier".length() + 1, easingName.length() - 1).split(",");
                    if (points.length != 4) {
                        Logger6.warn(points.length, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
                        return null;
                    }
                    // Each point must parse as a float in [0, 1], otherwise parseControlPoint
                    // throws instead of returning null.
                    PathInterpolator pathInterpolator = new PathInterpolator(parseControlPoint(0, points), parseControlPoint(1, points), parseControlPoint(2, points), parseControlPoint(3, points));
                    return pathInterpolator;
                } else if (isFunctionCall(easingName, "path")) {
                    c = new PathInterpolator(ActionDispatcher.createPathFromPathData(easingName.substring("path".length() + 1, easingName.length() - 1)));
                } else {
                    Logger3.error("Invalid motion easing type: ".concat(easingName));
                    return null;
                }
            } else {
                c = AnimationUtils.loadInterpolator(context, easing.resourceId);
            }
            return c;
        }
        Logger3.error("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        return null;
    }

    public static int clampMode(int value) {
        // Only 1 and 2 are kept; every other value, negatives included, becomes 0.
        return (value == 1 || value == 2) ? value : 0;
    }

    /**
     * NaN or a negative value becomes -1, and anything else is capped at 0.18; for example 0.25
     * gives 0.18 and 0.1 stays 0.1.
     */
    public static float clampScale(float value) {
        if (Float.isNaN(value) || value < 0.0f) {
            return -1.0f;
        }
        return Math.min(value, 0.18f);
    }

    public static int clampIndex(int value) {
        // Values outside 0 to 3 reset to 0 instead of being clamped to the nearest bound, so 4
        // gives 0, not 3.
        return (value < 0 || value > 3) ? 0 : value;
    }

    /**
     * Finds the best container of style 0 and type 201 among those ItemFactory.filterCandidates
     * keeps, then the best child of item type 1001 inside it. Returns null when there is no
     * container or no matching child, since selectBestItem of an empty list is null.
     */
    public static LauncherItemEntity findWidgetItem(HomeMetadataDao metaDao) {
        LauncherItemEntity container = selectBestItem(ItemFactory.filterCandidates(null, metaDao.findByStyleAndType(0, 201)));
        if (container == null) {
            return null;
        }
        ArrayList<LauncherItemEntity> candidates = new ArrayList<>();
        for (LauncherItemEntity item : metaDao.findByContainer(container.id)) {
            if (item != null && item.itemType == 1001) {
                candidates.add(item);
            }
        }
        return selectBestItem(candidates);
    }

    // Prefers enabled and unlocked items, then enabled ones, then any item.
    public static LauncherItemEntity selectPrimaryItem(ArrayList<LauncherItemEntity> items) {
        LauncherItemEntity best = null;
        LauncherItemEntity bestEnabled = null;
        LauncherItemEntity bestEnabledUnlocked = null;
        // Each non-null item feeds up to three running picks, all ranked by pickPreferredItem, so
        // within a tier the lowest non-negative rank and then the lowest id wins.
        for (LauncherItemEntity item : items) {
            if (item != null) {
                best = pickPreferredItem(best, item);
                if (item.enabled) {
                    bestEnabled = pickPreferredItem(bestEnabled, item);
                    if (!item.locked) {
                        bestEnabledUnlocked = pickPreferredItem(bestEnabledUnlocked, item);
                    }
                }
            }
        }
        // Tiers override rank: with A at rank 0, enabled and locked, and B at rank 3, enabled and
        // unlocked, B is returned.
        if (bestEnabledUnlocked != null) {
            return bestEnabledUnlocked;
        }
        if (bestEnabled != null) {
            return bestEnabled;
        }
        return best;
    }

    /**
     * Folds every non-null item through pickPreferredItem; an empty or all-null list gives null.
     */
    public static LauncherItemEntity selectBestItem(ArrayList<LauncherItemEntity> items) {
        LauncherItemEntity best = null;
        Iterator<LauncherItemEntity> it = items.iterator();
        while (it.hasNext()) {
            LauncherItemEntity item = it.next();
            if (item != null) {
                best = pickPreferredItem(best, item);
            }
        }
        return best;
    }

    /**
     * Paired with wrapFailure: a HandlerCreationError is unwrapped and its throwable rethrown
     * unchecked, while any other value returns normally.
     */
    public static final void throwIfFailed(Object value) {
        if (value instanceof HandlerCreationError) {
            throw sneakyThrow(((HandlerCreationError) value).error);
        }
    }

    /**
     * A non-positive duration gives 0; a positive one has 999,999 nanoseconds added before
     * AppConstants.toNanos converts it, so the delay is never shortened.
     */
    public static final long normalizeDelay(long duration) {
        boolean positive = true;
        if (duration <= 0) {
            positive = false;
        }
        if (positive) {
            return AppConstants.toNanos(AppConstants.addDuration(duration, AppUtils.durationOfLong(999999L, kotlin.time.DurationUnit.NANOSECONDS)));
        } else if (positive) {
            ErrorReporter5.reportUnreachable();
            return 0L;
        } else {
            return 0L;
        }
    }

    // Rethrows any throwable without declaring it.
    private static final <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) th;
    }

    /**
     * Retries the compare-and-set while the field still holds expect, comparing references by
     * identity, and returns false as soon as another value is found there; true means this call
     * made the swap.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater clazz, CompareOwner instance, Object expect, Object update) {
        while (!clazz.compareAndSet(instance, expect, update)) {
            if (clazz.get(instance) != expect && clazz.get(instance) != expect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Produces {"firstline":{"uri","verb"}, "headers":[{"name","value"}, ...], "body":...},
     * leaving out headers when there are none and body when it is null.
     */
    public static final JsonObject requestToJson(HttpRequest httpRequest) {
        JsonObject json = new JsonObject();
        JsonObject firstLine = new JsonObject();
        firstLine.addProperty("uri", httpRequest.url.url);
        firstLine.addProperty("verb", httpRequest.method);
        json.add("firstline", firstLine);
        Headers headers = httpRequest.headers;
        if (headers.size() > 0) {
            JsonArray hs = new JsonArray();
            Iterator it = headers.iterator();
            while (it.hasNext()) {
                NameValuePair item = (NameValuePair) it.next();
                JsonObject h = new JsonObject();
                h.addProperty("name", item.name);
                h.addProperty("value", item.value);
                hs.add(h);
            }
            json.add("headers", hs);
        }
        FeedSource body = httpRequest.body;
        if (body != null) {
            // The body is taken from its toString(), encoded as UTF-8, then Base64 with flags 0,
            // which is Base64.DEFAULT and therefore inserts line breaks and a trailing newline.
            byte[] bytes = body.toString().getBytes(Charsets.UTF_8);
            json.addProperty("body", Base64.encodeToString(bytes, 0));
        }
        return json;
    }

    /**
     * Returns the value of the first option in the chosen group whose accent matches the stored
     * color, or null. "metro_accent" searches group 4 and every other key group 6.
     */
    public static String findAccentName(Integer value, String settingsKey) {
        if (value == null) {
            return null;
        }
        for (SettingItem2 item : ThemeOptions.findSetting("metro_accent".equals(settingsKey) ? 4 : 6, settingsKey).options) {
            // Only the low 24 color bits are compared, and the stored value must have a non-zero
            // top byte, so 0xFF2196F3 matches an option of 0x002196F3 while a fully transparent
            // stored color matches nothing.
            if ((item.accentValue & 16777215) == (value.intValue() & 16777215) && value.intValue() >>> 24 != 0) {
                return item.value;
            }
        }
        return null;
    }

    /**
     * Only on API 34 with a HARDWARE preferred config is the answer read from pool; every other
     * case returns false.
     */
    public static boolean canDecodeHardware(BitmapFactory.Options options) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (options.inPreferredConfig == Bitmap.Config.HARDWARE) {
                return (Boolean) pool.get();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Keeps the order of the input, skips null items and empty keys, and does not remove duplicate
     * keys.
     */
    public static ArrayList<String> collectIds(ArrayList<LauncherAppItem> arrayList) {
        ArrayList<String> keys = new ArrayList<>();
        Iterator<LauncherAppItem> it = arrayList.iterator();
        while (it.hasNext()) {
            LauncherAppItem label = it.next();
            if (label != null && !TextUtils.isEmpty(label.appKey)) {
                keys.add(label.appKey);
            }
        }
        return keys;
    }

    /**
     * Completes the result and marks it finished before checking count, so a result with no
     * entries is replaced by the shared EMPTY instance and the caller gets that instead of the
     * receiver.
     */
    public static PendingResult finishOrEmpty(PendingResult receiver) {
        receiver.complete();
        receiver.finished = true;
        return receiver.count > 0 ? receiver : PendingResult.EMPTY;
    }

    /**
     * A null or blank id falls back to the built-in default id; otherwise the trimmed id is used.
     * The id is encoded into the query, then the whole query is encoded again, so "=" and "&"
     * become %3D and %26 and the result is one encoded component.
     */
    public static String buildPromoUrl(String appId) {
        String app;
        if (appId != null) {
            app = appId.trim();
            if (app.isEmpty()) {
                app = "dna_launcher";
            }
        } else {
            app = "dna_launcher";
        }
        return Uri.encode("utm_source=" + Uri.encode(app) + "&utm_medium=matrix_cross_promo&utm_campaign=more_launchers");
    }

    /**
     * Tells the pooling-container listeners of the view and all its descendants that their
     * container is releasing them: the library's PoolingContainer does this walk.
     */
    public static final void notifyPoolingContainers(View view) {
        androidx.customview.poolingcontainer.PoolingContainer.callPoolingContainerOnRelease(view);
    }

    public static int clamp(int value, int min, int max) {
        // The bounds are not checked; when min exceeds max, min wins, so clamp(5, 10, 3) gives
        // max(10, min(5, 3)) = 10.
        return Math.max(min, Math.min(value, max));
    }

    public static GestureConfigBase getService(Class<?> clazz) {
        // Looks the class up in the shared container and casts the result to GestureConfigBase, so
        // only services of that type can be fetched this way; callers cast it further.
        GestureConfigBase service = (GestureConfigBase) ((ServiceRegistry) AppContainer.instance).getService(clazz);
        return service;
    }

    public static final HandlerCreationError wrapFailure(Throwable create) {
        // Calling getClass() makes a null throwable fail here with NullPointerException instead of
        // later inside throwIfFailed.
        create.getClass();
        return new HandlerCreationError(create);
    }

    public static PendingResult newDefaultResult() {
        return new PendingResult(10);
    }

    /**
     * Builds a key-to-option map of current values for the settings in group id, in the group's
     * order. Each known key reads its live value from a settings service and turns it into an
     * option string. An entry is added only when that string is non-null and the setting accepts
     * it, so unknown keys and unmatched values are left out.
     */
    public static LinkedHashMap buildSettingsMap(int id) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        for (SettingGroup setting : (List<SettingGroup>) ThemeOptions.getSettings(id)) {
            String key = setting.key;
            String current = null;
            switch (key) {
                case "holo_top_widget":
                    current = booleanToString((Boolean) ((HoloSettings) getService(HoloSettings.class)).topWidgetVisible.getValue());
                    break;
                case "retro_key_tone":
                    current = booleanToString((Boolean) ((RetroSettings) getService(RetroSettings.class)).keyTone.getValue());
                    break;
                case "cli_wallpaper":
                    current = booleanToString((Boolean) ((TerminalSettings) getService(TerminalSettings.class)).showWallpaper.getValue());
                    break;
                case "desk_taskbar":
                    current = BackdropType.fromName((String) ((DeskSettings) getService(DeskSettings.class)).taskbarMaterial.getValue()).name;
                    break;
                case "retro_shell":
                    current = DefaultThemes.fromTag((String) ((RetroSettings) getService(RetroSettings.class)).shellSkin.getValue()).tag;
                    break;
                case "retro_lcd":
                    current = ImageQuality.fromTag((String) ((RetroSettings) getService(RetroSettings.class)).lcdResolution.getValue()).tag;
                    break;
                case "retro_nav":
                    current = NavStyle.fromTag((String) ((RetroSettings) getService(RetroSettings.class)).navStyle.getValue()).tag;
                    break;
                case "minimal_list_style": {
                    Integer stored2 = (Integer) ((MinimalSettings) getService(MinimalSettings.class)).listStyle.getValue();
                    for (int i3 = 0; i3 < 4; i3++) {
                        // The stored style is compared with each id after its sign bit is cleared;
                        // if none of the four match, current stays null and no entry is written.
                        if (stored2 != null && stored2.intValue() == (AppHelpers.labelModeIds[i3] & Integer.MAX_VALUE)) {
                            current = AppHelpers.labelModes[i3];
                            break;
                        }
                    }
                    break;
                }
                case "metro_start":
                    current = MetroSettings.normalizeTheme((String) ((MetroSettings) getService(MetroSettings.class)).theme.getValue());
                    break;
                case "metro_tiles":
                    current = (String) ((MetroSettings) getService(MetroSettings.class)).tileBackdrop.getValue();
                    break;
                case "cli_font_size": {
                    Integer stored = (Integer) ((TerminalSettings) getService(TerminalSettings.class)).fontSize.getValue();
                    // A missing font size defaults to 13 before TerminalSettings.clampFontSize
                    // applies its range.
                    current = String.valueOf(TerminalSettings.clampFontSize(stored != null ? stored.intValue() : 13));
                    break;
                }
                case "desk_accent":
                    current = findAccentName((Integer) ((DeskSettings) getService(DeskSettings.class)).accentSetting.getValue(), key);
                    break;
                case "classic_labels":
                    current = booleanToString((Boolean) ((ClassicSettings) getService(ClassicSettings.class)).showLabels.getValue());
                    break;
                case "classic_layout": {
                    // The four slots are filled in the order right, down, left, up; after
                    // normalizing they must equal one of the two presets exactly, and any other
                    // combination leaves current null.
                    int[] slots = new int[4];
                    GestureActionSettings gestures = (GestureActionSettings) getService(GestureActionSettings.class);
                    slots[0] = (Integer) gestures.swipeRightAction.getValue();
                    slots[1] = (Integer) gestures.swipeDownAction.getValue();
                    slots[2] = (Integer) gestures.swipeLeftAction.getValue();
                    slots[3] = (Integer) gestures.swipeUpAction.getValue();
                    int[] current2 = GestureSlots.normalizeCodes(slots);
                    if (Arrays.equals(current2, GestureSlots.normalizeCodes(new int[]{1001, 1000, 1002, 0}))) {
                        current = "modern";
                        break;
                    }
                    if (Arrays.equals(current2, GestureSlots.normalizeCodes(new int[]{0, 1000, 0, 1003}))) {
                        current = "android";
                    }
                    break;
                }
                case "metro_columns":
                    current = String.valueOf(((MetroSettings) getService(MetroSettings.class)).columnCount());
                    break;
                case "cli_username":
                    current = TerminalSettings.sanitizeUsername((String) ((TerminalSettings) getService(TerminalSettings.class)).username.getValue());
                    break;
                case "holo_display": {
                    int display = HoloSettings.normalizeDisplayMode((Integer) ((HoloSettings) getService(HoloSettings.class)).displayMode.getValue());
                    // The display mode is normalized first, then mapped through the three
                    // icon-label ids; no match leaves current null.
                    for (int i2 = 0; i2 < 3; i2++) {
                        if (AppHelpers.iconLabelModeIds[i2] == display) {
                            current = AppHelpers.iconLabelModes[i2];
                            break;
                        }
                    }
                    break;
                }
                case "classic_grid": {
                    ClassicSettings classic = (ClassicSettings) getService(ClassicSettings.class);
                    current = classic.getDockColumns() + "x" + classic.getDockRows();
                    break;
                }
                case "dark":
                    // The dark setting always reports "auto", whatever is stored.
                    current = "auto";
                    break;
                case "color": {
                    // Any color source other than "manual" reports "wallpaper"; a manual color is
                    // matched against the popular colors by each option's colorIndex.
                    if (!TextUtils.equals("manual", ((LauncherPrefs) getService(LauncherPrefs.class)).getThemeColorSource())) {
                        current = "wallpaper";
                        break;
                    }
                    int themeColor = ColorTools.normalizeColor(LauncherPrefs.getThemeColor());
                    CoreApplication app = CoreApplication.instance;
                    int[] popularColors;
                    // Without an application instance the popular list is empty, so no option can
                    // match and the color entry is left out.
                    if (app == null) {
                        popularColors = new int[0];
                    } else {
                        popularColors = BackupUtils2.loadPopularThemeColors(app, false);
                    }
                    for (SettingItem2 item : ThemeOptions.findSetting(0, "color").options) {
                        int index = item.colorIndex;
                        // The index must fall inside the popular list, and both colors are
                        // normalized before comparing, so small encoding differences do not
                        // prevent a match.
                        if (index >= 0 && index < popularColors.length && ColorTools.normalizeColor(popularColors[index]) == themeColor) {
                            current = item.value;
                            break;
                        }
                    }
                    break;
                }
                case "shape":
                    current = ((IconPackManager) getService(IconPackManager.class)).getIconShape(true);
                    break;
                case "cli_prompt":
                    current = TerminalPrompt.normalizeShell((String) ((TerminalSettings) getService(TerminalSettings.class)).promptStyle.getValue());
                    break;
                case "desk_profile_name":
                    current = (String) ((DeskSettings) getService(DeskSettings.class)).profileName.getValue();
                    break;
                case "metro_accent":
                    current = findAccentName((Integer) ((MetroSettings) getService(MetroSettings.class)).accent.getValue(), key);
                    break;
                case "minimal_suggested":
                    current = booleanToString((Boolean) ((MinimalSettings) getService(MinimalSettings.class)).mostUsedApps.getValue());
                    break;
                case "desk_columns":
                    current = String.valueOf(DeskSettings.clampColumns((Integer) ((DeskSettings) getService(DeskSettings.class)).columns.getValue()));
                    break;
                case "desk_large_icons":
                    current = booleanToString((Boolean) ((DeskSettings) getService(DeskSettings.class)).largeIcons.getValue());
                    break;
                case "holo_dock":
                    current = booleanToString((Boolean) ((HoloSettings) getService(HoloSettings.class)).dockVisible.getValue());
                    break;
                case "retro_haptics":
                    current = booleanToString((Boolean) ((RetroSettings) getService(RetroSettings.class)).haptic.getValue());
                    break;
                default:
                    break;
            }
            // Put only when current is non-null and the setting accepts it.
            if (!(current == null || !setting.accepts(current))) {
                values.put(setting.key, current);
            }
        }
        return values;
    }

    /**
     * A non-positive delay returns Unit at once without suspending. Otherwise a cancellable
     * continuation is started and the context's dispatcher is asked to resume it after nanos;
     * COROUTINE_SUSPENDED is passed back when the call suspended, and Unit otherwise.
     */
    public static final Object delayNanos(long nanos, ContextHolder continuation) {
        if (nanos <= 0) {
            return UnitSingleton.INSTANCE;
        }
        CallbackHolder cancellable = new CallbackHolder(1, ProviderUtils.interceptedContinuation(continuation));
        cancellable.start();
        // Long.MAX_VALUE schedules no resume, so the coroutine stays suspended until it is
        // cancelled.
        if (nanos < Long.MAX_VALUE) {
            asDispatcher(cancellable.context).scheduleResume(nanos, cancellable);
        }
        Object result = cancellable.getResult();
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return UnitSingleton.INSTANCE;
        }
        return result;
    }

    public static final Object delayQuietly(long duration, ContextHolder continuation) {
        // The duration passes through normalizeDelay first, so zero or negative input skips the
        // delay; any result other than COROUTINE_SUSPENDED is reported as Unit.
        Object delayNanos = delayNanos(normalizeDelay(duration), continuation);
        if (delayNanos == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return delayNanos;
        }
        return UnitSingleton.INSTANCE;
    }

    // Escapes the bytes C-style: named escapes, printable ASCII as is, anything else as a three-digit octal escape.
    public static String escapeByteString(ByteSequence bytes) {
        // The capacity is only the starting size; escapes grow the builder, up to four characters
        // per byte.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int pos = 0; pos < bytes.size(); pos++) {
            byte byteAt = bytes.byteAt(pos);
            // Bytes are signed, so 0x80 to 0xFF are negative, match no printable case and fall
            // through to the octal escape.
            switch (byteAt) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case ' ':
                case '!':
                case '#':
                case '$':
                case '%':
                case '&':
                case '(':
                case ')':
                case '*':
                case '+':
                case ',':
                case '-':
                case '.':
                case '/':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case ':':
                case ';':
                case '<':
                case '=':
                case '>':
                case '?':
                case '@':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                case '[':
                case ']':
                case '^':
                case '_':
                case '`':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                case '{':
                case '|':
                case '}':
                case '~':
                    // The printable range space to tilde, except the quote, apostrophe and
                    // backslash handled below, is copied as is.
                    builder.append((char) byteAt);
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                default:
                    // Builds the three octal digits from bits 7-6, 5-3 and 2-0; the masks also
                    // make negative bytes correct, so 0x80 (-128) gives "\200" and 0x7F gives
                    // "\177".
                    builder.append('\\');
                    builder.append((char) (((byteAt >>> 6 & 3) + 48)));
                    builder.append((char) (((byteAt >>> 3 & 7) + 48)));
                    builder.append((char) ((byteAt & 7) + 48));
                    break;
            }
        }
        return builder.toString();
    }

    public static String booleanToString(Boolean value) {
        // null counts as false, so a missing Boolean setting still yields "false".
        return Boolean.TRUE.equals(value) ? "true" : "false";
    }

    /**
     * The launcher must be a BaseLauncherActivity and tag must be non-null. A missing launcher or
     * workspace logs and returns null; otherwise the workspace's animationHelper is returned as
     * is, and a null one is logged only when logError is set and the dock holds no items.
     */
    public static WorkspaceManager getWorkspaceModel(ComponentContext launcher, String tag, boolean logError) {
        if (launcher == null) {
            Logger5.logMessage("workspaceMetaModel", tag.concat(" launcher is null"), false);
            return null;
        }
        LauncherFragment os = ((BaseLauncherActivity) launcher).getWorkspace();
        if (os == null) {
            Logger5.logMessage("workspaceMetaModel", tag.concat(" os is null"), false);
            return null;
        }
        WorkspaceManager model = ((LauncherWidgetBase) os).animationHelper;
        if (model != null) {
            return model;
        }
        if (logError && os.getDockItemCount() == 0) {
            Logger5.logMessage("workspaceMetaModel", AppUtils2.concat(tag, " model owner is null: ").append(os.getClass().getCanonicalName()).toString(), false);
        }
        return model;
    }

    public static final DelayProvider asDispatcher(ContextChain receiver) {
        // Only the element stored under the continuation-interceptor key is checked for delay
        // support.
        KeyedItem element = receiver.get(ContinuationInterceptorKey.INSTANCE);
        DelayProvider dispatcher = null;
        if (element instanceof DelayProvider) {
            dispatcher = (DelayProvider) element;
        }
        // Falls back to the shared delay thread (FallbackDelay) when the context's dispatcher
        // cannot delay.
        return dispatcher == null ? FallbackDelay.INSTANCE : dispatcher;
    }

    public static float parseControlPoint(int fromIndex, String[] parts) {
        // Non-numeric text throws NumberFormatException from Float.parseFloat; a parsed value
        // outside [0, 1] throws IllegalArgumentException.
        float point = Float.parseFloat(parts[fromIndex]);
        if (point < 0.0f || point > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + point);
        }
        return point;
    }

    public static boolean isEdgeMode(int widgetId) {
        // Only ids 1 and 3 count as edge mode.
        return widgetId == 1 || widgetId == 3;
    }

    public static boolean isFunctionCall(String easingType, String functionName) {
        // Requires the name followed by "(" at the start and ")" at the end, so "path(M0,0)"
        // matches "path" while "pathM0,0)" and "path(M0,0" do not.
        return easingType.startsWith(functionName.concat("(")) && easingType.endsWith(")");
    }

    public static boolean isUtf8Start(byte value) {
        // UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes, so any
        // byte above -65 starts a character or is ASCII.
        return value > -65;
    }

    /**
     * Each non-null app becomes an entry whose timestamp field holds containerId and whose
     * container field holds profile. Ranks run consecutively from max(0, screen); nulls are
     * skipped without using a rank, so screen -2 with three apps gives ranks 0, 1, 2.
     */
    public static ArrayList<LauncherItemEntity> toWidgetItems(ArrayList<LauncherAppItem> applications, long containerId, int profile, int screen) {
        ArrayList<LauncherItemEntity> output = new ArrayList<>();
        int pos = Math.max(0, screen);
        Iterator<LauncherAppItem> it = applications.iterator();
        while (it.hasNext()) {
            LauncherAppItem item = it.next();
            if (item != null) {
                LauncherItemEntity meta = ViewFinder2.createAppMetadata(10000, item);
                meta.timestamp = containerId;
                meta.container = profile;
                meta.rank = pos;
                output.add(meta);
                pos++;
            }
        }
        return output;
    }

    public static List singletonOf(Object value) {
        // The list is immutable and always holds exactly one element, which may be null.
        List active = Collections.singletonList(value);
        return active;
    }

    /**
     * Reads the stored layout for the given style; style 1 uses one layout, every other value the
     * second. If the resulting page reports it should not be displayed, a default layout for the
     * same style is built instead. Every path ends with appendUniqueWidgets so frequent apps are
     * added to pending without duplicates.
     */
    public static TileLayout loadLauncherItems(int style) {
        TileLayout page;
        LauncherDatabase db = LauncherDatabase.getInstance(false);
        HomeMetadataDao metadataDao = db.getHomeMetadataDao();
        AppIconDao iconDao = db.getIconPackDao();
        AppIconDao dao = db.getAppIconDao();
        AppLabelDao_Impl appLabelDao = db.getAppLabelDao();
        if (style == 1) {
            // Style 1 takes the best type-204 home and type-203 dock containers and their
            // children; a missing container yields an empty list, and its enabled flag passed to
            // createSecondary is false.
            LauncherItemEntity bestHome = selectBestItem(metadataDao.findByStyleAndType(1, 204));
            ArrayList<LauncherItemEntity> pageItems = bestHome == null ? new ArrayList<>() : metadataDao.findByContainer(bestHome.id);
            LauncherItemEntity bestDock = selectBestItem(metadataDao.findByStyleAndType(1, 203));
            ArrayList<LauncherItemEntity> pageDock = bestDock == null ? new ArrayList<>() : metadataDao.findByContainer(bestDock.id);
            boolean homeEnabled = bestHome != null;
            boolean dockEnabled = bestDock != null;
            ArrayList oldAll = dao.getAll();
            page = TileLayout.createSecondary(iconDao, metadataDao, pageItems, pageDock, new ArrayList(oldAll), homeEnabled, dockEnabled);
            appendUniqueWidgets(page, pageDock, appLabelDao, metadataDao, iconDao);
        } else {
            // The primary container is chosen by tier (enabled and unlocked first) through
            // selectPrimaryItem, while the secondary comes from findWidgetItem's two-step search.
            LauncherItemEntity bestPrimary = selectPrimaryItem(metadataDao.findByStyleAndType(0, 1000));
            ArrayList<LauncherItemEntity> primaryItems = bestPrimary == null ? new ArrayList<>() : metadataDao.findByContainer(bestPrimary.id);
            LauncherItemEntity bestSecondary = findWidgetItem(metadataDao);
            ArrayList<LauncherItemEntity> secondaryItems = bestSecondary == null ? new ArrayList<>() : metadataDao.findByContainer(bestSecondary.id);
            page = TileLayout.createPage(bestPrimary, primaryItems, bestSecondary, secondaryItems, metadataDao, iconDao);
            ArrayList<LauncherItemEntity> appCandidates = new ArrayList<>();
            appCandidates.addAll(primaryItems);
            appCandidates.addAll(secondaryItems);
            appendUniqueWidgets(page, appCandidates, appLabelDao, metadataDao, iconDao);
        }
        if (page.shouldDisplay()) {
            return page;
        }
        // Nothing usable is stored: build a default layout.
        if (style == 1) {
            LauncherItemEntity home = ItemFactory.createNamedItem(204, 0L, "MINIMAL_HOME_WIDGET");
            ArrayList<LauncherItemEntity> pageItems2 = ItemFactory.createDefaultWidgets(home.itemType, home.id);
            LauncherItemEntity dock = ItemFactory.createNamedItem(203, 0L, "MINIMAL_DOCK");
            // The default dock is filled with up to 8 most frequent apps, ranked from 0 under the
            // new dock item.
            ArrayList<LauncherItemEntity> pageDock2 = toWidgetItems(fetchItems(appLabelDao, 8), dock.id, dock.itemType, 0);
            ArrayList fallbackAll = dao.getAll();
            TileLayout secondaryPage = TileLayout.createSecondary(iconDao, metadataDao, pageItems2, pageDock2, new ArrayList(fallbackAll), true, true);
            appendUniqueWidgets(secondaryPage, pageDock2, appLabelDao, metadataDao, iconDao);
            return secondaryPage;
        }
        LauncherItemEntity home2 = ItemFactory.createHomePage(0, 0L);
        LauncherItemEntity dock2 = ItemFactory.createDockPage(0, 0L);
        // Non-positive spans count as 0 when sizing the dock; a 4x1 dock gives 4 cells, and at
        // least one app is always requested.
        int dockCells = (((int) dock2.spanH) <= 0 ? 0 : ((int) dock2.spanH)) * (((int) dock2.spanV) <= 0 ? 0 : ((int) dock2.spanV));
        ArrayList<LauncherAppItem> recent = fetchItems(appLabelDao, Math.max(1, dockCells));
        ArrayList<String> recentIds = collectIds(recent);
        ArrayList<LauncherItemEntity> pageDock3 = toWidgetItems(recent, dock2.id, dock2.itemType, 0);
        ArrayList<LauncherItemEntity> pageItems3 = new ArrayList<>();
        int rows = Math.max(1, ((int) home2.spanV));
        // The first column is reserved for the agenda item, one cell per row, so a home of spanH 4
        // and spanV 5 leaves 4 * 5 - 5 = 15 cells; a non-positive spanH leaves 0.
        int remaining = Math.max(0, (((int) home2.spanH) <= 0 ? 0 : ((int) home2.spanH)) * rows - rows);
        // CoreApplication.instance must be non-null here because the agenda title is read from its
        // resources.
        pageItems3.add(ItemFactory.createMetaItem(home2.id, home2.itemType, 50001, CoreApplication.instance.getString(R.string.agenda), 0, rows, 1));
        // The home apps exclude those already in the dock whenever dock ids exist; with no free
        // cells nothing is queried.
        ArrayList<LauncherAppItem> agendaTail = remaining <= 0 ? new ArrayList<>() : recentIds.isEmpty() ? appLabelDao.getMostFrequent(remaining) : appLabelDao.getMostFrequentExcluding(remaining, recentIds);
        // Home app ranks start at rows, right after the agenda item's cells; with 5 rows they run
        // 5, 6, 7 and so on.
        pageItems3.addAll(toWidgetItems(agendaTail, home2.id, home2.itemType, rows));
        TileLayout page2 = TileLayout.createPage(home2, pageItems3, dock2, pageDock3, metadataDao, iconDao);
        ArrayList<LauncherItemEntity> appOk = new ArrayList<>();
        appOk.addAll(pageItems3);
        appOk.addAll(pageDock3);
        appendUniqueWidgets(page2, appOk, appLabelDao, metadataDao, iconDao);
        return page2;
    }

    /** TaskRunner2 kind 7: the item's labels join the list (once each), then the delegate is told it is done. */
    public static void applyLabels(RouteHolder holder, LauncherItemEntity item, ArrayList list, MultiDelegate delegate, ArrayList labels) {
        // Labels already in the list, or repeated within labels, are added only once, keeping the
        // order of first appearance; onDone runs even when labels is empty.
        for (Object label : labels) {
            if (!list.contains(label)) {
                list.add(label);
            }
        }
        delegate.onDone();
    }

    public static String parseAlignment(String alignment) {
        if (alignment == null) {
            return "center";
        }
        // Trimming and lowercasing with Locale.US make " START " read as "start"; null and any
        // other value give "center".
        return "start".equals(alignment.trim().toLowerCase(Locale.US)) ? "start" : "center";
    }
}
