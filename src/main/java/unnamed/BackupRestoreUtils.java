/*
 * Restores a launcher backup archive into live settings, the launcher database and installed asset
 * files, with helpers for JSON row filtering, setting normalization and widget id bookkeeping.
 * restoreBackup checks the schema, prunes workspace rows for single-mode suites and runs every
 * plugin transformer. It then filters and normalizes each backed-up setting into an ordered map
 * and derives dependent settings from it. Before writing, it records each key's current stored
 * value in a RestoreCheckpoint under no-backup storage. It then writes the settings, calls
 * applyRestorePlan to resolve activities, shortcuts and widgets against the device and commit rows
 * in one transaction, and installs staged assets. Any failure releases bound widget ids and rolls
 * back assets, database and settings through that checkpoint.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppInstallInfo;
import com.lanravik.launcher.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntUnaryOperator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and made of static members only, so callers use it through the class name.
 */
public abstract class BackupRestoreUtils {

    /**
     * finishRestore resets this to false while holding lock, in the same critical section that
     * refreshes checkpoint and drains pendingChanges.
     */
    public static boolean restorePending;
    /**
     * Modification time and length of the active checkpoint file, captured by finishRestore, or
     * null when no snapshot was requested or no file exists.
     */
    public static CheckpointInfo checkpoint;

    /**
     * Keeps only array entries that are JSON objects, in array order, so numbers, strings and
     * nulls inside the array are dropped without error. A null array gives an empty, mutable list.
     * Example: [{a:1}, 5, null, {b:2}] gives a list of two objects.
     */
    public static ArrayList toJsonObjectList(JSONArray arr) {
        ArrayList list = new ArrayList();
        if (arr == null) {
            return list;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject jsonObject = arr.optJSONObject(i);
            if (jsonObject != null) {
                list.add(jsonObject);
            }
        }
        return list;
    }

