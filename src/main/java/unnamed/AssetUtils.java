/*
 * Restores a launcher backup archive into the live launcher and undoes the restore if any step
 * fails. restoreBackup checks the JSON schema, filters and normalizes settings, and snapshots the
 * current settings and database tables into a RestoreCheckpoint. It then writes settings, rebuilds
 * workspace rows through applyWorkspaceItems, installs staged assets and commits; on a failure it
 * frees widget ids, rolls back staged assets, database and settings, and rethrows. The other
 * helpers copy, hash and check asset files, coerce setting values and manage widget ids. The
 * static restorePending, checkpoint and pendingItems are guarded by lock, and dispatchPending
 * drains them.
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
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AssetUtils {
    /**
     * Setting keys whose numeric values putNormalizedSetting stores as Float instead of Integer or
     * Double; filled once by the static block from the page padding and font italic settings.
     */
    public static final java.util.HashSet floatKeys;
    /**
     * Monitor for restorePending, checkpoint and pendingItems; dispatchPending holds it while it
     * resets the flag and swaps out the queue, so an item queued at the same moment lands either
     * in this dispatch or the next.
     */
    public static final Object lock = new Object();
    /**
     * Items queued while a restore is pending; dispatchPending copies and clears it under lock and
     * hands the copy to the main thread.
     */
    public static final ArrayList pendingItems = new ArrayList();
    /**
     * Last-modified time and length of the active checkpoint file, taken by dispatchPending when
     * asked, or null when not asked or when the file does not exist.
     */
    public static LongPair checkpoint;
    public static boolean restorePending;

    static {
        java.util.HashSet set = new java.util.HashSet();
        ClassicSettings settings = new ClassicSettings();
        set.add(settings.pagePaddingHorizontal.key);
        set.add(settings.pagePaddingVertical.key);
        set.add(new FontSettings().fontItalicSetting.key);
        floatKeys = set;
    }

    /**
     * Copies source to target in 16 KB chunks, creating missing parent directories first;
     * FileOutputStream truncates an existing target. A missing source, a directory that cannot be
     * created or any IOException becomes a restore BackupException (kind 2) without the IO cause.
     */
    public static void copyAsset(File source, File target) throws BackupException {
        if (!source.isFile()) {
            throw newRestoreException("Missing asset file.");
        }
        File parent = target.getParentFile();
        // The exists check comes before mkdirs because mkdirs returns false for a directory that
        // already exists, which would otherwise count as a failure.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw newRestoreException("Cannot create asset directory.");
        }
        try {
            try (InputStream inputStream = new BufferedInputStream(new FileInputStream(source));
                 OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target))) {
                byte[] buffer = new byte[16384];
                while (true) {
                    int c = inputStream.read(buffer);
                    if (c != -1) {
                        outputStream.write(buffer, 0, c);
                    } else {
                        // Flushes the buffered output before returning; try-with-resources then
                        // closes both streams, output first, since they close in reverse order of
                        // opening.
                        outputStream.flush();
                        return;
                    }
                }
            }
        } catch (IOException e) {
            throw newRestoreException("Cannot copy asset file.");
        }
    }

    /**
     * Returns the text from the last dot onward, lowercased with Locale.US, e.g. "Icon.PNG" gives
     * ".png" and "a.b.JPG" gives ".jpg"; null, empty or dotless input gives "". The dot is
     * searched in the whole string, directory parts included.
     */
    public static String getFileExtension(String path) {
        int i;
        if (!TextUtils.isEmpty(path) && (i = path.lastIndexOf('.')) >= 0) {
            return path.substring(i).toLowerCase(Locale.US);
        }
        return "";
    }

    /**
     * Keeps only the part after the last '/', e.g. "themes/t1/wall.jpg" gives "wall.jpg", and
     * rejects an empty result, any backslash or any "..", so "a..b.png" is refused too. A trailing
     * slash leaves an empty name and is refused; a null ref throws NullPointerException.
     */
    public static String sanitizeAssetName(String ref) throws BackupException {
        int i = ref.lastIndexOf('/');
        if (i >= 0) {
            ref = ref.substring(i + 1);
        }
        if (TextUtils.isEmpty(ref) || ref.contains("\\") || ref.contains("..")) {
            throw newRestoreException("Invalid asset file name.");
        }
        return ref;
    }

    /**
     * Decodes only the image header (inJustDecodeBounds), so no pixel memory is allocated; the
     * file counts as an image only when both reported dimensions are positive, which a failed
     * decode does not produce. A RuntimeException from decoding counts as no image.
     */
    public static boolean isValidImage(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The same header check for image bytes in memory (a backed-up icon); null is no image. */
    public static boolean isValidImage(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Keeps only the object elements of the array, in order, and skips nulls, strings and numbers,
     * so [{"a":1}, 5, {"b":2}] gives two objects; a null array gives an empty list instead of
     * null.
     */
    public static ArrayList toJsonObjectList(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /**
     * Under lock clears restorePending, records the checkpoint stamp when recordCheckpoint is set
     * (else clears it) and swaps out the pending queue. The copy is posted to the main thread
     * outside the lock, so threads queuing new items do not wait on UI work. An empty queue posts
     * nothing, but the flag and stamp are still updated.
     */
    public static void dispatchPending(Context context, boolean restored, boolean recordCheckpoint) {
        ArrayList list;
        synchronized (lock) {
            restorePending = false;
            checkpoint = recordCheckpoint ? readCheckpoint(context) : null;
            list = new ArrayList(pendingItems);
            pendingItems.clear();
        }
        if (list.isEmpty()) {
            return;
        }
        ThreadUtils.runOnMainThread(new ActionRunnable6(0, list, restored));
    }

    /**
     * Streams the file through SHA-256 in 16 KB chunks and returns the digest as lowercase hex,
     * always 64 characters for the 32-byte digest. Missing files, read errors and an unavailable
     * algorithm all become a restore BackupException.
     */
    public static String hashAsset(File file) throws BackupException {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[16384];
                while (true) {
                    int c = inputStream.read(buffer);
                    if (c != -1) {
                        messageDigest.update(buffer, 0, c);
                    } else {
                        byte[] digest = messageDigest.digest();
                        StringBuilder sb = new StringBuilder(digest.length * 2);
                        for (byte b : digest) {
                            // The b & 255 mask turns a signed byte into 0..255 before formatting,
                            // so the byte -1 prints as "ff" rather than a negative number.
                            sb.append(String.format(Locale.US, "%02x", new Object[]{Integer.valueOf(b & 255)}));
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            throw newRestoreException("Cannot hash asset.");
        }
    }

    /**
     * Coerces one backed-up setting into a type writeSetting can store and puts it into map under
     * key, replacing any earlier entry for that key. An empty key, a null or JSON null value, and
     * values of unsupported types (such as nested JSONObject or JSONArray) add nothing.
     */
    public static void putNormalizedSetting(Context context, LinkedHashMap map, String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null || value == JSONObject.NULL) {
            value = null;
        } else {
            if ("classic_home_large_folder_mode".equals(key)) {
                // The open target depends on whether the drawer folder feature is on, so the same
                // backup value can normalize differently on different devices.
                value = LayoutUtils.normalizeOpenTarget(String.valueOf(value), isDrawerFoldersEnabled(context));
            } else if ("classic_home_large_folder_swipe_direction".equals(key)) {
                value = LayoutUtils.normalizeOrientation(String.valueOf(value));
            } else if ("classic_home_large_folder_canvas_direction".equals(key)) {
                // Anything other than "vertical" after key normalization becomes "horizontal", so
                // an unknown or misspelled value is never stored as it stands.
                value = "vertical".equals(LayoutUtils.normalizeKey(String.valueOf(value))) ? "vertical" : "horizontal";
            } else if ("classic_home_large_folder_open_scroll_mode".equals(key)) {
                value = "vertical_continuous_scroll".equals(LayoutUtils.normalizeKey(String.valueOf(value))) ? "vertical_continuous_scroll" : "horizontal_paging";
            } else if ("classic_home_large_folder_open_target_style".equals(key)) {
                value = LayoutUtils.normalizeGridStyle(String.valueOf(value));
            } else if ("classic_home_large_folder_preview_spacing".equals(key)) {
                // A non-numeric value falls back to 35 before clamping to 20..80, e.g. "abc" gives
                // 35 and 95 gives 80.
                value = LayoutUtils.clamp(toIntOrDefault(35, value), 20, 80);
            } else if ("classic_home_large_folder_preview_padding".equals(key)) {
                value = LayoutUtils.clamp(toIntOrDefault(15, value), 8, 30);
            } else if ("classic_home_folder_shape".equals(key)) {
                value = LauncherUtils4.normalizeShape(String.valueOf(value));
            } else if ("classic_home_folder_fallback_shape".equals(key)) {
                // An unrecognized fallback shape is replaced with "squircle" instead of being
                // normalized like the main folder shape.
                String fallback = String.valueOf(value);
                if (!LauncherUtils4.isValidShape(fallback)) {
                    fallback = "squircle";
                }
                value = fallback;
            } else if ("classic_home_small_folder_grid_spacing".equals(key)) {
                // Clamps to 20..80 with a default of 37: for 95, min(80, 95) is 80 and max(20, 80)
                // stays 80; for "x", parsing fails and 37 is kept.
                value = Math.max(20, Math.min(80, toIntOrDefault(37, value)));
            } else if ("classic_home_small_folder_grid_padding".equals(key)) {
                // The same clamp to 4..30 with a default of 7, e.g. 2 gives 4.
                value = Math.max(4, Math.min(30, toIntOrDefault(7, value)));
            } else if (floatKeys.contains(key) && (value instanceof Number)) {
                value = Float.valueOf(((Number) value).floatValue());
            } else if (!(value instanceof Boolean) && !(value instanceof String) &&
                    !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double)) {
                // A Float outside floatKeys is widened to Double so it is written with the Double
                // overload.
                if (value instanceof Float) {
                    value = Double.valueOf(((Float) value).doubleValue());
                } else if (value instanceof Number) {
                    // Other Number types become Integer when whole and inside int range, else
                    // Double: a BigDecimal 12 gives Integer 12, 3000000000 exceeds the int range
                    // and gives Double 3.0E9, and 2.5 gives Double 2.5.
                    double number = ((Number) value).doubleValue();
                    if (number == Math.rint(number) && number <= 2147483647.0d && number >= -2147483648.0d) {
                        value = Integer.valueOf((int) number);
                    } else {
                        value = Double.valueOf(number);
                    }
                } else {
                    value = null;
                }
            }
        }
        if (value != null) {
            // The key is the one that later reads and writes use.
            map.put(key, new SettingValue(value, key));
        }
    }

    /**
     * Runs the whole restore and returns the RestoreResult from applyWorkspaceItems, or null when
     * the schema is unsupported or the workspace is empty, both checked before anything is
     * changed. Later failures roll back staged assets, database rows and settings and then rethrow
     * the BackupException unchecked through sneakyThrow.
     */
    public static RestoreResult restoreBackup(Context context, BackupArchive backupArchive) {
        try {
            ArrayList appCategories;
            ArrayList drawerFolders;
            ConstraintSolver constraintSolver;
            BackupException e;
            JSONObject root = backupArchive.json;
            // The restore context is built from the archive; its second slot is the unpacked
            // backup directory, deleted at the end either way, and its fourth maps staged assets
            // used for commit or rollback.
            TaggedHolder restoreContext = new TaggedHolder(context, backupArchive);
            File backupDirectory = (File) restoreContext.second;
            LinkedHashMap assetMap = (LinkedHashMap) restoreContext.fourth;
            // Only schema version 1 is accepted; a missing version reads as -1 and is rejected the
            // same way.
            if (root.optInt("backup_schema_version", -1) != 1) {
                ErrorReporter.log(2, "Unsupported backup schema.");
                return null;
            }
            JSONArray workspace = root.optJSONArray("workspace");
            if (workspace == null || workspace.length() <= 0) {
                ErrorReporter.log(2, "Backup has no workspace data.");
                return null;
            }
            // A missing settings object is treated as empty, so a backup with only workspace rows
            // still restores.
            JSONObject settingsJson = root.optJSONObject("launcher_settings");
            if (settingsJson == null) {
                settingsJson = new JSONObject();
            }
            String appliedThemeId = null;
            boolean appliedTheme = false;
            try {
                ArrayList workspaceItems = toJsonObjectList(workspace);
                ArrayList appCustomizations = toJsonObjectList(root.optJSONArray("app_customization"));
                ArrayList themes = toJsonObjectList(root.optJSONArray("themes"));
                // Custom icon and theme asset references are remapped to the restore context
                // before anything is read from them, so applyWorkspaceItems sees the remapped
                // references.
                ConstraintSolver.remapCustomIconRefs(workspaceItems, restoreContext);
                ConstraintSolver.remapCustomIconRefs(appCustomizations, restoreContext);
                ConstraintSolver.remapThemeAssets(themes, restoreContext);
                restoreContext.fixLocalFont(settingsJson);
                ThemeApplyResult themeResult = ThemeApplyResult.findAppliedTheme(root.optJSONObject("theme_state"), themes);
                appliedThemeId = themeResult.themeId;
                appliedTheme = themeResult.applied;
                appCategories = toJsonObjectList(root.optJSONArray("app_categories"));
                // has() tells an absent section from an empty one; the flags travel with the lists
                // in the ConstraintSolver, so later steps can distinguish the two cases.
                boolean hasAppCategories = root.has("app_categories");
                drawerFolders = toJsonObjectList(root.optJSONArray("app_drawer_folders"));
                boolean hasDrawerFolders = root.has("app_drawer_folders");
                constraintSolver = new ConstraintSolver();
                constraintSolver.runs = workspaceItems;
                constraintSolver.chains = appCustomizations;
                constraintSolver.container = appCategories;
                constraintSolver.dirty = hasAppCategories;
                constraintSolver.measurer = drawerFolders;
                constraintSolver.sizeChanged = hasDrawerFolders;
                constraintSolver.layout = themes;
                constraintSolver.measureResult = themeResult;
            } catch (JSONException e2) {
                // Parse errors here become a BackupException before any setting or row is touched.
                throw new BackupException("Cannot parse backup data.", e2, 2);
            }
            LinkedHashMap settingsMap2 = new LinkedHashMap();
            JSONArray settingKeys = settingsJson.names();
            if (settingKeys != null) {
                for (int keyIndex = 0; keyIndex < settingKeys.length(); keyIndex++) {
                    String key = settingKeys.optString(keyIndex, "");
                    // Each key is compared lowercased with Locale.ROOT and skipped when it is
                    // device_type, is a review key or contains any listed fragment, e.g.
                    // "show_premium_badge" or "debug_overlay"; the match is by substring, not by
                    // word.
                    if (!TextUtils.isEmpty(key) && !"launcher_studio_surface_effect_source_released".equals(key)) {
                        String lowerKey = key.toLowerCase(Locale.ROOT);
                        boolean skipSetting = "device_type".equals(lowerKey) || lowerKey.contains("premium") || lowerKey.contains("debug") ||
                                lowerKey.contains("prompt") || isReviewKey(lowerKey) || lowerKey.contains("ads") ||
                                lowerKey.contains("advert") || lowerKey.contains("analytics") || lowerKey.contains("ump") ||
                                lowerKey.contains("consent") || lowerKey.contains("integrity");
                        if (!skipSetting) {
                            putNormalizedSetting(context, settingsMap2, key, settingsJson.opt(key));
                        }
                    }
                }
            }
            // Reconciles the three large-folder direction settings so they agree after restore. A
            // stored swipe direction wins; without it, the canvas direction is used when the mode
            // resolves to "scroll_canvas", else the open scroll mode, else the canvas direction.
            SettingValue swipeEntry = (SettingValue) settingsMap2.get("classic_home_large_folder_swipe_direction");
            String clampedSwipe = swipeEntry != null ? LayoutUtils.normalizeOrientation(String.valueOf(swipeEntry.value)) : null;
            if (swipeEntry == null) {
                SettingValue modeEntry = (SettingValue) settingsMap2.get("classic_home_large_folder_mode");
                // With no mode entry the target counts as "open_target", which skips the
                // canvas-first branch and prefers the scroll mode.
                String openTarget = modeEntry == null ? "open_target" :
                        LayoutUtils.normalizeOpenTarget(String.valueOf(modeEntry.value), isDrawerFoldersEnabled(context));
                SettingValue canvasEntry = (SettingValue) settingsMap2.get("classic_home_large_folder_canvas_direction");
                SettingValue openEntry = (SettingValue) settingsMap2.get("classic_home_large_folder_open_scroll_mode");
                if ("scroll_canvas".equals(openTarget) && canvasEntry != null) {
                    String canvasDirection = LayoutUtils.normalizeKey(String.valueOf(canvasEntry.value));
                    clampedSwipe = "vertical".equals("vertical".equals(canvasDirection) ? "vertical" : "horizontal") ? "vertical" : "horizontal";
                } else if (openEntry != null) {
                    String scrollMode = LayoutUtils.normalizeKey(String.valueOf(openEntry.value));
                    clampedSwipe = "vertical_continuous_scroll".equals("vertical_continuous_scroll".equals(scrollMode) ? "vertical_continuous_scroll" : "horizontal_paging") ? "vertical" : "horizontal";
                } else if (canvasEntry != null) {
                    String canvasDirection = LayoutUtils.normalizeKey(String.valueOf(canvasEntry.value));
                    clampedSwipe = "vertical".equals("vertical".equals(canvasDirection) ? "vertical" : "horizontal") ? "vertical" : "horizontal";
                }
            }
            // All three keys are rewritten from the one swipe value, e.g. no swipe, mode
            // "scroll_canvas" and canvas "vertical" give swipe "vertical", canvas "vertical" and
            // scroll mode "vertical_continuous_scroll".
            if (clampedSwipe != null) {
                String clamped = LayoutUtils.normalizeOrientation(clampedSwipe);
                settingsMap2.put("classic_home_large_folder_swipe_direction", new SettingValue(clamped, "classic_home_large_folder_swipe_direction"));
                String canvasValue = "vertical".equals(LayoutUtils.normalizeOrientation(clamped)) ? "vertical" : "horizontal";
                settingsMap2.put("classic_home_large_folder_canvas_direction", new SettingValue(canvasValue, "classic_home_large_folder_canvas_direction"));
                String scrollValue = "vertical".equals(LayoutUtils.normalizeOrientation(clamped)) ? "vertical_continuous_scroll" : "horizontal_paging";
                settingsMap2.put("classic_home_large_folder_open_scroll_mode", new SettingValue(scrollValue, "classic_home_large_folder_open_scroll_mode"));
            }
            // An empty string is still a String, so the applied theme id is always written, which
            // clears it when no theme was applied.
            putNormalizedSetting(context, settingsMap2, "launcher_studio_applied_theme_id", appliedTheme ? appliedThemeId : "");
            String wallpaperPath = "";
            // Takes the wallpaper reference of the first theme whose sourceThemeId matches the
            // applied theme; with no match or no applied theme the path stays empty.
            if (appliedTheme && appliedTheme) {
                ArrayList themesList = (ArrayList) constraintSolver.layout;
                Iterator themesIterator = themesList.iterator();
                while (true) {
                    if (!themesIterator.hasNext()) {
                        break;
                    }
                    JSONObject theme = (JSONObject) themesIterator.next();
                    if (TextUtils.equals(appliedThemeId, theme.optString("sourceThemeId", ""))) {
                        wallpaperPath = theme.optString("wallpaperAssetRef", "");
                        break;
                    }
                }
            }
            putNormalizedSetting(context, settingsMap2, "launcher_studio_applied_wallpaper_path", wallpaperPath);
            // The wallpaper id is always reset to -1 as an Integer.
            putNormalizedSetting(context, settingsMap2, "launcher_studio_applied_wallpaper_id", -1);
            ArrayList settingsEntries = new ArrayList(settingsMap2.values());
            Context appContext = context.getApplicationContext();
            File noBackupDir = appContext.getNoBackupFilesDir();
            // The checkpoint file lives under the no-backup files directory; finding it here means
            // an earlier restore did not finish, and it is recovered before this one starts.
            File rollbackDir = new File(new File(noBackupDir, "backup_restore"), "active_restore_checkpoint.json");
            File noBackupRootDir = appContext.getNoBackupFilesDir();
            File rollbackRoot = new File(noBackupRootDir, "backup_restore");
            if (rollbackDir.exists()) {
                try {
                    // If recovery throws and the checkpoint cannot be retired either, the
                    // RuntimeException escapes this method without any rollback, since nothing of
                    // this restore has been applied yet.
                    RestoreCheckpoint.recoverCheckpoint(appContext, true);
                } catch (RuntimeException e3) {
                    PathFactory.logError(e3);
                    if (!RestoreCheckpoint.retireCheckpoint(rollbackDir)) {
                        throw e3;
                    }
                }
            } else {
                // Without an earlier checkpoint, leftover asset rollback files are removed so they
                // cannot mix with this restore's rollback copies.
                RestoreCheckpoint.deleteRecursively(new File(rollbackRoot, "asset_rollback"));
            }
            long timestamp = System.currentTimeMillis();
            // The rollback asset directory name is built from the restore timestamp, so each
            // restore gets its own directory under backup_restore.
            String rollbackDirName = ConcatHelpers.concatLong(timestamp, "asset_rollback/");
            File rollbackAssetsDir = new File(rollbackRoot, rollbackDirName);
            CacheStore prefsController = CacheStore.getInstance();
            ArrayList settingsRollback = new ArrayList<>();
            // Records, for each setting to be written, the current stored value read with a
            // default of the same type and whether the key exists, so rollback can put back or
            // remove it. For a key that does not exist yet, the new value is recorded with
            // relevant set to false.
            for (SettingValue entry : (ArrayList<SettingValue>) settingsEntries) {
                Object value = entry.value;
                String key = entry.key;
                Class clazz = value.getClass();
                boolean relevant = prefsController.contains(clazz, key);
                Object oldValue = relevant ? (value instanceof Boolean ? prefsController.peek(false, key) :
                        value instanceof Integer ? prefsController.peek(0, key) :
                                value instanceof Long ? prefsController.peek((long) 0, key) :
                                        value instanceof Float ? prefsController.peek((float) 0, key) :
                                                value instanceof Double ? prefsController.peek((double) 0, key) :
                                                        prefsController.peek("", key)) : value;
                settingsRollback.add(new SettingEntry(key, oldValue, clazz, relevant));
            }
            RoomDatabase database = LauncherDatabase.getInstance(false);
            // The same table snapshot as BackupRestoreUtils takes (MultiTaskRunnable kind 16).
            SharedStateHolder backupHolder = new SharedStateHolder(3);
            // The current workspace tables are copied into six lists inside one transaction, so
            // the snapshot is consistent; they feed the checkpoint for database rollback.
            database.runInTransaction(new MultiTaskRunnable(16, backupHolder, database));
            File filesDir = appContext.getFilesDir();
            ArrayList widgetIds = new ArrayList<>();
            ArrayList widgetItems = (ArrayList) backupHolder.primary;
            ArrayList widgetProviders = (ArrayList) backupHolder.secondary;
            ArrayList launcherColors = (ArrayList) backupHolder.tertiary;
            ArrayList workspaceScreens = (ArrayList) backupHolder.quaternary;
            ArrayList fakeShortcuts = (ArrayList) backupHolder.quinary;
            ArrayList packageSwitches = (ArrayList) backupHolder.senary;
            // The checkpoint starts in phase PREPARED with an empty widget id list and the
            // snapshot lists.
            RestoreCheckpoint checkpoint = new RestoreCheckpoint(rollbackDir, filesDir, rollbackAssetsDir, "PREPARED", timestamp, settingsRollback, widgetIds, widgetItems, widgetProviders, launcherColors, workspaceScreens, fakeShortcuts, true, packageSwitches);
            RestoreResult workspaceResult = null;
            boolean workspaceApplied = false;
            try {
                // Staged files are restored before the checkpoint starts, so a failure here goes
                // straight to rollback with nothing written.
                restoreContext.restoreStagedFiles();
                ColorUtils3.startCheckpoint(checkpoint, restoreContext);
                checkpoint.phase = "PREPARED";
                checkpoint.saveCheckpoint();
                ColorUtils3.markStage(1, 1, 2);
                // APPLYING is saved before the first write, so a process killed mid-restore leaves
                // a checkpoint that the next restore recovers at its start.
                checkpoint.phase = "APPLYING";
                checkpoint.saveCheckpoint();
                ColorUtils3.markStage(2, 2, 3);
                ColorUtils3.logStage(3, "apply KV writes", 3);
                // Settings are written before the database rows, and staged assets are installed
                // only after both succeed.
                writeLauncherSettings(settingsEntries);
                ColorUtils3.logStage(3, "apply the database transaction", 3);
                workspaceResult = applyWorkspaceItems(context.getApplicationContext(), constraintSolver);
                ColorUtils3.markStage(3, 3, 4);
                ColorUtils3.logStage(4, "install staged assets", 4);
                restoreContext.commitStagedAssets();
                ColorUtils3.markStage(4, 4, 5);
                ((ByteLimitedCache) SharedHolder.SHARED_POOL.primary).evictAll();
                Iterator assetValues = assetMap.values().iterator();
                while (assetValues.hasNext()) {
                    AssetEntry asset = (AssetEntry) assetValues.next();
                    boolean released = asset.released;
                }
                ColorUtils3.logStage(5, "commit the restore checkpoint", 5);
                // COMMITTED is saved before the checkpoint is discarded; a crash between the two
                // leaves a committed checkpoint rather than an applying one.
                checkpoint.phase = "COMMITTED";
                checkpoint.saveCheckpoint();
                ColorUtils3.markStage(5, 5, 6);
                workspaceApplied = true;
                checkpoint.discardCheckpoint();
                deleteRecursively(backupDirectory);
                // Widget ids that were pending but not kept by the restore are freed only after
                // the commit; errors there are logged inside releaseWidgets.
                releaseWidgets(context.getApplicationContext(), workspaceResult);
                return workspaceResult;
            } catch (BackupException restoreFailure) {
                // A BackupException is kept as it is, and any other RuntimeException is logged and
                // wrapped, so the rollback below always has one exception to rethrow.
                e = restoreFailure;
            } catch (RuntimeException runtimeFailure) {
                PathFactory.logError(runtimeFailure);
                e = new BackupException("Cannot apply backup.", runtimeFailure, 2);
            }
            // Encodes the rollback steps that ran, e.g. 1234 or 234.
            int rollbackStages = 0;
            // workspaceApplied is true only when the failure came after the commit, such as from
            // releaseWidgets; then the restored widget ids are kept. A null workspaceResult, when
            // applyWorkspaceItems threw, is handled by deleteAllocatedWidgets.
            if (!workspaceApplied) {
                deleteAllocatedWidgets(context.getApplicationContext(), workspaceResult);
                rollbackStages = 1;
            }
            TaggedHolder.rollbackStagedAssets(new ArrayList<>(assetMap.values()));
            rollbackStages = rollbackStages * 10 + 2;
            try {
                // A failing database and settings rollback is attached as suppressed, so the
                // restore failure stays the exception that callers see.
                checkpoint.rollbackDatabaseAndSettings(false);
                checkpoint.discardCheckpoint();
            } catch (RuntimeException rollbackFailure) {
                PathFactory.logError(rollbackFailure);
                e.addSuppressed(rollbackFailure);
            }
            rollbackStages = rollbackStages * 10 + 3;
            ((ByteLimitedCache) SharedHolder.SHARED_POOL.primary).evictAll();
            deleteRecursively(backupDirectory);
            // The stage digits are passed in order, e.g. 1234 when widgets were freed and 234 when
            // they were not.
            MiscUtils.assertFunnelOrder(rollbackStages * 10 + 4);
            throw e;
        } catch (BackupException thrown) {
            // The restore failure leaves this method undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves each backed-up row against this device and writes the survivors in one transaction.
     * App rows (metaType 10000) need a matching launcher activity, and shortcut rows (30000) need
     * an enabled shortcut with an icon; rows failing either are dropped. Widget rows (20000) are
     * always kept, with a newly bound widget id or a failure reason. Containers without content
     * and children of dropped parents are then disabled before writing.
     */
    public static RestoreResult applyWorkspaceItems(Context context, ConstraintSolver backupData) throws BackupException {
        AppWidgetHost appWidgetHost;
        int changed;
        WorkspaceItem parentItem;
        RoomDatabase database = LauncherDatabase.getInstance(false);
        RestoreResult result2 = new RestoreResult();
        ArrayList runs = backupData.runs;
        LinkedHashMap workspaceMap = new LinkedHashMap();
        HashSet workspaceIds = new HashSet();
        ArrayList<WorkspaceItem> items = new ArrayList<>();
        Context appContext = context.getApplicationContext();
        LauncherApps launcherApps = (LauncherApps) appContext.getSystemService("launcherapps");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        WidgetHost appWidgetHost1 = new WidgetHost(appContext, 777);
        // First pass: every positive sourceId is collected, so the cascade below can tell a parent
        // that came from the backup from a parent id that did not.
        for (JSONObject workspaceRow : (ArrayList<JSONObject>) runs) {
            long savedIdLong = workspaceRow.optLong("sourceId", 0L);
            if (savedIdLong > 0) {
                workspaceIds.add(savedIdLong);
            }
        }
        for (JSONObject workspaceRow2 : (ArrayList<JSONObject>) runs) {
            int itemType = workspaceRow2.optInt("metaType", -1);
            WorkspaceItem item = new WorkspaceItem(workspaceRow2);
            if (itemType == 10000) {
                ComponentName component = ComponentName.unflattenFromString(workspaceRow2.optString("component", ""));
                LauncherActivityInfo activity = null;
                if (component != null && launcherApps != null) {
                    UserHandle wantedHandle = null;
                    // The user hint is a stored user serial; when it maps to no current user the
                    // row keeps a null activity and is dropped.
                    long userHint = workspaceRow2.optLong("userHint", 0L);
                    try {
                        UserCacheHolder userCache = UserCacheHolder.INSTANCE;
                        wantedHandle = userCache.getUserHandle(userHint);
                    } catch (RuntimeException ignored) {
                    }
                    if (wantedHandle != null) {
                        try {
                            // Matches the exact component among the package's launcher activities
                            // for that user; an exception while listing counts as not found.
                            List apps = launcherApps.getActivityList(component.getPackageName(), wantedHandle);
                            if (apps != null) {
                                Iterator iterApps = apps.iterator();
                                while (true) {
                                    if (!iterApps.hasNext()) {
                                        break;
                                    }
                                    LauncherActivityInfo current = (LauncherActivityInfo) iterApps.next();
                                    if (component.equals(current.getComponentName())) {
                                        activity = current;
                                        break;
                                    }
                                }
                            }
                        } catch (RuntimeException ignored2) {
                            activity = null;
                        }
                    }
                }
                item.activityInfo = activity;
                if (activity == null) {
                    // continue skips items.add, so the row is not restored and its id cannot act
                    // as a parent.
                    continue;
                }
            } else if (itemType == 20000) {
                JSONObject widgetData = workspaceRow2.optJSONObject("widget");
                // Widget fields come from the nested "widget" object when present, each falling
                // back to the row's own field; e.g. provider "pkg/.Cls" yields the package "pkg".
                String providerComponent = widgetData == null ? workspaceRow2.optString("component", "") : widgetData.optString("providerComponent", workspaceRow2.optString("component", ""));
                ComponentName provider = ComponentName.unflattenFromString(providerComponent);
                String componentPackage = "";
                if (!TextUtils.isEmpty(providerComponent)) {
                    int slash = providerComponent.indexOf('/');
                    if (slash > 0) {
                        componentPackage = providerComponent.substring(0, slash);
                    }
                }
                String providerPackage = widgetData == null ? componentPackage : widgetData.optString("providerPackage", componentPackage);
                String label = widgetData == null ? workspaceRow2.optString("label", "") : widgetData.optString("label", workspaceRow2.optString("label", ""));
                long widgetUserHandle = widgetData == null ? workspaceRow2.optLong("userHint", 0L) : widgetData.optLong("userHint", workspaceRow2.optLong("userHint", 0L));
                // The source widget id comes from sourceAppWidgetId, or from the widget_id inside
                // the row's "core" JSON, with 0 when neither is there.
                int sourceWidgetId = widgetData == null ? parseWidgetId(workspaceRow2.optString("core", "")) : widgetData.optInt("sourceAppWidgetId", parseWidgetId(workspaceRow2.optString("core", "")));
                int originalResizeMode = widgetData == null ? 0 : widgetData.optInt("resizeMode", 0);
                UserHandle wantedHandle = null;
                try {
                    UserCacheHolder userCache = UserCacheHolder.INSTANCE;
                    wantedHandle = userCache.getUserHandle(widgetUserHandle);
                } catch (RuntimeException ignored3) {
                }
                List widgetProviders;
                AppWidgetProviderInfo providerInfo;
                // Without a resolvable user the provider is searched among all installed
                // providers; with one, only among that profile's providers.
                if (wantedHandle == null) {
                    List widgetProviders2;
                    try {
                        widgetProviders2 = appWidgetManager.getInstalledProviders();
                        if (widgetProviders2 == null) {
                            widgetProviders2 = Collections.emptyList();
                        }
                    } catch (RuntimeException ignored4) {
                        widgetProviders2 = Collections.emptyList();
                    }
                    AppWidgetProviderInfo providerInfo2 = LauncherCompatUtils.findWidgetProviderInfo(widgetProviders2, provider, providerPackage);
                    widgetProviders = widgetProviders2;
                    providerInfo = providerInfo2;
                } else {
                    try {
                        widgetProviders = appWidgetManager.getInstalledProvidersForProfile(wantedHandle);
                        if (widgetProviders == null) {
                            widgetProviders = Collections.emptyList();
                        }
                    } catch (RuntimeException ignored5) {
                        widgetProviders = Collections.emptyList();
                    }
                    AppWidgetProviderInfo providerInfo3 = LauncherCompatUtils.findWidgetProviderInfo(widgetProviders, provider, providerPackage);
                    providerInfo = providerInfo3;
                }
                WidgetBackup widgetResult;
                // No provider: counted as failed with no id allocated; the reason is
                // "profile_unavailable" when a positive user hint maps to no profile, else
                // "missing_provider".
                if (providerInfo == null) {
                    result2.failedCount++;
                    String reason = "missing_provider";
                    if (widgetUserHandle > 0) {
                        UserHandle profileHandle = null;
                        try {
                            UserCacheHolder userCache = UserCacheHolder.INSTANCE;
                            profileHandle = userCache.getUserHandle(widgetUserHandle);
                        } catch (RuntimeException ignored6) {
                        }
                        if (profileHandle == null) {
                            reason = "profile_unavailable";
                        }
                    }
                    widgetResult = new WidgetBackup(providerComponent, providerPackage, label, widgetUserHandle, 0, sourceWidgetId, originalResizeMode, reason);
                } else {
                    String resolvedProvider;
                    // The found provider's component, package and non-empty label take the place
                    // of the backed-up ones, so the result describes what is installed now.
                    ComponentName foundProvider = providerInfo.provider;
                    if (foundProvider != null) {
                        resolvedProvider = foundProvider.flattenToString();
                    } else {
                        resolvedProvider = providerComponent;
                    }
                    ComponentName foundProvider2 = providerInfo.provider;
                    if (foundProvider2 != null) {
                        providerPackage = foundProvider2.getPackageName();
                    }
                    CharSequence labelObj = providerInfo.loadLabel(appContext.getPackageManager());
                    String providerLabel = "";
                    if (labelObj != null) {
                        providerLabel = labelObj.toString();
                    }
                    if (!TextUtils.isEmpty(providerLabel)) {
                        label = providerLabel;
                    }
                    long userHandle2 = widgetUserHandle;
                    UserHandle profile = providerInfo.getProfile();
                    if (profile != null) {
                        try {
                            UserCacheHolder userCache = UserCacheHolder.INSTANCE;
                            // The stored user serial is taken from the provider's profile when it
                            // can be read, else the backed-up hint is kept.
                            userHandle2 = userCache.getUserSerial(profile);
                        } catch (RuntimeException ignored7) {
                        }
                    }
                    int resizeMode = providerInfo.resizeMode;
                    // A provider with a configure activity gets no id and is counted as failed
                    // with "configure_required".
                    if (providerInfo.configure != null) {
                        result2.failedCount++;
                        widgetResult = new WidgetBackup(resolvedProvider, providerPackage, label, userHandle2, 0, sourceWidgetId, resizeMode, "configure_required");
                    } else {
                        int allocatedId = 0;
                        try {
                            // An id is allocated first and then bound; when binding is refused the
                            // id is deleted at once so no unbound id is left behind, and the row
                            // records "permission_needed".
                            allocatedId = appWidgetHost1.allocateAppWidgetId();
                            if (!appWidgetManager.bindAppWidgetIdIfAllowed(allocatedId, providerInfo.getProfile(), providerInfo.provider, null)) {
                                appWidgetHost1.deleteAppWidgetId(allocatedId);
                                result2.failedCount++;
                                widgetResult = new WidgetBackup(resolvedProvider, providerPackage, label, userHandle2, 0, sourceWidgetId, resizeMode, "permission_needed");
                            } else {
                                result2.restoredCount++;
                                widgetResult = new WidgetBackup(resolvedProvider, providerPackage, label, userHandle2, allocatedId, sourceWidgetId, resizeMode, "");
                            }
                        } catch (RuntimeException bindFailure) {
                            // allocatedId stays 0 when allocation itself threw, so only a real id
                            // is deleted.
                            if (allocatedId > 0) {
                                appWidgetHost1.deleteAppWidgetId(allocatedId);
                            }
                            result2.failedCount++;
                            widgetResult = new WidgetBackup(resolvedProvider, providerPackage, label, userHandle2, 0, sourceWidgetId, resizeMode, "permission_needed");
                        }
                    }
                }
                item.widget = widgetResult;
            } else if (itemType == 30000) {
                ComponentName shortcutComponent = ComponentName.unflattenFromString(workspaceRow2.optString("component", ""));
                // The row's "core" holds JSON whose own "core" field is the shortcut id; malformed
                // or missing JSON leaves the id empty and the row is dropped.
                String rawCore = workspaceRow2.optString("core", "");
                String resolvedShortcutId = "";
                if (!TextUtils.isEmpty(rawCore)) {
                    try {
                        JSONObject coreJson = new JSONObject(rawCore);
                        resolvedShortcutId = coreJson.optString("core", "");
                    } catch (JSONException ignored8) {
                    }
                }
                ShortcutBackup shortcutResult = null;
                if (shortcutComponent != null && !TextUtils.isEmpty(resolvedShortcutId) && launcherApps != null) {
                    UserHandle wantedHandle = null;
                    long userHint = workspaceRow2.optLong("userHint", 0L);
                    try {
                        UserCacheHolder userCache = UserCacheHolder.INSTANCE;
                        wantedHandle = userCache.getUserHandle(userHint);
                    } catch (RuntimeException ignored9) {
                    }
                    if (wantedHandle != null) {
                        boolean hostPermission;
                        try {
                            // Without shortcut host permission no query is made and the row is
                            // dropped.
                            hostPermission = launcherApps.hasShortcutHostPermission();
                        } catch (RuntimeException ignored12) {
                            hostPermission = false;
                        }
                        if (hostPermission) {
                            ShortcutInfo shortcutResolved = null;
                            try {
                                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
                                query.setQueryFlags(11);
                                query.setPackage(shortcutComponent.getPackageName());
                                query.setActivity(shortcutComponent);
                                query.setShortcutIds(Collections.singletonList(resolvedShortcutId));
                                List queried = launcherApps.getShortcuts(query, wantedHandle);
                                if (queried != null) {
                                    Iterator iterQueries = queried.iterator();
                                    while (true) {
                                        if (!iterQueries.hasNext()) {
                                            break;
                                        }
                                        ShortcutInfo current = (ShortcutInfo) iterQueries.next();
                                        // Only a shortcut whose id matches exactly is taken, even
                                        // though the query already names that id.
                                        if (current != null && TextUtils.equals(resolvedShortcutId, current.getId())) {
                                            shortcutResolved = current;
                                            break;
                                        }
                                    }
                                }
                            } catch (RuntimeException ignored10) {
                                shortcutResolved = null;
                            }
                            // Disabled shortcuts are dropped like missing ones.
                            if (shortcutResolved != null && shortcutResolved.isEnabled()) {
                                ResourceEntity iconEntry = null;
                                try {
                                    // The icon is drawn at the display's density and stored as PNG
                                    // bytes; no icon, an empty PNG or an exception drops the row.
                                    Drawable iconDrawable = launcherApps.getShortcutIconDrawable(shortcutResolved, appContext.getResources().getDisplayMetrics().densityDpi);
                                    if (iconDrawable != null) {
                                        Bitmap iconBitmap = WallpaperUtils.drawableToBitmap(iconDrawable, 0, 0);
                                        if (iconBitmap != null) {
                                            byte[] iconBytes = ContextChecks.toPngBytes(iconBitmap);
                                            if (iconBytes != null && iconBytes.length != 0) {
                                                iconEntry = new ResourceEntity();
                                                iconEntry.resType = 2;
                                                iconEntry.resItem = iconBytes;
                                                iconEntry.component = shortcutComponent.flattenToString();
                                            }
                                        }
                                    }
                                } catch (RuntimeException ignored11) {
                                    iconEntry = null;
                                }
                                if (iconEntry != null) {
                                    UserCacheHolder userCache2 = UserCacheHolder.INSTANCE;
                                    long userSerial = userCache2.getUserSerial(wantedHandle);
                                    // The package's version code is stored with the shortcut
                                    // together with the user serial and short label.
                                    long versionCode = AppUtils.getVersionCode(shortcutComponent.getPackageName());
                                    String fallbackLabel = "";
                                    CharSequence shortLabelSequence = shortcutResolved.getShortLabel();
                                    if (shortLabelSequence != null) {
                                        fallbackLabel = shortLabelSequence.toString();
                                    }
                                    shortcutResult = new ShortcutBackup(shortcutComponent, userSerial, resolvedShortcutId, fallbackLabel, versionCode, iconEntry);
                                }
                            }
                        }
                    }
                }
                item.shortcut = shortcutResult;
                if (shortcutResult == null) {
                    continue;
                }
            }
            // Only rows that passed resolution get here; those with a positive id are indexed for
            // the parent walks below.
            items.add(item);
            long itemId = item.id;
            if (itemId > 0) {
                workspaceMap.put(itemId, item);
            }
        }
        // Marks each container (types 2000, 5000, 2001, 5001) that holds content: from each
        // enabled content item, the walk climbs enabled parents and marks every container on the
        // way. E.g. an app in folder 5 inside container 3 marks both 5 and 3; the walk stops at a
        // missing or disabled parent.
        HashSet validSourceIds = new HashSet();
        for (WorkspaceItem workspaceEntry : items) {
            // Items whose type is in this set, which includes the container types themselves, do
            // not count as content, so a container holding only other containers stays unmarked.
            if (workspaceEntry.enabled && workspaceEntry.itemType != 0 && workspaceEntry.itemType != 200 && workspaceEntry.itemType != 201 && workspaceEntry.itemType != 202 && workspaceEntry.itemType != 203 && workspaceEntry.itemType != 204 && workspaceEntry.itemType != 205 && workspaceEntry.itemType != 206 && workspaceEntry.itemType != 1000 && workspaceEntry.itemType != 1001 && workspaceEntry.itemType != 5000 && workspaceEntry.itemType != 5001 && workspaceEntry.itemType != 5000003 && workspaceEntry.itemType != 5000004 && workspaceEntry.itemType != 5000005 && workspaceEntry.itemType != 2000 && workspaceEntry.itemType != 2001) {
                long parentId = workspaceEntry.parentId;
                while (parentId > 0 && (parentItem = (WorkspaceItem) workspaceMap.get(parentId)) != null && parentItem.enabled) {
                    if (parentItem.itemType == 2000 || parentItem.itemType == 5000 || parentItem.itemType == 2001 || parentItem.itemType == 5001) {
                        validSourceIds.add(parentItem.id);
                    }
                    parentId = parentItem.parentId;
                }
            }
        }
        // Enabled containers left unmarked, or without a positive id, are disabled, so empty
        // folders are not restored.
        for (WorkspaceItem workspaceEntry2 : items) {
            if (workspaceEntry2.enabled && (workspaceEntry2.itemType == 2000 || workspaceEntry2.itemType == 5000 || workspaceEntry2.itemType == 2001 || workspaceEntry2.itemType == 5001)) {
                long currentSourceId = workspaceEntry2.id;
                if (currentSourceId <= 0 || !validSourceIds.contains(currentSourceId)) {
                    workspaceEntry2.enabled = false;
                }
            }
        }
        // Repeats until a full pass disables nothing: a child whose parent id came from the backup
        // but is no longer enabled is disabled. A folder disabled in one pass disables its
        // children there and their children in the next; parent ids not from the backup are left
        // alone.
        do {
            HashSet activeSourceIds = new HashSet();
            for (WorkspaceItem workspaceEntry3 : items) {
                if (workspaceEntry3.enabled) {
                    long activeSourceId = workspaceEntry3.id;
                    if (activeSourceId > 0) {
                        activeSourceIds.add(activeSourceId);
                    }
                }
            }
            changed = 0;
            for (WorkspaceItem workspaceEntry4 : items) {
                if (workspaceEntry4.enabled && workspaceEntry4.parentId > 0) {
                    long parentIdNow = workspaceEntry4.parentId;
                    if (workspaceIds.contains(parentIdNow) && !activeSourceIds.contains(parentIdNow)) {
                        workspaceEntry4.enabled = false;
                        changed = 1;
                    }
                }
            }
        } while (changed != 0);
        // Widget ids allocated for rows that ended up disabled are deleted, with the host created
        // only when needed; restoredCount is lowered but never below zero.
        appWidgetHost = null;
        for (WorkspaceItem workspaceEntry5 : items) {
            if (workspaceEntry5 != null && !workspaceEntry5.enabled && workspaceEntry5.widget != null && workspaceEntry5.widget.appWidgetId > 0) {
                if (appWidgetHost == null) {
                    WidgetHost widgetHost1 = new WidgetHost(context.getApplicationContext(), 777);
                    appWidgetHost = widgetHost1;
                }
                appWidgetHost.deleteAppWidgetId(workspaceEntry5.widget.appWidgetId);
                if (result2.restoredCount > 0) {
                    result2.restoredCount--;
                }
            }
        }
        ArrayList restoredItems = new ArrayList<>();
        HashSet validRestoredSourceIds = new HashSet();
        for (WorkspaceItem workspaceEntry6 : items) {
            if (workspaceEntry6.enabled) {
                restoredItems.add(workspaceEntry6);
                long enabledItemId = workspaceEntry6.id;
                if (enabledItemId > 0) {
                    validRestoredSourceIds.add(enabledItemId);
                }
            }
        }
        // With nothing left to restore, every widget id allocated above is deleted before failing,
        // so no bound id outlives the failed restore.
        if (restoredItems.isEmpty()) {
            AppWidgetHost widgetHost2 = new WidgetHost(context.getApplicationContext(), 777);
            for (WorkspaceItem item : items) {
                if (item != null && item.widget != null && item.widget.appWidgetId > 0) {
                    widgetHost2.deleteAppWidgetId(item.widget.appWidgetId);
                }
            }
            throw newRestoreException("Backup has no restoreable workspace rows.");
        }
        Dispatcher restoreInput = new Dispatcher(restoredItems, validRestoredSourceIds);
        // The ids from the dispatcher's third list are added to the result's widgetIds, which
        // restoreBackup's deleteAllocatedWidgets frees on a later failure.
        ArrayList workspaceRows = (ArrayList) restoreInput.third;
        result2.widgetIds.addAll(workspaceRows);
        try {
            database.runInTransaction(new BackgroundTask2(result2, database, context, restoreInput, backupData, 0));
            // After the transaction, the metadata and label repositories are reloaded when
            // registered; lookup passes false, and a null result skips the reload.
            AbstractHiddenAppStore fingerprintPolicy = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, false);
            if (fingerprintPolicy != null) {
                fingerprintPolicy.postLoad(null);
            }
            AbstractHiddenAppStore labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, false);
            if (labelRepository != null) {
                labelRepository.postLoad(null);
            }
            return result2;
        } catch (RuntimeException dbFailure) {
            // On a database failure the ids are deleted here and both lists cleared, so
            // restoreBackup's rollback does not delete them a second time.
            if (!workspaceRows.isEmpty()) {
                AppWidgetHost widgetHost2 = new WidgetHost(context.getApplicationContext(), 777);
                for (Integer widgetId : new ArrayList<Integer>(workspaceRows)) {
                    if (widgetId != null && widgetId > 0) {
                        widgetHost2.deleteAppWidgetId(widgetId);
                    }
                }
                workspaceRows.clear();
            }
            result2.widgetIds.clear();
            PathFactory.logError(dbFailure);
            throw new BackupException("Cannot write restored launcher data.", dbFailure, 2);
        }
    }

    /**
     * Writes the settings in list order. The first failed write is logged and stops the loop.
     * Later entries are not written, and a restore BackupException is thrown.
     */
    public static void writeLauncherSettings(ArrayList list) throws BackupException {
        CacheStore prefsController = CacheStore.getInstance();
        for (SettingValue entry : (ArrayList<SettingValue>) list) {
            // A false result covers both a failed store write and a value type writeSetting does
            // not handle; entries already written stay written until restoreBackup's checkpoint
            // rollback puts them back.
            if (!writeSetting(prefsController, entry.key, entry.value)) {
                ErrorReporter.log(2, "Cannot write launcher setting.");
                throw newRestoreException("Cannot write launcher setting.");
            }
        }
    }

    /**
     * Reads the "backup_restore_drawer_folders" feature through LauncherUtils3; any
     * RuntimeException counts as disabled.
     */
    public static boolean isDrawerFoldersEnabled(Context context) {
        try {
            CheckResult feature = LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "backup_restore_drawer_folders");
            return feature.isEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Deletes every positive widget id recorded in the result and clears the list, so a second
     * call does nothing; a null result or an empty list does nothing. Iterating a copy keeps the
     * loop independent of the list being cleared.
     */
    public static void deleteAllocatedWidgets(Context context, RestoreResult restoreResult) {
        if (restoreResult != null && !restoreResult.widgetIds.isEmpty()) {
            WidgetHost widgetHost = new WidgetHost(context.getApplicationContext(), 777);
            for (Integer allocatedId : new ArrayList<Integer>(restoreResult.widgetIds)) {
                if (allocatedId != null && allocatedId > 0) {
                    widgetHost.deleteAppWidgetId(allocatedId);
                }
            }
            restoreResult.widgetIds.clear();
        }
    }

    /**
     * Matches "review" only as a whole underscore-separated part: "review", "review_count",
     * "app_review" and "a_review_b" match, but "preview_size" does not.
     */
    public static boolean isReviewKey(String key) {
        return key.equals("review") || key.startsWith("review_") || key.endsWith("_review") || key.contains("_review_");
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete; failed deletes are
     * ignored, and a null or missing file does nothing.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = null;
        if (file.isDirectory()) {
            files = file.listFiles();
        }
        if (files != null) {
            int length = files.length;
            int c = 0;
            while (c < length) {
                File f1 = files[c];
                deleteRecursively(f1);
                c++;
            }
        }
        file.delete();
    }

    /**
     * Kind 2 is the one every restore failure in this class uses.
     */
    public static BackupException newRestoreException(String message) {
        return new BackupException(2, message);
    }

    /**
     * Numbers are truncated by intValue, e.g. 35.9 gives 35; other values are parsed from their
     * text, so "40" gives 40 while " 40", "4.5" and null (read as "null") give the default.
     */
    public static int toIntOrDefault(int defaultValue, Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Returns the checkpoint file's last-modified time and length as a stamp, or null when no
     * checkpoint file exists.
     */
    public static LongPair readCheckpoint(Context context) {
        File file = new File(new File(context.getNoBackupFilesDir(), "backup_restore"), "active_restore_checkpoint.json");
        return file.exists() ? new LongPair(file.lastModified(), file.length()) : null;
    }

    /**
     * Frees pending widget ids that the restore did not keep, i.e. those not in widgetIds. Errors
     * are logged instead of thrown because the restore has already committed, and the pending list
     * is cleared in every case.
     */
    public static void releaseWidgets(Context context, RestoreResult restoreResult) {
        if (restoreResult.pendingWidgetIds.isEmpty()) {
            return;
        }
        try {
            AppWidgetHost widgetHost = new WidgetHost(context.getApplicationContext(), 777);
            for (Integer releasedId : new ArrayList<Integer>(restoreResult.pendingWidgetIds)) {
                if (releasedId != null && releasedId > 0 && !restoreResult.widgetIds.contains(releasedId)) {
                    widgetHost.deleteAppWidgetId(releasedId);
                }
            }
        } catch (RuntimeException error) {
            PathFactory.logError(error);
        } finally {
            restoreResult.pendingWidgetIds.clear();
        }
    }

    /**
     * Reads the installed version code through the application instance, using the long form from
     * Android P on; an empty name, no instance or any exception, such as a package that is not
     * installed, gives 0.
     */
    public static long getVersionCode(String packageName) {
        long version = 0;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Context context = DnaLauncherApp.instance;
                if (context != null) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        version = packageInfo.getLongVersionCode();
                    } else {
                        version = packageInfo.versionCode;
                    }
                }
            } catch (Exception ignored) {
                version = 0;
            }
        }
        return version;
    }

    /**
     * Reads widget_id from the JSON in core, e.g. {"widget_id":42} gives 42; empty or malformed
     * text and a missing field give 0.
     */
    public static int parseWidgetId(String core) {
        int widgetId = 0;
        if (TextUtils.isEmpty(core)) {
            return 0;
        }
        try {
            JSONObject coreJson = new JSONObject(core);
            widgetId = coreJson.optInt("widget_id", 0);
        } catch (JSONException e) {
            widgetId = 0;
        }
        return widgetId;
    }

    /**
     * Writes through the CacheStore overload matching the runtime type and returns its result; any
     * other type returns false, which writeLauncherSettings treats as a failed write.
     */
    public static boolean writeSetting(CacheStore prefsController, String key, Object value) {
        if (value instanceof Boolean) {
            return prefsController.putNow((Boolean) value, key);
        }
        if (value instanceof Integer) {
            return prefsController.putNow((Integer) value, key);
        }
        if (value instanceof Long) {
            return prefsController.putNow((Long) value, key);
        }
        if (value instanceof Float) {
            return prefsController.putNow((Float) value, key);
        }
        if (value instanceof Double) {
            return prefsController.putNow((Double) value, key);
        }
        if (value instanceof String) {
            return prefsController.putNow((String) value, key);
        }
        return false;
    }

    /**
     * The cast to T is erased at runtime, so a checked exception is rethrown without being
     * declared; declaring a RuntimeException return lets callers write throw sneakyThrow(e),
     * though the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