    /**
     * Sums the lengths of each object's "items" array. Null elements and objects without that
     * array add zero. Every element must be a JSONObject or null, or the cast throws
     * ClassCastException. Example: [{items:[1,2]}, {}, {items:[]}] counts 2.
     */
    public static int countItems(List list) {
        Iterator iterator = list.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            JSONObject obj = (JSONObject) iterator.next();
            JSONArray jsonArray = obj == null ? null : obj.optJSONArray("items");
            if (jsonArray != null) {
                count += jsonArray.length();
            }
        }
        return count;
    }

    /**
     * Reads only the fields declared directly on source's runtime class, not inherited ones. It
     * gathers the key of each CachedResourceValue they hold, and setAccessible lets private fields
     * be read. restoreBackup uses one such set per launcher style to decide which style a
     * backed-up setting belongs to. Fields that cannot be read are skipped.
     */
    public static Set collectKeys(GestureConfigBase source) {
        HashSet set = new HashSet();
        for (Field field : source.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                Object obj = field.get(source);
                if (obj instanceof CachedResourceValue) {
                    set.add(((CachedResourceValue) obj).key);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return Collections.unmodifiableSet(set);
    }

    /**
     * Membership test for the seven item type codes that applyRestorePlan treats as removable
     * containers. Such a row survives only when an included descendant of a counted type sits
     * under it.
     */
    public static boolean isWidgetType(int type) {
        return type == 2000 || type == 5000 || type == 2001 || type == 5001 || type == 209 || type == 211 || type == 214;
    }

    /**
     * Releases every widget id this restore bound and recorded as pending, then empties the list
     * so a second call does nothing. A null result is a no-op; restoreBackup passes null when the
     * failure came before applyRestorePlan returned. The loop runs over a copy, and ids of zero or
     * below were never allocated, so they are skipped.
     */
    public static void deleteRestoredWidgets(Context context, RestoreResult restoreContext) {
        ArrayList pendingWidgetIds;
        if (restoreContext == null || (pendingWidgetIds = restoreContext.pendingWidgetIds).isEmpty()) {
            return;
        }
        // Every WidgetHost in this class uses host id 777, so ids allocated in applyRestorePlan
        // are released against the same host.
        WidgetHost widgetHost = new WidgetHost(context.getApplicationContext(), 777);
        for (Integer num : new ArrayList<Integer>(pendingWidgetIds)) {
            if (num != null && num > 0) {
                widgetHost.deleteAppWidgetId(num);
            }
        }
        pendingWidgetIds.clear();
    }

    /**
     * After a successful restore, deletes the ids in widgetIds that this restore did not re-bind,
     * that is, those missing from pendingWidgetIds. Runtime failures are reported instead of
     * thrown. The finally block empties widgetIds even when a deletion throws, so each stale id is
     * tried at most once.
     */
    public static void deleteStaleWidgets(Context context, RestoreResult restoreContext) {
        ArrayList ids = restoreContext.widgetIds;
        if (ids.isEmpty()) {
            return;
        }
        try {
            WidgetHost widgetHost = new WidgetHost(context.getApplicationContext(), 777);
            for (Integer num : new ArrayList<Integer>(ids)) {
                if (num != null && num > 0 && !restoreContext.pendingWidgetIds.contains(num)) {
                    widgetHost.deleteAppWidgetId(num);
                }
            }
        } catch (RuntimeException e) {
            CrashState.report(e);
        } finally {
            ids.clear();
        }
    }

    /**
     * Returns 0 for an empty name, while the application instance is unset, or when lookup throws,
     * for example because the package is not installed. On Android P and later the long version
     * code is read, which also carries the major version in its upper 32 bits; older releases only
     * offer the int versionCode.
     */
    public static long getPackageVersionCode(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Context appContext = CoreApplication.instance;
                if (appContext != null) {
                    PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return packageInfo.getLongVersionCode();
                    }
                    return packageInfo.versionCode;
                }
            } catch (Exception ignored) {
            }
        }
        return 0L;
    }

    /**
     * Applies operator only to numbers that are finite, whole and inside int range, and returns
     * null otherwise, so normalizeSetting drops the key instead of storing a bad value. Examples:
     * 3.0 gives operator(3); 3.5, NaN and 3e9 give null. A numeric string such as "3" is not a
     * Number and also gives null.
     */
    public static Integer applyIntOperator(Object value, IntUnaryOperator operator) {
        if (value instanceof Number) {
            double doubleValue = ((Number) value).doubleValue();
            if (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue) && doubleValue == Math.rint(doubleValue)
                    && !(doubleValue > 2.147483647E09) && !(doubleValue < -2.147483648E09)) {
                return operator.applyAsInt((int) doubleValue);
            }
        }
        return null;
    }

    /**
     * For a key already in settings, coerces its value to an int through toIntOrDefault. It stores
     * the value back as an Integer when the old value had another type or a different int.
     * Example: the String "7" becomes Integer 7, and a non-numeric string becomes fallback.
     */
    public static void restoreIntSetting(LinkedHashMap settings, String key, int fallback) {
        Set excluded = Collections.EMPTY_SET;
        SettingValue current = (SettingValue) settings.get(key);
        if (current != null) {
            Object value = current.value;
            int parsed = toIntOrDefault(fallback, value);
            if (!excluded.contains(parsed)) {
                fallback = parsed;
            }
            if (!(value instanceof Integer) || fallback != parsed) {
                settings.put(key, new SettingValue(fallback, key));
            }
        } else {
            Object stored = defaultValueFor(CacheStore.getInstance(), key, fallback);
            if (stored instanceof Integer && excluded.contains((Integer) stored)) {
                settings.put(key, new SettingValue(fallback, key));
            }
        }
    }

    /**
     * Keeps the metaType 0 root rows of the chosen launcherStyle plus every row reachable below
     * them through sourceContainerId links. Rows under other styles' roots, and non-root rows with
     * no positive container, are dropped. Example: root A (sourceId 1, style 2), folder B
     * (sourceId 5, container 1), app C (container 5), app D under a style 3 root. For style 2 the
     * id set grows from {1} to {1,5}, and the result is A, B and C.
     */
    public static ArrayList filterItemsForStyle(int launcherStyle, ArrayList items) {
        HashSet styleIds = new HashSet();
        for (JSONObject item : (ArrayList<JSONObject>) items) {
            if (item.optInt("metaType", -1) == 0 && item.optInt("launcherStyle", 0) == launcherStyle) {
                long sourceId = item.optLong("sourceId", 0L);
                if (sourceId > 0L) {
                    styleIds.add(sourceId);
                }
            }
        }
        // Pull in every row nested, at any depth, under the selected style's root rows.
        boolean grew;
        // Whole passes repeat because a child can appear in the list before its parent's id has
        // been added. The loop ends on the first pass that adds no id, which must come since the
        // set only grows and the rows are finite.
        do {
            grew = false;
            for (JSONObject item : (ArrayList<JSONObject>) items) {
                if (item.optInt("metaType", -1) == 0) {
                    continue;
                }
                long containerId = item.optLong("sourceContainerId", 0L);
                if (containerId > 0L && styleIds.contains(containerId)) {
                    long sourceId = item.optLong("sourceId", 0L);
                    if (sourceId > 0L && styleIds.add(sourceId)) {
                        grew = true;
                    }
                }
            }
        } while (grew);
        // The output keeps input order. Root rows are judged by style alone; other rows by whether
        // their container id was collected.
        ArrayList filtered = new ArrayList();
        for (JSONObject item : (ArrayList<JSONObject>) items) {
            if (item.optInt("metaType", -1) == 0) {
                if (item.optInt("launcherStyle", 0) == launcherStyle) {
                    filtered.add(item);
                }
                continue;
            }
            long containerId = item.optLong("sourceContainerId", 0L);
            if (containerId > 0L && styleIds.contains(containerId)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Reads widget_id from the JSON text held in a row's core field. Empty text, malformed JSON or
     * a missing key all give 0.
     */
    public static int parseWidgetId(String core) {
        if (TextUtils.isEmpty(core)) {
            return 0;
        }
        try {
            return new JSONObject(core).optInt("widget_id", 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Copies source to target in 16 KiB chunks, creating missing parent directories first. An
     * existing target is truncated and overwritten, as FileOutputStream does by default. A missing
     * source, a directory that cannot be created, or any I/O error becomes a restore
     * BackupException.
     */
    public static void copyAssetFile(File source, File target) throws BackupException {
        if (!source.isFile()) {
            throw newRestoreException("Missing asset file.");
        }
        File parentFile = target.getParentFile();
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            throw newRestoreException("Cannot create asset directory.");
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(source));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            throw newRestoreException("Cannot copy asset file.");
        }
    }

    /**
     * Returns the text from the last dot onward, dot included, lower-cased with a fixed locale so
     * the result does not depend on device language. Examples: "Icon.PNG" gives ".png", "a.tar.gz"
     * gives ".gz", ".nomedia" gives ".nomedia". A name with no dot, null or empty gives an empty
     * string.
     */
    public static String getFileExtension(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            int lastIndexOf = fileName.lastIndexOf('.');
            if (lastIndexOf >= 0) {
                return fileName.substring(lastIndexOf).toLowerCase(Locale.US);
            }
        }
        return "";
    }

    /**
     * Reduces a stored path to its last '/'-separated segment. It rejects a segment that is empty
     * or contains a backslash or "..", so the result is a single file name with no separators or
     * parent references. Examples: "icons/a.png" gives "a.png"; "icons/" and "x..png" throw.
     */
    public static String sanitizeAssetFileName(String path) throws BackupException {
        int lastIndexOf = path.lastIndexOf('/');
        if (lastIndexOf >= 0) {
            path = path.substring(lastIndexOf + 1);
        }
        if (TextUtils.isEmpty(path) || path.contains("\\") || path.contains("..")) {
            throw newRestoreException("Invalid asset file name.");
        }
        return path;
    }

    /**
     * Decodes only the image header through inJustDecodeBounds, so no pixel memory is allocated.
     * The file counts as an image when BitmapFactory reports a positive width and height.
     * Unreadable or unsupported files leave non-positive dimensions and give false, as does any
     * runtime failure.
     */
    public static boolean isDecodableImage(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return true;
            }
        } catch (RuntimeException ignored) {
        }
        return false;
    }

    /**
     * Streams the file through SHA-256 in 16 KiB chunks and returns the 32-byte digest as 64
     * lowercase hex characters. Read failures or a missing algorithm become a restore
     * BackupException.
     */
    public static String sha256Hex(File file) throws BackupException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    digest.update(buffer, 0, read);
                }
            }
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte value : hash) {
                // Masking with 0xff maps the signed byte to 0..255 before formatting. Without it,
                // byte -1 would widen to int -1 and print as ffffffff instead of ff.
                builder.append(String.format(Locale.US, "%02x", value & 0xff));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            throw newRestoreException("Cannot hash asset.");
        }
    }

    /**
     * Returns null when the schema version is outside 1..5 or the workspace array is missing or
     * empty. Otherwise it returns the RestoreResult from applyRestorePlan or throws. Settings are
     * gathered and normalized in memory first, and they are written only after the checkpoint has
     * been saved in its APPLYING phase.
     */
    public static RestoreResult restoreBackup(Context context, BackupArchive reader) {
        try {
            JSONObject root = reader.json;
            TaggedHolder assets = new TaggedHolder(context, reader);
            LogFactory previews = new LogFactory(0, 0);
            // A missing version reads as -1 and is rejected with the below-range message. Versions
            // newer than 5 are logged at a different level than versions that are too old.
            int schemaVersion = root.optInt("backup_schema_version", -1);
            if (schemaVersion > 5) {
                Logger3.log(5, "Unsupported backup schema.");
                return null;
            }
            if (schemaVersion < 1) {
                Logger3.log(3, "Unsupported backup schema.");
                return null;
            }
            JSONArray wk = root.optJSONArray("workspace");
            if (wk == null || wk.length() <= 0) {
                Logger3.log(3, "Backup has no workspace data.");
                return null;
            }
            // A backup without a settings object still restores its workspace, and is processed
            // against an empty settings object.
            JSONObject obj = root.optJSONObject("launcher_settings");
            if (obj == null) {
                obj = new JSONObject();
            }
            ShortcutConfigProcessor processor;
            try {
                // In a single-mode suite only rows of the current launcher style are kept. If none
                // survive, wkPruned also empties the customization, category and drawer folder
                // sections. It is then stored as processor.changed, which sets singleModeId to -1
                // below and sends applyRestorePlan down its empty-plan path.
                ArrayList wkList = toJsonObjectList(wk);
                boolean wkPruned;
                if (WallpaperColorUtils.isSingleModeSuite()) {
                    wkList = filterItemsForStyle(WallpaperColorUtils.getSingleModeId(), wkList);
                    wkPruned = wkList.isEmpty();
                } else {
                    wkPruned = false;
                }
                List customizations = wkPruned ? Collections.EMPTY_LIST : toJsonObjectList(root.optJSONArray("app_customization"));
                List categories = wkPruned ? Collections.EMPTY_LIST : toJsonObjectList(root.optJSONArray("app_categories"));
                // has() is tracked apart from the parsed list, so a backup with an empty
                // categories array can be told apart from one with no categories section at all.
                // The processor receives both values, and the same holds for drawer folders.
                boolean hasCategories = !wkPruned && root.has("app_categories");
                List drawerFolders = wkPruned ? Collections.EMPTY_LIST : toJsonObjectList(root.optJSONArray("app_drawer_folders"));
                boolean hasDrawerFolders = !wkPruned && root.has("app_drawer_folders");
                // Themes are parsed only when the database exposes a theme DAO. Otherwise the list
                // stays empty and themeState becomes an unapplied state with an empty id.
                boolean themesEnabled = LauncherDatabase.getInstance(false).getLauncherThemeDao() != null;
                List themes = themesEnabled ? toJsonObjectList(root.optJSONArray("themes")) : Collections.EMPTY_LIST;
                // The legacy intent map is an IdentityHashMap keyed by the row objects themselves.
                // Later lookups in applyRestorePlan therefore have to use these same JSONObject
                // instances, not re-parsed copies.
                IdentityHashMap buildLegacyIntentMap = ShortcutConfigProcessor.buildLegacyIntentMap(wkList);
                HashMap loadLegacyIconAssets = ShortcutConfigProcessor.loadLegacyIconAssets(wkList, buildLegacyIntentMap, assets, previews);
                // Custom icons are resolved for both the workspace rows and the app
                // customizations, and the two counts are summed for the processor.
                int customIconCount = ShortcutConfigProcessor.resolveCustomIcons(wkList, assets) + ShortcutConfigProcessor.resolveCustomIcons(customizations, assets);
                if (themesEnabled) {
                    ShortcutConfigProcessor.resolveFontAssets(themes, assets);
                }
                assets.fixLocalFont(obj);
                // Every plugin transformer rewrites rows and settings before any plugin builds its
                // result in the next loop, so each result sees data already changed by all
                // transformers.
                for (HomeScreenCallbacks style : (List<HomeScreenCallbacks>) WallpaperColorUtils.getProductInfo().plugins) {
                    BackupTransformer transformer = style.getAnimationType();
                    transformer.restoreWorkspace(wkList, assets);
                    transformer.restoreSettings(obj, assets);
                }
                ThemeApplyResult themeState = themesEnabled ? ThemeApplyResult.findAppliedTheme(root.optJSONObject("theme_state"), themes) : new ThemeApplyResult("", false);
                // Results are keyed by the plugin's page count, in plugin order. A later plugin
                // with the same key replaces the earlier result but keeps its position in the
                // LinkedHashMap, and plugins returning null add nothing.
                Map results = new LinkedHashMap();
                for (HomeScreenCallbacks style : (List<HomeScreenCallbacks>) WallpaperColorUtils.getProductInfo().plugins) {
                    BackupResult result = style.getAnimationType().buildResult(obj, wkList);
                    if (result != null) {
                        results.put(style.getPageCount(), result);
                    }
                }
                processor = new ShortcutConfigProcessor(wkList, customizations, categories, hasCategories, drawerFolders, hasDrawerFolders, themes, obj, themeState, customIconCount);
                processor.changed = wkPruned;
                processor.orderedResults.putAll(results);
                processor.cache = previews;
                processor.identityCache.putAll(buildLegacyIntentMap);
                processor.resultCache.putAll(loadLegacyIconAssets);
            } catch (JSONException e) {
                throw new BackupException("Cannot parse backup data.", e, 3);
            }
            // Insertion-ordered map from key to normalized value. Re-putting an existing key
            // replaces its value but keeps its first position, and writeSettings later writes in
            // this order.
            LinkedHashMap latestSettings = new LinkedHashMap();
            Context applicationContext = context.getApplicationContext();
            boolean dockFormTuning;
            if (applicationContext != null) {
                try {
                    // No application context, or a failure while reading the feature flag, turns
                    // dock form tuning off instead of aborting the restore.
                    dockFormTuning = FeatureFlagHelper.isFeatureEnabled(applicationContext.getApplicationContext(), "backup_restore_dock_form_tuning");
                } catch (RuntimeException e) {
                    dockFormTuning = false;
                }
            } else {
                dockFormTuning = false;
            }
            boolean isSingleModeSuite = WallpaperColorUtils.isSingleModeSuite();
            // -1 matches none of the style ids tested below. So when the workspace was pruned to
            // nothing, every setting claimed by a launcher style is dropped and only unclaimed
            // settings remain.
            int singleModeId = (isSingleModeSuite && !processor.changed) ? WallpaperColorUtils.getSingleModeId() : -1;
            JSONArray names = obj.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String key = names.optString(i, "");
                    if (TextUtils.isEmpty(key) || "launcher_studio_surface_effect_source_released".equals(key)) {
                        continue;
                    }
                    // The two CLI prompt keys are exempt from this filter, which would otherwise
                    // drop them for containing "prompt". Matching uses a lower-cased copy, so a
                    // key like "Premium_Flag" is caught by the "premium" test, while the
                    // single-mode checks below use the key as written.
                    if (!"setting_cli_prompt_style".equals(key) && !"setting_cli_prompt_template".equals(key)) {
                        String lowerKey = key.toLowerCase(Locale.ROOT);
                        // Device-local, entitlement and tracking state is never restored.
                        if ("device_type".equals(lowerKey) || lowerKey.contains("premium") || lowerKey.contains("debug")
                                || lowerKey.contains("prompt") || isReviewKey(lowerKey) || lowerKey.contains("ads")
                                || lowerKey.contains("advert") || lowerKey.contains("analytics")
                                || lowerKey.contains("ump") || lowerKey.contains("consent")
                                || lowerKey.contains("integrity") || lowerKey.contains("entitlement")
                                || lowerKey.endsWith("_access_expires_at_ms")
                                || "metro_pro_grant_id".equals(lowerKey)
                                || lowerKey.startsWith("dna_rewarded_access_") || "free_trial_days".equals(lowerKey)
                                || isSensitiveKey(lowerKey)) {
                            continue;
                        }
                    }
                    if (isSingleModeSuite) {
                        // The per-style key sets are collected once by reflection over one
                        // settings object per style, then cached in the volatile static keyGroups.
                        InfoDao groups = keyGroups;
                        if (groups == null) {
                            groups = new InfoDao(
                                    collectKeys(new HoloSettings()),
                                    collectKeys(new TerminalSettings()),
                                    collectKeys(new MetroSettings()),
                                    collectKeys(new RetroSettings()),
                                    collectKeys(new DeskSettings()),
                                    collectKeys(new MinimalSettings()),
                                    collectKeys(new ClassicSettings()),
                                    collectKeys(new AppDrawerSettings())
                            );
                            keyGroups = groups;
                        }
                        // Only keep settings that belong to the launcher style this suite runs.
                        if (!((Set) groups.holoKeys).contains(key) && !key.startsWith("setting_holo_")) {
                            // Each level tests one style's reflected keys and name prefixes, and
                            // the first group that claims the key decides. The key is kept only
                            // when singleModeId equals that group's id: holo 2, cli 3, metro 4,
                            // retro 5, desk 6, minimal 1, a non-orientation SettingType or classic
                            // 0. Example: "setting_cli_x" is kept when singleModeId is 3 and
                            // skipped when it is 2. Drawer keys and keys no group claims are kept
                            // for every mode.
                            if (!((Set) groups.cliKeys).contains(key) && !key.startsWith("setting_cli_")) {
                                if (!((Set) groups.metroKeys).contains(key) && !metroKeys.contains(key) && !key.startsWith("setting_metro_") && !key.startsWith("metro_")) {
                                    if (!((Set) groups.retroKeys).contains(key) && !key.startsWith("setting_retro_")) {
                                        if (!((Set) groups.deskKeys).contains(key) && !key.startsWith("setting_desk_")) {
                                            if (!((Set) groups.minimalKeys).contains(key) && !key.startsWith("setting_minimal_")) {
                                                // Keys typed SCREEN_ORIENTATION are not claimed by
                                                // type. They fall through to the classic name tests,
                                                // and if those fail too they are kept for every
                                                // mode.
                                                SettingType type = (SettingType) getSettingTypeMap(context).get(key);
                                                if (type != null && type != SettingType.SCREEN_ORIENTATION) {
                                                    if (singleModeId != 0) {
                                                        continue;
                                                    }
                                                } else if (!((Set) groups.classicKeys).contains(key)
                                                        && !"folder_capacity_h".equals(key)
                                                        && !"folder_capacity_v".equals(key)
                                                        && !key.startsWith("classic_home_")
                                                        && !key.startsWith("config_classic_")
                                                        && !key.startsWith("home_dock_")
                                                        && !key.endsWith("_classic")) {
                                                    if (((Set) groups.drawerKeys).contains(key) || key.startsWith("config_app_drawer_")) {
                                                        AppConfig.getInstance().modeVariantPreset.getClass();
                                                    }
                                                } else if (singleModeId != 0) {
                                                    continue;
                                                }
                                            } else if (singleModeId != 1) {
                                                continue;
                                            }
                                        } else if (singleModeId != 6) {
                                            continue;
                                        }
                                    } else if (singleModeId != 5) {
                                        continue;
                                    }
                                } else if (singleModeId != 4) {
                                    continue;
                                }
                            } else if (singleModeId != 3) {
                                continue;
                            }
                        } else if (singleModeId != 2) {
                            continue;
                        }
                    }
                    // Without dock form tuning, the extra dock form keys and every key typed
                    // DOCK_PAGE_COL or DOCK_PAGE_ROW are left out, so those stored values are not
                    // overwritten by this restore.
                    if (!dockFormTuning) {
                        SettingType type = (SettingType) getSettingTypeMap(context).get(key);
                        if ("home_dock_form2_rows_classic".equals(key) || "home_dock_form3_rows_classic".equals(key) || "home_dock_form2_max_pages_classic".equals(key) || "home_dock_form4_max_items_classic".equals(key) || "home_dock_form3_collapsed_row_classic".equals(key) || "home_dock_cols_follow_home_classic".equals(key) || type == SettingType.DOCK_PAGE_COL || type == SettingType.DOCK_PAGE_ROW) {
                            continue;
                        }
                    }
                    // Each surviving key passes through normalizeSetting, which may convert, clamp
                    // or drop the value.
                    normalizeSetting(context, latestSettings, key, obj.opt(key));
                }
            }
            // Metro defaults apply whenever metro settings are in play. A missing or null tile
            // backdrop becomes "solid". The theme gets "dark" only when the backup has the key
            // with a null value, not when the key is absent.
            if (!isSingleModeSuite || singleModeId == 4) {
                if (!obj.has("setting_metro_tile_backdrop") || obj.isNull("setting_metro_tile_backdrop")) {
                    normalizeSetting(context, latestSettings, "setting_metro_tile_backdrop", "solid");
                }
                if (obj.has("setting_metro_theme") && obj.isNull("setting_metro_theme")) {
                    normalizeSetting(context, latestSettings, "setting_metro_theme", "dark");
                }
            }
            // Classic large folder direction is held in three linked settings. An explicit swipe
            // direction wins. Otherwise it is derived from the open mode and the canvas or scroll
            // settings, and all three keys are then rewritten to agree.
            if (!isSingleModeSuite || singleModeId == 0) {
                SettingValue swipeSetting = (SettingValue) latestSettings.get("classic_home_large_folder_swipe_direction");
                String swipeDirection;
                if (swipeSetting != null) {
                    swipeDirection = LayoutUtils.normalizeOrientation(String.valueOf(swipeSetting.value));
                } else {
                    SettingValue modeSetting = (SettingValue) latestSettings.get("classic_home_large_folder_mode");
                    String normalizeFolderMode = modeSetting == null ? "open_target" : LayoutUtils.normalizeOpenTarget(String.valueOf(modeSetting.value), isDrawerFoldersEnabled(context));
                    SettingValue canvasSetting = (SettingValue) latestSettings.get("classic_home_large_folder_canvas_direction");
                    SettingValue scrollSetting = (SettingValue) latestSettings.get("classic_home_large_folder_open_scroll_mode");
                    // In mode "scroll_canvas" the canvas direction decides; otherwise the scroll
                    // mode decides, with canvas as the last fallback. Example: no swipe key, mode
                    // "scroll_canvas" and canvas "vertical" give swipe "vertical", canvas
                    // "vertical" and scroll mode "vertical_continuous_scroll". With none of the
                    // three present nothing is written.
                    if ("scroll_canvas".equals(normalizeFolderMode) && canvasSetting != null) {
                        swipeDirection = "vertical".equals(LayoutUtils.normalizeKey(String.valueOf(canvasSetting.value))) ? "vertical" : "horizontal";
                    } else if (scrollSetting != null) {
                        swipeDirection = "vertical_continuous_scroll".equals(LayoutUtils.normalizeKey(String.valueOf(scrollSetting.value))) ? "vertical" : "horizontal";
                    } else if (canvasSetting == null) {
                        swipeDirection = null;
                    } else {
                        swipeDirection = "vertical".equals(LayoutUtils.normalizeKey(String.valueOf(canvasSetting.value))) ? "vertical" : "horizontal";
                    }
                }
                if (swipeDirection != null) {
                    String normalizeSwipeDirection = LayoutUtils.normalizeOrientation(swipeDirection);
                    latestSettings.put("classic_home_large_folder_swipe_direction", new SettingValue(normalizeSwipeDirection, "classic_home_large_folder_swipe_direction"));
                    latestSettings.put("classic_home_large_folder_canvas_direction", new SettingValue("vertical".equals(LayoutUtils.normalizeOrientation(normalizeSwipeDirection)) ? "vertical" : "horizontal", "classic_home_large_folder_canvas_direction"));
                    latestSettings.put("classic_home_large_folder_open_scroll_mode", new SettingValue("vertical".equals(LayoutUtils.normalizeOrientation(normalizeSwipeDirection)) ? "vertical_continuous_scroll" : "horizontal_paging", "classic_home_large_folder_open_scroll_mode"));
                }
            }
            // Moves the older CLI search engine setting into search_engine_selected at most once,
            // tracked by search_engine_legacy_migrated.
            SettingValue cliEngineSetting = (SettingValue) latestSettings.get("setting_cli_search_engine");
            String normalizeEngine = cliEngineSetting == null ? null : TerminalSettings.normalizeEngine(String.valueOf(cliEngineSetting.value));
            SettingValue selectedEngineSetting = (SettingValue) latestSettings.get("search_engine_selected");
            // A selected engine that is neither built in nor the pageTitle of a custom entry is
            // reset to the default engine string. Then, if a legacy engine exists and migration
            // has not happened, a non-default legacy engine replaces a selection equal to the
            // default, compared ignoring case, and the flag is set. Example: legacy "x", default
            // selection and no flag give selection "x" and flag true.
            if (selectedEngineSetting != null) {
                String selectedEngine = String.valueOf(selectedEngineSetting.value);
                boolean isBuiltIn = SearchEngines.findByName(selectedEngine) != null;
                boolean isCustom = false;
                if (!isBuiltIn) {
                    SettingValue customJsonSetting = (SettingValue) latestSettings.get("search_engine_custom_json");
                    if (customJsonSetting != null) {
                        Iterator entries = CustomEntries.fromJson(String.valueOf(customJsonSetting.value)).iterator();
                        while (true) {
                            if (entries.hasNext()) {
                                if (((SiteFaviconInfo) entries.next()).pageTitle.equals(selectedEngine)) {
                                    isCustom = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (!isCustom) {
                        latestSettings.put("search_engine_selected", new SettingValue("google", "search_engine_selected"));
                        selectedEngine = "google";
                    }
                }
                SettingValue migratedSetting = (SettingValue) latestSettings.get("search_engine_legacy_migrated");
                if (normalizeEngine != null && (migratedSetting == null || !Boolean.TRUE.equals(migratedSetting.value))) {
                    if (!"google".equals(normalizeEngine) && "google".equalsIgnoreCase(selectedEngine)) {
                        latestSettings.put("search_engine_selected", new SettingValue(normalizeEngine, "search_engine_selected"));
                    }
                    latestSettings.put("search_engine_legacy_migrated", new SettingValue(Boolean.TRUE, "search_engine_legacy_migrated"));
                }
            } else if (normalizeEngine != null) {
                if (!"google".equals(normalizeEngine)) {
                    latestSettings.put("search_engine_selected", new SettingValue(normalizeEngine, "search_engine_selected"));
                }
                latestSettings.put("search_engine_legacy_migrated", new SettingValue(Boolean.TRUE, "search_engine_legacy_migrated"));
            }
            // For classic, a backup that has no home_dock_form_classic but more than one dock row
            // is given form 2. With tuning on, the row count is also copied, clamped to 1..3.
            // Example: 4 dock rows give form 2 and, with tuning, form2 rows 3.
            if (!isSingleModeSuite || singleModeId == 0) {
                if (!latestSettings.containsKey("home_dock_form_classic")) {
                    SettingValue dockRowSetting = (SettingValue) latestSettings.get(context.getString(R.string.dock_page_row_classic));
                    if (dockRowSetting != null) {
                        Object dockRows = dockRowSetting.value;
                        if (dockRows instanceof Integer) {
                            Integer num = (Integer) dockRows;
                            if (num > 1) {
                                latestSettings.put("home_dock_form_classic", new SettingValue(2, "home_dock_form_classic"));
                                if (dockFormTuning) {
                                    latestSettings.put("home_dock_form2_rows_classic", new SettingValue(AppHelpers.clamp(num, 1, 3), "home_dock_form2_rows_classic"));
                                }
                            }
                        }
                    }
                }
                // With tuning on, a backup that sets a classic dock column count but not the
                // follow flag gets that flag set explicitly to false.
                if (dockFormTuning && !latestSettings.containsKey("home_dock_cols_follow_home_classic") && latestSettings.containsKey(context.getString(R.string.dock_page_col_classic))) {
                    latestSettings.put("home_dock_cols_follow_home_classic", new SettingValue(Boolean.FALSE, "home_dock_cols_follow_home_classic"));
                }
            }
            // Plugin results are applied last among the derivations, each receiving a
            // MultiDelegate over latestSettings, in results map order.
            if (!processor.orderedResults.isEmpty()) {
                MultiDelegate multiDelegate = new MultiDelegate(context, latestSettings, false, 16);
                Iterator results = processor.orderedResults.values().iterator();
                while (results.hasNext()) {
                    ((BackupResult) results.next()).apply(multiDelegate);
                }
            }
            // Each restored style root with launcherStyle 0..6 gets its per-style initialization
            // state key set to 2. The key is built from a format resource with the style number.
            for (JSONObject row : (List<JSONObject>) processor.shortcuts) {
                int optInt = row.optInt("launcherStyle", 0);
                if (row.optInt("metaType", -1) == 0 && optInt >= 0 && optInt <= 6) {
                    normalizeSetting(context, latestSettings, CoreApplication.instance.getString(R.string.os_db_initialization_state, optInt), 2);
                }
            }
            // When any rows are restored, existing database style roots in 0..5 that got no state
            // key above are set to 0, provided BitmapMath.resolveMode returns non-zero for that
            // style.
            if (!processor.shortcuts.isEmpty()) {
                for (LauncherItemEntity homeMetadata : LauncherDatabase.getInstance(false).getHomeMetadataDao().findByMetaType(0)) {
                    int launcherStyle = homeMetadata.launcherStyle;
                    if (launcherStyle >= 0 && launcherStyle < 6) {
                        String string = CoreApplication.instance.getString(R.string.os_db_initialization_state, launcherStyle);
                        if (!latestSettings.containsKey(string) && BitmapMath.resolveMode(launcherStyle) != 0) {
                            normalizeSetting(context, latestSettings, string, 0);
                        }
                    }
                }
            }
            // Follow-home defaults to true for classic only when all of these hold: tuning is off,
            // the backup did not set the flag, the classic initialization key was set above,
            // resolveMode(0) is 0, and the store holds no Boolean under that key yet.
            if ((!isSingleModeSuite || singleModeId == 0) && !dockFormTuning && !latestSettings.containsKey("home_dock_cols_follow_home_classic") && latestSettings.containsKey(CoreApplication.instance.getString(R.string.os_db_initialization_state, 0)) && BitmapMath.resolveMode(0) == 0
                    && !CacheStore.getInstance().contains(Boolean.class, "home_dock_cols_follow_home_classic")) {
                latestSettings.put("home_dock_cols_follow_home_classic", new SettingValue(Boolean.TRUE, "home_dock_cols_follow_home_classic"));
            }
            // An unapplied theme stores an empty id and an empty wallpaper path. The wallpaper id
            // is always passed as -1.
            ThemeApplyResult effectAvailability = processor.context;
            normalizeSetting(context, latestSettings, "launcher_studio_applied_theme_id", effectAvailability.applied ? effectAvailability.themeId : "");
            String wallpaperRef = "";
            if (effectAvailability.applied) {
                // The wallpaper reference comes from the first theme row whose sourceThemeId
                // matches the applied id; with no match it stays empty.
                for (JSONObject theme : (List<JSONObject>) processor.fontAssets) {
                    if (TextUtils.equals(effectAvailability.themeId, theme.optString("sourceThemeId", ""))) {
                        wallpaperRef = theme.optString("wallpaperAssetRef", "");
                        break;
                    }
                }
            }
            normalizeSetting(context, latestSettings, "launcher_studio_applied_wallpaper_path", wallpaperRef);
            normalizeSetting(context, latestSettings, "launcher_studio_applied_wallpaper_id", -1);

            // Single-mode suites drop first-run progress keys and force the stored launcher style
            // to the suite's mode, whatever style the backup recorded.
            if (isSingleModeSuite) {
                latestSettings.remove("first_run_draft_v1");
                latestSettings.remove("first_run_stage");
                latestSettings.remove("first_run_offer_shown_at");
                latestSettings.remove("first_run_hints_pending");
                int currentModeId = WallpaperColorUtils.getSingleModeId();
                LauncherPrefs prefs = new LauncherPrefs();
                latestSettings.put(prefs.launcherStyle.key, new SettingValue(currentModeId, prefs.launcherStyle.key));
                AppConfig.getInstance().modeVariantPreset.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) Collections.EMPTY_MAP.entrySet()) {
                    normalizeSetting(context, latestSettings, (String) entry.getKey(), entry.getValue());
                }
                Set<String> gestureKeys = Collections.emptySet();
                if (!gestureKeys.isEmpty()) {
                    GestureActionSettings gestureSettings = ((ServiceRegistry2) AppContainer.instance).get(GestureActionSettings.class);
                    if (gestureSettings != null) {
                        restoreIntSetting(latestSettings, gestureSettings.doubleTapAction.key, 104);
                        restoreIntSetting(latestSettings, gestureSettings.longPressAction.key, 110);
                    }
                }
            }
            // Snapshot of the values in write order; later changes to latestSettings no longer
            // affect what is written.
            ArrayList arrayList = new ArrayList(latestSettings.values());
            Context migrationMarker = context.getApplicationContext();
            // A checkpoint file left by an earlier restore is recovered before this one starts. If
            // recovery throws and the file also cannot be retired, that error aborts the restore.
            // Without such a file, any leftover asset_rollback directory is removed.
            File backupRestoreDir = new File(new File(migrationMarker.getNoBackupFilesDir(), "backup_restore"), "active_restore_checkpoint.json");
            File backupDir = new File(migrationMarker.getNoBackupFilesDir(), "backup_restore");
            if (backupRestoreDir.exists()) {
                try {
                    RestoreCheckpoint.recoverCheckpoint(migrationMarker, true);
                } catch (RuntimeException next) {
                    CrashState.report(next);
                    if (!RestoreCheckpoint.retireCheckpoint(backupRestoreDir)) {
                        throw next;
                    }
                }
            } else {
                RestoreCheckpoint.deleteRecursively(new File(backupDir, "asset_rollback"));
            }
            // One timestamp names this restore's rollback directory and is also stored in the
            // checkpoint.
            long currentTimeMillis = System.currentTimeMillis();
            File rollbackDir = new File(backupDir, ConcatHelpers.concatLong(currentTimeMillis, "asset_rollback/"));
            CacheStore cache = CacheStore.getInstance();
            ArrayList entries = new ArrayList();
            // Records, for every key about to be written, what the store holds now. contains marks
            // whether the key existed, and the prior value is read with a zero-like fallback of
            // the new value's type. Example: writing Integer 5 over a stored 3 records 3 with
            // contains true; over an absent key the entry keeps 5 with contains false.
            for (SettingValue settingValue : (ArrayList<SettingValue>) arrayList) {
                Object value = settingValue.value;
                String key = settingValue.key;
                Class<?> cls = value.getClass();
                boolean contains = cache.contains(cls, key);
                if (contains) {
                    value = defaultValueFor(cache, key, value);
                }
                entries.add(new SettingEntry(key, value, cls, contains));
            }
            LauncherDatabase dao = LauncherDatabase.getInstance(false);
            // The transaction run here fills this holder, and its six lists are passed into the
            // checkpoint along with the settings entries and rollback directory.
            SharedStateHolder deferredMetadataItems = new SharedStateHolder(3);
            dao.runInTransaction(new MultiTaskRunnable(16, deferredMetadataItems, dao));
            RestoreCheckpoint restoreCheckpoint = new RestoreCheckpoint(backupRestoreDir, migrationMarker.getFilesDir(), rollbackDir, "PREPARED", currentTimeMillis, entries, new ArrayList(), (ArrayList) deferredMetadataItems.primary, (ArrayList) deferredMetadataItems.secondary, (ArrayList) deferredMetadataItems.tertiary, (ArrayList) deferredMetadataItems.quaternary, (ArrayList) deferredMetadataItems.quinary, true, (ArrayList) deferredMetadataItems.senary);
            RestoreResult restoreResult = null;
            // The checkpoint is saved as PREPARED and then APPLYING before any setting or row is
            // written. If the process stops mid-restore, the next call finds the file and recovers
            // it before doing anything else. COMMITTED is saved only after settings, database rows
            // and assets are all in place.
            try {
                assets.restoreStagedFiles();
                ColorUtils3.startCheckpoint(restoreCheckpoint, assets);
                restoreCheckpoint.phase = "PREPARED";
                restoreCheckpoint.saveCheckpoint();
                ColorUtils3.markStage(1, 1, 2);
                restoreCheckpoint.phase = "APPLYING";
                restoreCheckpoint.saveCheckpoint();
                ColorUtils3.markStage(2, 2, 3);
                ColorUtils3.logStage(3, "apply KV writes", 3);
                // writeSettings stops at the first key that fails and throws, which lands in the
                // BackupException handler below.
                writeSettings(arrayList);
                ColorUtils3.logStage(3, "apply the database transaction", 3);
                // This result's pendingWidgetIds are what the failure handlers release if a later
                // stage throws. While it is still null, deleteRestoredWidgets does nothing.
                restoreResult = applyRestorePlan(context.getApplicationContext(), processor);
                ColorUtils3.markStage(3, 3, 4);
                ColorUtils3.logStage(4, "install staged assets", 4);
                // Staged files are installed only after the database commit, and the shared cache
                // is then emptied so entries cached before the restore are not reused.
                assets.commitStagedAssets();
                ColorUtils3.markStage(4, 4, 5);
                ((ByteLimitedCache) SharedHolder.SHARED_POOL.primary).evictAll();
                assets.inspectStagedAssets();
                ColorUtils3.logStage(5, "commit the restore checkpoint", 5);
                // If saving COMMITTED fails, the phase is set back so the in-memory checkpoint
                // handed to rollbackRestore still shows the stage actually reached.
                String previousPhase = restoreCheckpoint.phase;
                restoreCheckpoint.phase = "COMMITTED";
                try {
                    restoreCheckpoint.saveCheckpoint();
                } catch (RuntimeException e) {
                    restoreCheckpoint.phase = previousPhase;
                    throw e;
                }
            } catch (BackupException backupException) {
                deleteRestoredWidgets(context.getApplicationContext(), restoreResult);
                TaggedHolder.rollbackStagedAssets(new ArrayList(((LinkedHashMap) assets.fourth).values()));
                rollbackRestore(context.getApplicationContext(), restoreCheckpoint, backupException);
                ((ByteLimitedCache) SharedHolder.SHARED_POOL.primary).evictAll();
                deleteRecursive((File) assets.second);
                throw backupException;
            } catch (RuntimeException e) {
                CrashState.report(e);
                BackupException backupException = new BackupException("Cannot apply backup.", e, 4);
                deleteRestoredWidgets(context.getApplicationContext(), restoreResult);
                TaggedHolder.rollbackStagedAssets(new ArrayList(((LinkedHashMap) assets.fourth).values()));
                rollbackRestore(context.getApplicationContext(), restoreCheckpoint, backupException);
                ((ByteLimitedCache) SharedHolder.SHARED_POOL.primary).evictAll();
                deleteRecursive((File) assets.second);
                throw backupException;
            }
            // The restore has committed by now. Each cleanup step runs in its own try, so one
            // failure cannot skip the others or turn a committed restore into an error, and even a
            // failing crash report is swallowed.
            ColorUtils3.markStage(5, 5, 6);
            try {
                restoreCheckpoint.finalizeCheckpoint();
            } catch (RuntimeException e) {
                try {
                    CrashState.report(e);
                } catch (RuntimeException ignored) {
                }
            }
            try {
                deleteRecursive((File) assets.second);
            } catch (RuntimeException e) {
                try {
                    CrashState.report(e);
                } catch (RuntimeException ignored) {
                }
            }
            try {
                deleteStaleWidgets(context.getApplicationContext(), restoreResult);
            } catch (RuntimeException e) {
                try {
                    CrashState.report(e);
                } catch (RuntimeException ignored) {
                }
            }
            try {
                refreshKeyState(context.getApplicationContext());
            } catch (RuntimeException e) {
                try {
                    CrashState.report(e);
                } catch (RuntimeException ignored) {
                }
            }
            return restoreResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves each workspace row against what is installed now, binds widgets, prunes rows that
     * lost their container, and writes the survivors in one database transaction. It throws a
     * restore BackupException when rows exist but none can be restored, and code 4 when the
     * transaction fails. In both cases the widget ids it allocated are released first.
     */
    public static RestoreResult applyRestorePlan(Context context, ShortcutConfigProcessor processor) throws BackupException {
        LauncherDatabase database = LauncherDatabase.getInstance(false);
        RestoreResult result = new RestoreResult();
        // Each plugin result is given the same RestoreResult that this method fills and returns.
        for (BackupResult backupResult : (Collection<BackupResult>) processor.orderedResults.values()) {
            backupResult.attachResult(result);
        }
        List rows = processor.shortcuts;
        RestorePlan plan;
        // The empty plan is used only when a single-mode suite pruned the workspace to nothing. An
        // unpruned backup whose row list is empty still takes the full path and fails the empty
        // check.
        if (!processor.changed || !rows.isEmpty()) {
            LinkedHashMap itemsById = new LinkedHashMap();
            HashSet sourceIds = new HashSet();
            ArrayList items = new ArrayList();
            Context applicationContext = context.getApplicationContext();
            LauncherApps launcherApps = (LauncherApps) applicationContext.getSystemService("launcherapps");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);
            AppWidgetHost widgetHost = new WidgetHost(applicationContext, 777);
            // Collects all positive source ids in the backup, including rows that later fail to
            // resolve. The pruning loop uses this set to tell a container that was in the backup
            // but got dropped from a container id that never appeared.
            for (JSONObject row : (List<JSONObject>) rows) {
                long sourceId = row.optLong("sourceId", 0L);
                if (sourceId > 0L) {
                    sourceIds.add(sourceId);
                }
            }
            for (JSONObject row : (List<JSONObject>) rows) {
                int metaType = row.optInt("metaType", -1);
                RestoreItem item = new RestoreItem(row);
                String resolvedLabel = "";
                // Activity rows are kept only when the stored component is still a launchable
                // activity for the stored user serial. Otherwise the row is skipped and never
                // enters items or itemsById, so its children are pruned later.
                if (metaType == 10000) {
                    ComponentName component = ComponentName.unflattenFromString(row.optString("component", ""));
                    LauncherActivityInfo activityInfo = null;
                    if (component != null && launcherApps != null) {
                        long userHint = row.optLong("userHint", 0L);
                        UserHandle user = null;
                        try {
                            user = UserProfiles.instance.handleForSerial(userHint);
                        } catch (RuntimeException ignored) {
                        }
                        if (user != null) {
                            try {
                                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(component.getPackageName(), user);
                                if (activityList != null) {
                                    for (LauncherActivityInfo candidate : activityList) {
                                        if (component.equals(candidate.getComponentName())) {
                                            activityInfo = candidate;
                                            break;
                                        }
                                    }
                                }
                            } catch (RuntimeException ignored) {
                            }
                        }
                    }
                    item.activityInfo = activityInfo;
                    if (activityInfo == null) {
                        continue;
                    }
                } else if (metaType == 30000) {
                    // Shortcut rows use the legacy path when the identity map holds this row,
                    // which needs a resolvable intent and previously loaded icon bytes. Otherwise
                    // the pinned shortcut id is read from the nested core JSON, and the shortcut
                    // must exist, be enabled and yield a non-empty PNG icon. Any unmet step leaves
                    // shortcut null and the row is skipped.
                    String iconAssetRef = row.optString("legacyShortcutIconAssetRef", "");
                    LegacyShortcut legacy = (LegacyShortcut) processor.identityCache.get(row);
                    byte[] iconBytes = (byte[]) processor.resultCache.get(iconAssetRef);
                    LogFactory previews = processor.cache;
                    RestoredShortcut shortcut = null;
                    if (legacy != null) {
                        if (legacy.resolvable && iconBytes != null) {
                            previews.getClass();
                            ResolvedShortcut resolved = ShortcutCompat.resolveLegacyShortcut(applicationContext, legacy.intentUri, legacy.shortcutRef);
                            if (resolved != null) {
                                ComponentName component = (ComponentName) resolved.component;
                                String shortcutId = (String) resolved.shortcutId;
                                long userSerial = UserProfiles.instance.serialForHandle(legacy.user);
                                shortcut = new RestoredShortcut(component, userSerial, shortcutId, ShortcutCompat.sanitizeLabel(row.optString("label", "")),
                                        AppInstallInfo.getInstallTime(component.getPackageName()), null, iconBytes, true,
                                        component.getPackageName(), shortcutId, ((ComponentName) legacy.target.component).flattenToString());
                                shortcut.intentUri = legacy.intentUri;
                            }
                        }
                    } else {
                        String core = row.optString("core", "");
                        if (!TextUtils.isEmpty(core)) {
                            try {
                                new JSONObject(core);
                            } catch (JSONException ignored) {
                            }
                        }
                        ComponentName component = ComponentName.unflattenFromString(row.optString("component", ""));
                        // The row's core field is itself JSON text whose "core" member holds the
                        // shortcut id. Malformed text gives an empty id, which fails the check
                        // below.
                        String coreJson = row.optString("core", "");
                        String shortcutId;
                        if (!TextUtils.isEmpty(coreJson)) {
                            try {
                                shortcutId = new JSONObject(coreJson).optString("core", "");
                            } catch (JSONException e) {
                                shortcutId = "";
                            }
                        } else {
                            shortcutId = "";
                        }
                        if (component != null && !TextUtils.isEmpty(shortcutId) && launcherApps != null) {
                            long userHint = row.optLong("userHint", 0L);
                            UserHandle user = null;
                            try {
                                user = UserProfiles.instance.handleForSerial(userHint);
                            } catch (RuntimeException ignored) {
                            }
                            if (user != null) {
                                boolean hostPermission;
                                try {
                                    // Without shortcut host permission, which Android grants to
                                    // the default launcher, no pinned shortcut can be queried, so
                                    // the row is skipped.
                                    hostPermission = launcherApps.hasShortcutHostPermission();
                                } catch (RuntimeException e) {
                                    hostPermission = false;
                                }
                                if (hostPermission) {
                                    ShortcutInfo shortcutInfo = null;
                                    try {
                                        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
                                        query.setQueryFlags(11);
                                        query.setPackage(component.getPackageName());
                                        query.setActivity(component);
                                        query.setShortcutIds(Collections.singletonList(shortcutId));
                                        List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, user);
                                        if (shortcuts != null) {
                                            for (ShortcutInfo candidate : shortcuts) {
                                                if (candidate != null && TextUtils.equals(shortcutId, candidate.getId())) {
                                                    shortcutInfo = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (RuntimeException ignored) {
                                    }
                                    // The label comes from the shortcut's current short label, not
                                    // from the backup, and stays empty when the app supplies none.
                                    if (shortcutInfo != null && shortcutInfo.isEnabled()) {
                                        ShortcutIcon icon;
                                        try {
                                            icon = null;
                                            Drawable shortcutIconDrawable = launcherApps.getShortcutIconDrawable(shortcutInfo,
                                                    applicationContext.getResources().getDisplayMetrics().densityDpi);
                                            if (shortcutIconDrawable != null) {
                                                Bitmap bitmap = DrawableUtils.toBitmap(shortcutIconDrawable, 0, 0);
                                                if (bitmap != null) {
                                                    byte[] encoded = ContextChecks.toPngBytes(bitmap);
                                                    if (encoded != null && encoded.length != 0) {
                                                        icon = new ShortcutIcon();
                                                        icon.iconType = 2;
                                                        icon.iconBytes = encoded;
                                                        icon.sourceComponent = component.flattenToString();
                                                    }
                                                }
                                            }
                                        } catch (RuntimeException e) {
                                            icon = null;
                                        }
                                        if (icon != null) {
                                            long userSerial = UserProfiles.instance.serialForHandle(user);
                                            long installTime = AppInstallInfo.getInstallTime(component.getPackageName());
                                            CharSequence shortLabel = shortcutInfo.getShortLabel();
                                            if (shortLabel != null) {
                                                resolvedLabel = shortLabel.toString();
                                            }
                                            shortcut = new RestoredShortcut(component, userSerial, shortcutId, resolvedLabel, installTime, icon, null, false,
                                                    component.getPackageName(), "", "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    item.shortcut = shortcut;
                    if (shortcut == null) {
                        continue;
                    }
                } else if (metaType == 20000) {
                    // Widget rows take each value from the nested widget object first and fall
                    // back to the flat row field. Example: providerComponent "pkg/.W" with no
                    // providerPackage gives package "pkg"; a component without '/' gives an empty
                    // package.
                    JSONObject widget = row.optJSONObject("widget");
                    String providerComponent;
                    if (widget == null) {
                        providerComponent = row.optString("component", "");
                    } else {
                        providerComponent = widget.optString("providerComponent", row.optString("component", ""));
                    }
                    ComponentName provider = ComponentName.unflattenFromString(providerComponent);
                    String providerPackage;
                    if (widget == null) {
                        if (!TextUtils.isEmpty(providerComponent)) {
                            int indexOf = providerComponent.indexOf('/');
                            if (indexOf > 0) {
                                providerPackage = providerComponent.substring(0, indexOf);
                            } else {
                                providerPackage = "";
                            }
                        } else {
                            providerPackage = "";
                        }
                    } else {
                        int indexOf;
                        String fallbackPackage;
                        if (!TextUtils.isEmpty(providerComponent) && (indexOf = providerComponent.indexOf('/')) > 0) {
                            fallbackPackage = providerComponent.substring(0, indexOf);
                        } else {
                            fallbackPackage = "";
                        }
                        providerPackage = widget.optString("providerPackage", fallbackPackage);
                    }
                    String label = widget == null ? row.optString("label", "")
                            : widget.optString("label", row.optString("label", ""));
                    long userHint;
                    if (widget == null) {
                        userHint = row.optLong("userHint", 0L);
                    } else {
                        userHint = widget.optLong("userHint", row.optLong("userHint", 0L));
                    }
                    int sourceWidgetId = widget == null ? parseWidgetId(row.optString("core", ""))
                            : widget.optInt("sourceAppWidgetId", parseWidgetId(row.optString("core", "")));
                    int resizeMode;
                    if (widget == null) {
                        resizeMode = 0;
                    } else {
                        resizeMode = widget.optInt("resizeMode", 0);
                    }
                    UserHandle user = null;
                    try {
                        user = UserProfiles.instance.handleForSerial(userHint);
                    } catch (RuntimeException ignored) {
                    }
                    // Provider lookup is limited to the stored user's profile when the serial maps
                    // to a user, and otherwise searches all installed providers. A null or failing
                    // list is treated as empty.
                    AppWidgetProviderInfo info;
                    if (user != null) {
                        List installedProvidersForProfile;
                        try {
                            installedProvidersForProfile = appWidgetManager.getInstalledProvidersForProfile(user);
                            if (installedProvidersForProfile == null) {
                                installedProvidersForProfile = Collections.EMPTY_LIST;
                            }
                        } catch (RuntimeException e) {
                            installedProvidersForProfile = Collections.EMPTY_LIST;
                        }
                        info = WidgetRestorePlaceholder.findProvider(installedProvidersForProfile, provider, providerPackage);
                    } else {
                        List installedProviders;
                        try {
                            installedProviders = appWidgetManager.getInstalledProviders();
                            if (installedProviders == null) {
                                installedProviders = Collections.EMPTY_LIST;
                            }
                        } catch (RuntimeException e) {
                            installedProviders = Collections.EMPTY_LIST;
                        }
                        info = WidgetRestorePlaceholder.findProvider(installedProviders, provider, providerPackage);
                    }
                    RestoredWidget restoredWidget;
                    // With no provider, the widget is kept as an unbound placeholder with id 0.
                    // Its reason is missing_provider, or profile_unavailable when a positive user
                    // serial no longer maps to a user.
                    if (info == null) {
                        result.unboundCount++;
                        String reason = "missing_provider";
                        if (userHint > 0L) {
                            UserHandle profile = null;
                            try {
                                profile = UserProfiles.instance.handleForSerial(userHint);
                            } catch (RuntimeException ignored) {
                            }
                            if (profile == null) {
                                reason = "profile_unavailable";
                            }
                        }
                        restoredWidget = new RestoredWidget(providerComponent, providerPackage, label, userHint, 0, sourceWidgetId, resizeMode, reason);
                    } else {
                        // A found provider's component, package and profile serial replace the
                        // backed-up ones. Its label does too, but only when the loaded label is
                        // non-empty.
                        ComponentName infoProvider = info.provider;
                        if (infoProvider != null) {
                            providerComponent = infoProvider.flattenToString();
                        }
                        ComponentName infoProvider1 = info.provider;
                        if (infoProvider1 != null) {
                            providerPackage = infoProvider1.getPackageName();
                        }
                        String loadedLabel = info.loadLabel(applicationContext.getPackageManager());
                        if (loadedLabel != null) {
                            resolvedLabel = loadedLabel.toString();
                        }
                        if (!TextUtils.isEmpty(resolvedLabel)) {
                            label = resolvedLabel;
                        }
                        UserHandle profile = info.getProfile();
                        if (profile != null) {
                            try {
                                userHint = UserProfiles.instance.serialForHandle(profile);
                            } catch (RuntimeException ignored) {
                            }
                        }
                        int providerResizeMode = info.resizeMode;
                        // Providers with a configure activity are not bound here and stay unbound
                        // with reason configure_required. Others get a fresh id, bound only if the
                        // system already allows it without prompting. A refused bind or an
                        // exception releases the id and records permission_needed, so only bound
                        // widgets keep a non-zero id and raise boundCount.
                        if (info.configure != null) {
                            result.unboundCount++;
                            restoredWidget = new RestoredWidget(providerComponent, providerPackage, label, userHint, 0, sourceWidgetId, providerResizeMode, "configure_required");
                        } else {
                            int allocatedId = 0;
                            try {
                                allocatedId = widgetHost.allocateAppWidgetId();
                                if (!appWidgetManager.bindAppWidgetIdIfAllowed(allocatedId, info.getProfile(), info.provider, null)) {
                                    widgetHost.deleteAppWidgetId(allocatedId);
                                    result.unboundCount++;
                                    restoredWidget = new RestoredWidget(providerComponent, providerPackage, label, userHint, 0, sourceWidgetId, providerResizeMode, "permission_needed");
                                } else {
                                    result.boundCount++;
                                    restoredWidget = new RestoredWidget(providerComponent, providerPackage, label, userHint, allocatedId, sourceWidgetId, providerResizeMode, "");
                                }
                            } catch (RuntimeException e) {
                                if (allocatedId > 0) {
                                    widgetHost.deleteAppWidgetId(allocatedId);
                                }
                                result.unboundCount++;
                                restoredWidget = new RestoredWidget(providerComponent, providerPackage, label, userHint, 0, sourceWidgetId, providerResizeMode, "permission_needed");
                            }
                        }
                    }
                    item.widget = restoredWidget;
                }
                // Rows of any other metaType are added unchanged. Items without a positive
                // sourceId cannot be found as containers.
                items.add(item);
                long sourceId = item.sourceId;
                if (sourceId > 0L) {
                    itemsById.put(sourceId, item);
                }
            }
            // Collects the widget-type containers that have included content beneath them at any
            // depth. Items whose own type appears in the list below do not count as content. The
            // ancestor walk stops at the first container that is missing or excluded.
            HashSet usedContainerIds = new HashSet();
            for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                if (item.included) {
                    int type = item.itemType;
                    if (type != 0 && type != 200 && type != 201 && type != 202 && type != 203 && type != 204 && type != 205 && type != 206
                            && type != 207 && type != 208 && type != 209 && type != 210 && type != 211 && type != 212 && type != 213
                            && type != 214 && type != 1000 && type != 1001 && type != 5000 && type != 5001 && type != 5000003
                            && type != 5000004 && type != 5000005 && type != 2000 && type != 2001) {
                        RestoreItem parent;
                        // Example: item C sits in B (sourceId 5, widget type), which sits in A
                        // (sourceId 1, widget type). Walking up from C marks both 5 and 1 as used.
                        for (long containerId = item.containerId; containerId > 0L; containerId = parent.containerId) {
                            parent = (RestoreItem) itemsById.get(containerId);
                            if (parent == null || !parent.included) {
                                break;
                            }
                            if (isWidgetType(parent.itemType)) {
                                usedContainerIds.add(parent.sourceId);
                            }
                        }
                    }
                }
            }
            // Containers of these types are dropped unless something restorable sits inside them.
            for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                // A widget-type row without a positive sourceId can never be marked used, so it is
                // always dropped. One with sourceId 7 and no counted content under it is dropped
                // too.
                if (item.included && isWidgetType(item.itemType)) {
                    long sourceId = item.sourceId;
                    if (sourceId > 0L && usedContainerIds.contains(sourceId)) {
                        continue;
                    }
                    item.included = false;
                }
            }
            // Drop rows whose container was in the backup but is no longer restored, until stable.
            boolean changed;
            // Each pass rebuilds the included id set, so exclusions spread one level per pass.
            // Example: A dropped, B inside A, C inside B. Pass one drops B, pass two drops C, and
            // pass three changes nothing and ends. A container id that never appeared in the
            // backup causes no exclusion.
            do {
                HashSet includedIds = new HashSet();
                for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                    if (item.included) {
                        long sourceId = item.sourceId;
                        if (sourceId > 0L) {
                            includedIds.add(sourceId);
                        }
                    }
                }
                changed = false;
                for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                    boolean included = item.included;
                    long containerId = item.containerId;
                    if (included && containerId > 0L && (sourceIds.contains(containerId) && !includedIds.contains(containerId))) {
                        item.included = false;
                        changed = true;
                    }
                }
            } while (changed);
            AppWidgetHost cleanupHost = null;
            // Widgets already bound whose rows are now excluded are released at once and taken off
            // boundCount, which stops at zero. The host is created only if such a widget exists.
            for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                if (item != null && !item.included) {
                    RestoredWidget widget = item.widget;
                    if (widget != null && widget.appWidgetId > 0) {
                        if (cleanupHost == null) {
                            cleanupHost = new WidgetHost(context.getApplicationContext(), 777);
                        }
                        cleanupHost.deleteAppWidgetId(item.widget.appWidgetId);
                        int boundCount = result.boundCount;
                        if (boundCount > 0) {
                            boundCount--;
                            result.boundCount = boundCount;
                        }
                    }
                }
            }
            ArrayList includedItems = new ArrayList();
            HashSet includedIds = new HashSet();
            for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                if (!item.included) {
                    continue;
                }
                includedItems.add(item);
                long sourceId = item.sourceId;
                if (sourceId > 0L) {
                    includedIds.add(sourceId);
                }
            }
            // If nothing survives, every widget id still held by any item is released before
            // throwing, so a rejected restore leaves no bound widgets behind.
            if (includedItems.isEmpty()) {
                AppWidgetHost releaseHost = new WidgetHost(context.getApplicationContext(), 777);
                for (RestoreItem item : (ArrayList<RestoreItem>) items) {
                    if (item != null) {
                        RestoredWidget widget = item.widget;
                        if (widget != null) {
                            int appWidgetId = widget.appWidgetId;
                            if (appWidgetId <= 0) {
                                continue;
                            }
                            releaseHost.deleteAppWidgetId(appWidgetId);
                        }
                    }
                }
                throw newRestoreException("Backup has no restoreable workspace rows.");
            }
            plan = new RestorePlan(includedItems, includedIds);
        } else {
            plan = new RestorePlan(Collections.EMPTY_LIST, Collections.EMPTY_SET);
        }
        // The plan's widget ids are recorded as pending on the result before the transaction. A
        // failure after this method returns can then release them through deleteRestoredWidgets,
        // and deleteStaleWidgets leaves them alone.
        ArrayList planWidgetIds = plan.widgetIds;
        ArrayList pendingWidgetIds = result.pendingWidgetIds;
        pendingWidgetIds.addAll(planWidgetIds);
        try {
            // All rows are written in one transaction. Afterwards the workspace and drawer stores
            // are reloaded, if registered, so they pick up the restored rows.
            database.runInTransaction(new ActionRunnable12(processor, result, database, context, plan, 0));
            StoreRegistry registry = DataStores.instance;
            ReloadableStore workspaceStore = (WorkspaceStore) ((ConcurrentHashMap) registry.stores).get(WorkspaceStore.class);
            if (workspaceStore != null) {
                workspaceStore.reload(null);
            }
            ReloadableStore drawerStore = (DrawerStore) ((ConcurrentHashMap) registry.stores).get(DrawerStore.class);
            if (drawerStore != null) {
                drawerStore.reload(null);
            }
            return result;
        } catch (RuntimeException e) {
            if (!planWidgetIds.isEmpty()) {
                AppWidgetHost host = new WidgetHost(context.getApplicationContext(), 777);
                for (Integer integer : new ArrayList<Integer>(planWidgetIds)) {
                    if (integer != null && integer > 0) {
                        host.deleteAppWidgetId(integer);
                    }
                }
                planWidgetIds.clear();
            }
            pendingWidgetIds.clear();
            CrashState.report(e);
            throw new BackupException("Cannot write restored launcher data.", e, 4);
        }
    }

    /**
     * Restores database rows and settings from the checkpoint, refreshes the feature guide and
     * removes the checkpoint. A failure here is reported and attached as suppressed to the given
     * exception, so the caller still throws the original cause.
     */
    public static void rollbackRestore(Context context, RestoreCheckpoint checkpoint, BackupException backupException) {
        try {
            checkpoint.rollbackDatabaseAndSettings(false);
            AppConfig.getInstance().refreshFeatureGuide(context);
            ProviderUtils.providerOrDefault().getClass();
            checkpoint.discardCheckpoint();
        } catch (RuntimeException e2) {
            CrashState.report(e2);
            backupException.addSuppressed(e2);
        }
    }

    /**
     * Keys whose numeric backup values normalizeSetting stores as Float instead of going through
     * the generic Integer or Double conversion.
     */
    public static final HashSet floatKeys;
    /**
     * Fixed metro setting names. normalizeSetting applies per-key rules to them, and the
     * single-mode filter counts them as metro settings along with the reflected metro keys.
     */
    public static final Set metroKeys;

    static {
        // Key names are read from freshly built settings objects, so the set follows whatever keys
        // those classes define.
        HashSet set = new HashSet();
        ClassicSettings classicSettings = new ClassicSettings();
        set.add(classicSettings.pagePaddingHorizontal.key);
        set.add(classicSettings.pagePaddingVertical.key);
        set.add(classicSettings.dockPaddingHorizontal.key);
        set.add(new FontSettings().fontItalicSetting.key);
        floatKeys = set;

        String[] metroKeyNames = {
                "setting_metro_columns",
                "setting_metro_theme",
                "setting_metro_tile_backdrop",
                "setting_metro_carousel_style",
                "setting_metro_weather_units",
                "setting_metro_edge_scroll_tuning",
                "setting_metro_last_page",
                "setting_metro_app_list_arrow",
                "setting_metro_tile_names",
                "setting_metro_app_list_grouping",
                "setting_metro_people_source",
                "setting_metro_tile_blur",
                "setting_metro_tile_opacity"
        };
        // A null or repeated name throws during class initialization, so the error surfaces the
        // first time the class is used instead of leaving a smaller set.
        HashSet metroSet = new HashSet(13);
        for (String metroKey : metroKeyNames) {
            Objects.requireNonNull(metroKey);
            if (!metroSet.add(metroKey)) {
                throw new IllegalArgumentException("duplicate element: " + metroKey);
            }
        }
        metroKeys = Collections.unmodifiableSet(metroSet);
    }

    /**
     * Checks one backed-up setting and puts the cleaned value into outMap under key, replacing any
     * earlier value. An empty key, a null or JSON null value, or a rule that yields null leaves
     * outMap unchanged. Named keys get their own clamps or value lists first, then metro keys,
     * then keys mapped to a SettingType; anything else keeps its primitive type.
     */
    public static void normalizeSetting(Context context, LinkedHashMap outMap, String key, Object rawValue) {
        Object newVal;
        if (TextUtils.isEmpty(key) || rawValue == null || rawValue == JSONObject.NULL) {
            return;
        }
        if ("theme_color_custom_recent".equals(key)) {
            newVal = rawValue instanceof String
                    ? ContentUtils.toJsonIntArray(ContentUtils.parseIntList((String) rawValue))
                    : "[]";
        } else if ("setting_minimal_notification_display".equals(key)) {
            // Numbers are truncated to int and strings parsed; anything unparseable keeps the
            // default 1. Only 2 and 3 survive, so "3" gives 3, while 5 or "abc" give 1.
            int mode = rawValue instanceof Number ? ((Number) rawValue).intValue() : 1;
            try {
                if (!(rawValue instanceof Number)) {
                    mode = Integer.parseInt(String.valueOf(rawValue));
                }
            } catch (NumberFormatException ignored) {
            }
            newVal = (mode == 2 || mode == 3) ? mode : 1;
        } else if ("classic_home_large_folder_mode".equals(key)) {
            newVal = LayoutUtils.normalizeOpenTarget(String.valueOf(rawValue), isDrawerFoldersEnabled(context));
        } else if ("classic_home_large_folder_swipe_direction".equals(key)) {
            newVal = LayoutUtils.normalizeOrientation(String.valueOf(rawValue));
        } else if ("classic_home_large_folder_canvas_direction".equals(key)) {
            newVal = "vertical".equals(LayoutUtils.normalizeKey(String.valueOf(rawValue))) ? "vertical" : "horizontal";
        } else if ("classic_home_large_folder_open_scroll_mode".equals(key)) {
            newVal = "vertical_continuous_scroll".equals(LayoutUtils.normalizeKey(String.valueOf(rawValue))) ? "vertical_continuous_scroll" : "horizontal_paging";
        } else if ("classic_home_large_folder_open_target_style".equals(key)) {
            newVal = LayoutUtils.normalizeGridStyle(String.valueOf(rawValue));
        } else if ("classic_home_large_folder_preview_spacing".equals(key)) {
            // Parses with default 35, then clamps to 20..80: "abc" gives 35, 100 gives 80, 10
            // gives 20. The following spacing and padding keys work the same way with their own
            // defaults and ranges.
            newVal = MathUtils.clamp(toIntOrDefault(35, rawValue), 20, 80);
        } else if ("classic_home_large_folder_preview_padding".equals(key)) {
            newVal = MathUtils.clamp(toIntOrDefault(15, rawValue), 8, 30);
        } else if ("classic_home_folder_shape".equals(key)) {
            newVal = LauncherUtils4.normalizeShape(String.valueOf(rawValue));
        } else if ("classic_home_folder_fallback_shape".equals(key)) {
            String s = String.valueOf(rawValue);
            newVal = LauncherUtils4.isValidShape(s) ? s : "squircle";
        } else if ("classic_home_small_folder_grid_spacing".equals(key)) {
            newVal = Math.max(20, Math.min(80, toIntOrDefault(37, rawValue)));
        } else if ("classic_home_small_folder_grid_padding".equals(key)) {
            newVal = Math.max(4, Math.min(30, toIntOrDefault(7, rawValue)));
        } else if ("home_dock_padding_horizontal_classic".equals(key)) {
            // Kept as a Float clamped to -1..0.18. A non-number yields null and the key is
            // skipped.
            newVal = rawValue instanceof Number ? Math.max(-1.0F, Math.min(0.18F, ((Number) rawValue).floatValue())) : null;
        } else if ("home_dock_side_margin_classic".equals(key)) {
            newVal = rawValue instanceof Number ? clampNumber((Number) rawValue, 0, 48) : null;
        } else if ("home_dock_corner_radius_classic".equals(key)) {
            newVal = rawValue instanceof Number ? clampNumber((Number) rawValue, 0, 100) : null;
        } else if ("home_dock_bg_style_classic".equals(key)) {
            // clampNumber over the full int range only rejects NaN and infinity and truncates the
            // value. The style then becomes 1 for exactly 1 and 0 for anything else, so 1.9 gives
            // 1 and 2 gives 0.
            Integer v = rawValue instanceof Number ? clampNumber((Number) rawValue, Integer.MIN_VALUE, Integer.MAX_VALUE) : null;
            newVal = v == null ? null : (v != 1 ? 0 : 1);
        } else if ("home_dock_form_classic".equals(key)) {
            Integer v = rawValue instanceof Number ? clampNumber((Number) rawValue, Integer.MIN_VALUE, Integer.MAX_VALUE) : null;
            newVal = v == null ? null : AppHelpers.clampMode(v);
        } else if ("config_app_drawer_layout_form".equals(key)) {
            Integer v = rawValue instanceof Number ? clampNumber((Number) rawValue, Integer.MIN_VALUE, Integer.MAX_VALUE) : null;
            newVal = v == null ? null : (v != 1 ? 0 : 1);
        } else if ("config_app_drawer_list_row_style".equals(key)) {
            Integer v = rawValue instanceof Number ? clampNumber((Number) rawValue, Integer.MIN_VALUE, Integer.MAX_VALUE) : null;
            newVal = v == null ? null : AppDrawerSettings.sanitizeListRowStyle(v);
        } else if ("config_app_drawer_search_bar_position".equals(key)) {
            Integer v = rawValue instanceof Number ? clampNumber((Number) rawValue, Integer.MIN_VALUE, Integer.MAX_VALUE) : null;
            newVal = v == null ? null : (v != 1 ? 0 : 1);
        } else if ("home_dock_form2_rows_classic".equals(key)) {
            newVal = rawValue instanceof Number ? clampNumber((Number) rawValue, 1, 3) : null;
        } else if ("home_dock_form3_rows_classic".equals(key)) {
            newVal = rawValue instanceof Number ? clampNumber((Number) rawValue, 2, 3) : null;
        } else if ("home_dock_form2_max_pages_classic".equals(key)) {
            // The IntMapper variants only apply to whole numbers inside int range. Any other value
            // gives null, and the key is dropped.
            newVal = applyIntOperator(rawValue, new IntMapper(0));
        } else if ("home_dock_form4_max_items_classic".equals(key)) {
            newVal = applyIntOperator(rawValue, new IntMapper(1));
        } else if ("home_dock_icon_size_classic".equals(key)) {
            newVal = applyIntOperator(rawValue, new IntMapper(2));
        } else if ("home_dock_magnify_hold_ms_classic".equals(key)) {
            newVal = rawValue instanceof Number ? clampNumber((Number) rawValue, 0, 2000) : null;
        } else if ("home_dock_magnify_scale_percent_classic".equals(key)) {
            newVal = rawValue instanceof Number ? clampNumber((Number) rawValue, 110, 200) : null;
        } else if ("home_dock_enabled_classic".equals(key) || "home_dock_magnify_label_classic".equals(key)) {
            // Accepts booleans, numbers (zero means false) and the strings true or false in any
            // case. Anything else takes the given default, so "yes" gives true here.
            newVal = toBoolean(rawValue, true);
        } else if ("home_dock_cols_follow_home_classic".equals(key)) {
            newVal = toBoolean(rawValue, false);
        } else if ("home_dock_form3_collapsed_row_classic".equals(key)) {
            newVal = applyIntOperator(rawValue, new IntMapper(3));
        } else if ("home_dock_partial_row_align_classic".equals(key)) {
            newVal = applyIntOperator(rawValue, new IntMapper(4));
        } else if ("home_dock_show_labels_classic".equals(key)) {
            newVal = toBoolean(rawValue, false);
        } else if ("widget_search_enabled".equals(key) || "shortcut_search_enabled".equals(key)) {
            newVal = toBoolean(rawValue, true);
        } else if ("search_engine_custom_json".equals(key)) {
            // Parses the custom engine JSON and serializes it again, so only entries the parser
            // accepts are stored.
            newVal = CustomEntries.toJson(CustomEntries.fromJson(String.valueOf(rawValue)));
        } else if ("search_engine_legacy_migrated".equals(key)) {
            newVal = toBoolean(rawValue, false);
        } else if ("home_dock_magnify_classic".equals(key)) {
            newVal = toBoolean(rawValue, false);
        } else if (metroKeys.contains(key)) {
            if ("setting_metro_columns".equals(key)) {
                newVal = MetroSettings.normalizeColumns(toIntOrDefault(4, rawValue));
            } else if ("setting_metro_tile_opacity".equals(key)) {
                newVal = MetroSettings.clampOpacity(toIntOrDefault(66, rawValue));
            } else if ("setting_metro_tile_backdrop".equals(key)) {
                newVal = MetroSettings.normalizeBackdrop(String.valueOf(rawValue));
            } else if ("setting_metro_tile_blur".equals(key)) {
                newVal = MetroSettings.normalizeBlur(String.valueOf(rawValue));
            } else if ("setting_metro_theme".equals(key)) {
                newVal = MetroSettings.normalizeTheme(String.valueOf(rawValue));
            } else if ("setting_metro_app_list_arrow".equals(key)) {
                newVal = "side".equals(String.valueOf(rawValue)) ? "side" : "bottom";
            } else if ("setting_metro_app_list_grouping".equals(key)) {
                newVal = "category".equals(String.valueOf(rawValue)) ? "category" : "alpha";
            } else if ("setting_metro_tile_names".equals(key)) {
                newVal = toBoolean(rawValue, true);
            } else if ("setting_metro_carousel_style".equals(key)) {
                newVal = "slide".equals(String.valueOf(rawValue)) ? "slide" : "flip";
            } else if ("setting_metro_weather_units".equals(key)) {
                newVal = MetroSettings.normalizeWeatherUnits(String.valueOf(rawValue));
            } else if ("setting_metro_edge_scroll_tuning".equals(key)) {
                // Defaults to 100 and clamps to 50..200, so "abc" gives 100 and 500 gives 200.
                int v = toIntOrDefault(100, rawValue);
                List list = MetroSettings.QUICK_ACTION_IDS;
                newVal = Math.max(50, Math.min(200, v));
            } else if ("setting_metro_last_page".equals(key)) {
                int v = toIntOrDefault(0, rawValue);
                newVal = v == 1 ? 1 : 0;
            } else if ("setting_metro_people_source".equals(key)) {
                newVal = "chosen".equals(String.valueOf(rawValue)) ? "chosen" : "starred";
            } else {
                newVal = rawValue;
            }
            // A "chosen" people source is downgraded to "starred" unless the store already holds a
            // String under metro_people_chosen_json.
            if ("setting_metro_people_source".equals(key) && "chosen".equals(newVal)) {
                if (!CacheStore.getInstance().contains(String.class, "metro_people_chosen_json")) {
                    newVal = "starred";
                }
            }
        } else {
            // Keys registered as a SettingType are handled by the type's ordinal. Cases 4 and 5
            // replace any value outside 0..3 with 0, so 7 gives 0. Other integer cases hand a
            // parsed value, with its default, to SettingType.clampToRange along with the range
            // shown.
            SettingType settingType = (SettingType) getSettingTypeMap(context).get(key);
            if (settingType != null) {
                switch (settingType.ordinal()) {
                    case 0:
                        newVal = SettingType.clampToRange(toIntOrDefault(3, rawValue), 3, 12);
                        break;
                    case 1:
                        newVal = SettingType.clampToRange(toIntOrDefault(4, rawValue), 4, 13);
                        break;
                    case 2:
                        newVal = SettingType.clampToRange(toIntOrDefault(1, rawValue), 1, 12);
                        break;
                    case 3:
                        newVal = SettingType.clampToRange(toIntOrDefault(1, rawValue), 1, 3);
                        break;
                    case 4: {
                        int raw = toIntOrDefault(0, rawValue);
                        newVal = raw >= 0 && raw <= 3 ? raw : 0;
                        break;
                    }
                    case 5: {
                        int raw = toIntOrDefault(0, rawValue);
                        newVal = raw >= 0 && raw <= 3 ? raw : 0;
                        break;
                    }
                    case 6:
                        newVal = toBoolean(rawValue, true);
                        break;
                    case 7:
                        newVal = SettingType.clampToRange(toIntOrDefault(150, rawValue), 110, 250);
                        break;
                    case 8:
                        newVal = SettingType.clampToRange(toIntOrDefault(150, rawValue), 0, 350);
                        break;
                    case 9:
                        newVal = SettingType.clampToRange(toIntOrDefault(600, rawValue), 300, 1200);
                        break;
                    // A SettingType constant with no case here fails with
                    // IncompatibleClassChangeError instead of being stored without checks.
                    default:
                        throw new IncompatibleClassChangeError();
                }
            } else if (floatKeys.contains(key) && rawValue instanceof Number) {
                newVal = ((Number) rawValue).floatValue();
            } else if (rawValue instanceof Boolean || rawValue instanceof String || rawValue instanceof Integer || rawValue instanceof Long || rawValue instanceof Double) {
                newVal = rawValue;
            } else if (rawValue instanceof Float) {
                newVal = ((Float) rawValue).doubleValue();
            } else if (rawValue instanceof Number) {
                double dv = ((Number) rawValue).doubleValue();
                newVal = (dv == Math.rint(dv) && dv <= 2.147483647E9d && dv >= -2.147483648E9d)
                        ? Integer.valueOf((int) dv)
                        : Double.valueOf(dv);
            } else {
                newVal = null;
            }
        }
        if (newVal != null) {
            outMap.put(key, new SettingValue(newVal, key));
        }
    }

    /**
     * Writes in the map's insertion order and stops at the first key that cannot be written. That
     * failure is logged and thrown as a restore BackupException, and later keys stay unwritten.
     */
    public static void writeSettings(ArrayList settings) throws BackupException {
        CacheStore cache = CacheStore.getInstance();
        Iterator it = settings.iterator();
        while (it.hasNext()) {
            SettingValue entry = (SettingValue) it.next();
            if (!writeSetting(cache, entry.key, entry.value)) {
                Logger3.log(3, "Cannot write launcher setting.");
                throw newRestoreException("Cannot write launcher setting.");
            }
        }
    }

    /**
     * Dispatches on the value's runtime type to the matching typed store write and returns its
     * success flag. Any other type returns false, which makes writeSettings abort.
     */
    public static boolean writeSetting(CacheStore cache, String key, Object value) {
        if (value instanceof Boolean) {
            return cache.putNow((Boolean) value, key);
        }
        if (value instanceof Integer) {
            return cache.putNow((Integer) value, key);
        }
        if (value instanceof Long) {
            return cache.putNow((Long) value, key);
        }
        if (value instanceof Float) {
            return cache.putNow((Float) value, key);
        }
        if (value instanceof Double) {
            return cache.putNow((Double) value, key);
        }
        if (value instanceof String) {
            return cache.putNow((String) value, key);
        }
        return false;
    }

    /**
     * Any failure while resolving the flag counts as disabled, so false is passed on to
     * normalizeOpenTarget.
     */
    public static boolean isDrawerFoldersEnabled(Context context) {
        try {
            return LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "backup_restore_drawer_folders").isEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Clamps in double space before the cast, so values beyond int range cannot wrap; the cast
     * then truncates toward zero. Examples with 0..48: 12.9 gives 12, -3 gives 0, 1e12 gives 48,
     * and NaN gives null.
     */
    public static Integer clampNumber(Number number, int min, int max) {
        double doubleValue = number.doubleValue();
        if (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue)) {
            return (int) Math.max(min, Math.min(max, doubleValue));
        }
        return null;
    }

    /**
     * Matches the token only as a whole underscore-delimited segment: equal to it, starting with
     * it plus '_', ending with '_' plus it, or containing it wrapped in underscores. A key where
     * the token is only part of a longer word does not match. Callers pass an already lower-cased
     * key.
     */
    public static boolean isReviewKey(String key) {
        return key.equals("review") || key.startsWith("review_") || key.endsWith("_review") || key.contains("_review_");
    }

    /**
     * Deletes children before their directory because File.delete only removes empty directories.
     * Delete failures are ignored, and a null listing, as on an I/O error, leaves that directory's
     * contents in place.
     */
    public static void deleteRecursive(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursive(child);
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Examples: 2 gives true, 0.5 truncates to 0 and gives false, "FALSE" gives false, while "yes"
     * and null give fallback.
     */
    public static boolean toBoolean(Object value, boolean fallback) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            if (((Number) value).intValue() == 0) {
                return false;
            }
        } else {
            String text = String.valueOf(value);
            if (!"true".equalsIgnoreCase(text)) {
                if ("false".equalsIgnoreCase(text)) {
                    return false;
                }
                return fallback;
            }
        }
        return true;
    }

    /**
     * Numbers are truncated with intValue, and anything else is parsed as decimal int text. Null,
     * "2.5" and text beyond int range all give fallback.
     */
    public static int toIntOrDefault(int fallback, Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            fallback = Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException ignored) {
        }
        return fallback;
    }

    /**
     * Reads the stored value with a zero-like fallback of the same type as value, so the result
     * has that type. Any other type is read as a String with an empty fallback.
     */
    public static Object defaultValueFor(CacheStore cache, String key, Object value) {
        if (value instanceof Boolean) return cache.getWithFallback(Boolean.FALSE, key);
        if (value instanceof Integer) return cache.getWithFallback(0, key);
        if (value instanceof Long) return cache.getWithFallback(0L, key);
        if (value instanceof Float) return cache.getWithFallback(0.0f, key);
        if (value instanceof Double) return cache.getWithFallback(0.0d, key);
        return cache.getWithFallback("", key);
    }

    /**
     * Guards restorePending, checkpoint and pendingChanges in finishRestore.
     */
    public static final Object lock = new Object();
    /**
     * Queued changes that finishRestore copies and clears under lock before handing the copy to
     * the main thread.
     */
    public static final ArrayList pendingChanges = new ArrayList();
    /**
     * Per-style key sets for single-mode filtering, built lazily in restoreBackup. Being volatile,
     * a fully built instance becomes visible to other threads.
     */
    public static volatile InfoDao keyGroups;
    /**
     * Maps each SettingType's resource string to the type; built lazily by getSettingTypeMap.
     */
    public static volatile HashMap labelToSettingCache;
    /**
     * Lower-cased keys of fields marked ExcludeFromBackup, built lazily by isSensitiveKey.
     */
    public static volatile Set annotatedKeys;

    /**
     * Only the flag, the checkpoint snapshot and the queue drain happen under lock. The drained
     * changes are posted to the main thread afterwards, so the lock is never held while they run,
     * and nothing is posted when the queue was empty.
     */
    public static void finishRestore(Context context, boolean applyBackup, boolean loadCheckpoint) {
        ArrayList changes;
        synchronized (lock) {
            restorePending = false;
            checkpoint = loadCheckpoint ? loadCheckpointInfo(context) : null;
            changes = new ArrayList(pendingChanges);
            pendingChanges.clear();
        }
        if (changes.isEmpty()) {
            return;
        }
        ThreadUtils.runOnMain(new ActionRunnable10(0, changes, applyBackup));
    }

    /**
     * Returns the modification time and size of the active checkpoint file, or null when no
     * restore left one behind.
     */
    public static CheckpointInfo loadCheckpointInfo(Context context) {
        File checkpointFile = new File(
                new File(context.getNoBackupFilesDir(), "backup_restore"),
                "active_restore_checkpoint.json"
        );
        return checkpointFile.exists()
                ? new CheckpointInfo(checkpointFile.lastModified(), checkpointFile.length())
                : null;
    }

    /**
     * Backup keys for SettingType settings are the types' resource strings, so the map resolves
     * every type's resId once and caches the result. The context is used only on the first call.
     */
    public static Map getSettingTypeMap(Context context) {
        HashMap map = labelToSettingCache;
        if (map == null) {
            map = new HashMap();
            for (SettingType type : SettingType.values()) {
                map.put(context.getString(type.resId), type);
            }
            labelToSettingCache = map;
        }
        return map;
    }

    /**
     * Expects a lower-cased key to match the lower-cased set. When the application instance is
     * missing or no annotated keys are found, it returns false without caching, so the reflection
     * scan runs again on the next call.
     */
    public static boolean isSensitiveKey(String key) {
        Set set = annotatedKeys;
        if (set == null) {
            if (CoreApplication.instance == null) {
                return false;
            }
            HashSet keys = new HashSet();
            Iterator it = BackupExporter.getSettingHolders().iterator();
            while (it.hasNext()) {
                Object holder = it.next();
                for (Field field : holder.getClass().getDeclaredFields()) {
                    if (field.isAnnotationPresent(ExcludeFromBackup.class)) {
                        field.setAccessible(true);
                        Object value;
                        try {
                            value = field.get(holder);
                        } catch (IllegalAccessException e) {
                            continue;
                        }
                        if (value instanceof CachedResourceValue) {
                            try {
                                String cacheKey = ((CachedResourceValue) value).key;
                                if (!TextUtils.isEmpty(cacheKey)) {
                                    keys.add(cacheKey.toLowerCase(Locale.ROOT));
                                }
                            } catch (RuntimeException ignored) {
                            }
                        }
                    }
                }
            }
            if (keys.isEmpty()) {
                return false;
            }
            set = Collections.unmodifiableSet(keys);
            annotatedKeys = set;
        }
        return set.contains(key);
    }

    /**
     * Does nothing outside single-mode suites. Otherwise it reloads the launcher style value,
     * writes the suite's mode when the loaded style differs, and notifies SettingsStore about that
     * key.
     */
    public static void refreshKeyState(Context context) {
        Objects.requireNonNull(context, "context");
        ProviderUtils.providerOrDefault().getClass();
        if (!WallpaperColorUtils.isSingleModeSuite()) {
            return;
        }
        int singleModeId = WallpaperColorUtils.getSingleModeId();
        Set keys = new LinkedHashSet();

        AppContainer services = AppContainer.instance;
        LauncherPrefs launcherPrefs = ((ServiceRegistry2) services).get(LauncherPrefs.class);
        if (launcherPrefs != null) {
            CachedResourceValue styleValue = launcherPrefs.launcherStyle;
            styleValue.reloadValue();
            if (launcherPrefs.getLauncherStyle() != singleModeId) {
                styleValue.trySetValue(singleModeId);
            }
            keys.add(styleValue.key);
        }

        AppConfig.getInstance().modeVariantPreset.getClass();
        keys.addAll(Collections.EMPTY_MAP.keySet());
        Set<String> gestureKeys = Collections.emptySet();
        if (!gestureKeys.isEmpty()) {
            GestureActionSettings gestureSettings = ((ServiceRegistry2) services).get(GestureActionSettings.class);
            if (gestureSettings != null) {
                keys.add(gestureSettings.doubleTapAction.key);
                keys.add(gestureSettings.longPressAction.key);
            }
        }
        if (!keys.isEmpty()) {
            SettingsStore.notifyChanged(context, keys);
        }
    }

    /**
     * Every restore exception built here carries code 3, while runtime failures during apply are
     * wrapped with code 4 elsewhere in this class.
     */
    public static BackupException newRestoreException(String str) {
        return new BackupException(3, str);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
