/*
 * Keeps a JSON snapshot of launcher state (typed settings values, file assets with their backups
 * and hashes, and workspace, label, category, drawer-folder and theme rows) under the
 * "backup_restore" folder of the no-backup files directory, and later either finalizes or rolls
 * back to it. loadCheckpoint parses that file through the static parse* helpers, and toJson with
 * saveCheckpoint writes it back using the same key names, so both sides must change together.
 * recoverCheckpoint is the entry point: a COMMITTED phase leads to finalizeCheckpoint, and any
 * other phase leads to rollbackDatabaseAndSettings and then discardCheckpoint. Rollback restores
 * asset groups first, then runs a database transaction, then restores settings; it merges failures
 * through mergeFailure so every step still runs, and it rethrows at the end. A separate attempt
 * file, tied to the checkpoint's createdAtMs, counts recovery attempts up to a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AtomicFile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come from loadCheckpoint or from a direct constructor call; phase is the only field
 * that can be reassigned, and saveCheckpoint persists whatever the fields hold at that moment
 * through toJson.
 */
public final class RestoreCheckpoint {
    /**
     * toJson always writes this number, and loadCheckpoint accepts any stored value from 1 up to
     * it, so both older and current files load while newer ones are rejected.
     */
    static final int SCHEMA_VERSION = 3;
    /**
     * beginRecoveryAttempt writes counts 1, 2 and 3 in turn; once the stored count reaches 3 it
     * stops writing and returns a budget flagged as exhausted.
     */
    private static final int MAX_RECOVERY_ATTEMPTS = 3;
    /**
     * Resolved against "backup_restore" inside the no-backup files directory, the same folder that
     * also holds the attempt file and the asset rollback folder.
     */
    private static final String CHECKPOINT_FILE = "active_restore_checkpoint.json";
    /**
     * Holds two lines, the checkpoint's createdAtMs and a count, so a counter left over from an
     * older checkpoint can be recognised by its timestamp.
     */
    private static final String ATTEMPT_FILE = "active_restore_checkpoint.attempts";
    /**
     * retireCheckpoint renames a failing checkpoint to this name, after first deleting whatever an
     * earlier retirement left there.
     */
    private static final String FAILED_DIR = "active_restore_checkpoint.failed";
    /**
     * When the JSON has no asset_rollback_dir, loadCheckpoint appends the creation time, e.g.
     * created_at_ms 1700 gives "asset_rollback/1700" next to the checkpoint file.
     */
    private static final String ASSET_DIR = "asset_rollback";
    /**
     * 16 KiB chunks used by fileSha256 and copyFile; readFileUtf8 uses its own 4096-byte buffer.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    public final File checkpointFile;
    public final File filesDir;
    public final File assetRollbackDir;
    /**
     * Compared only against "COMMITTED"; loadCheckpoint fills in "PREPARED" when the key is
     * missing, which recovery treats as needing rollback.
     */
    public String phase;
    /**
     * Identifies this checkpoint: it keys the attempt counter and names the default asset rollback
     * folder.
     */
    public final long createdAtMs;
    /**
     * Restored by rollbackSettings in list order; entries with existedBefore false are reset
     * instead of written.
     */
    public final ArrayList<SettingEntry> kvEntries;
    /**
     * Walked from last to first by rollbackAssetGroups, so later recorded assets are restored
     * first.
     */
    public final ArrayList<AssetEntry> assetEntries;
    public final List<LauncherItemEntity> workspaceItems;
    public final List<LauncherAppItem> labels;
    public final List<AppCategory> categories;
    public final List<DrawerFolderRecord> drawerFolders;
    public final List<DrawerFolderItemRecord> drawerFolderItems;
    /**
     * True when the stored database object had either drawer key, even with an empty array, which
     * separates a missing drawer section from an empty one; toJson always writes both keys, so a
     * reloaded saved checkpoint reports true.
     */
    public final boolean hasDrawerData;
    public final List<SettingsData> themes;

    /**
     * Stores the given references directly without copying the lists; assetRollbackDir may be
     * null, as happens when loadCheckpoint's resolveAssetPath rejects the stored folder name.
     */
    public RestoreCheckpoint(@NonNull File checkpointFile,
                             @NonNull File filesDir,
                             @Nullable File assetRollbackDir,
                             @NonNull String phase,
                             long createdAtMs,
                             @NonNull ArrayList<SettingEntry> kvEntries,
                             @NonNull ArrayList<AssetEntry> assetEntries,
                             @NonNull List<LauncherItemEntity> workspaceItems,
                             @NonNull List<LauncherAppItem> labels,
                             @NonNull List<AppCategory> categories,
                             @NonNull List<DrawerFolderRecord> drawerFolders,
                             @NonNull List<DrawerFolderItemRecord> drawerFolderItems,
                             boolean hasDrawerData,
                             @NonNull List<SettingsData> themes) {
        this.checkpointFile = checkpointFile;
        this.filesDir = filesDir;
        this.assetRollbackDir = assetRollbackDir;
        this.phase = phase;
        this.createdAtMs = createdAtMs;
        this.kvEntries = kvEntries;
        this.assetEntries = assetEntries;
        this.workspaceItems = workspaceItems;
        this.labels = labels;
        this.categories = categories;
        this.drawerFolders = drawerFolders;
        this.drawerFolderItems = drawerFolderItems;
        this.hasDrawerData = hasDrawerData;
        this.themes = themes;
    }

    /**
     * Streams the file through SHA-256 and returns 64 lowercase hex characters, or null after
     * reporting when the file cannot be read or the algorithm is missing; callers compare with
     * equalsIgnoreCase, so a null result never matches a non-empty expected hash.
     */
    @Nullable
    public static String fileSha256(@NonNull File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte item : hash) {
                // Masking with 0xff turns a negative byte such as -1 into 255 so it prints as "ff"
                // rather than a sign-extended value; Locale.US keeps the digits ASCII.
                builder.append(String.format(Locale.US, "%02x", item & 0xff));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException exception) {
            ErrorReporter5.error("Cannot hash restore asset.", exception);
            return null;
        }
    }

    /**
     * Builds one SettingsData per JSON object, skipping elements that are not objects; a null
     * array gives an empty list. Keys follow toJson's naming: themeId fills id, schemaVersion
     * fills type, appliedTimes fills usageCount and configJson fills settingsJson. String fields
     * become "" whether the key is absent or JSON null.
     */
    @NonNull
    public static ArrayList<SettingsData> parseThemes(@Nullable JSONArray array) {
        ArrayList<SettingsData> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item == null) {
                continue;
            }
            SettingsData theme = new SettingsData();
            theme.id = nullToEmpty(optNullableString(item, "themeId"));
            theme.type = item.optInt("schemaVersion", 1);
            theme.name = nullToEmpty(optNullableString(item, "name"));
            theme.description = nullToEmpty(optNullableString(item, "description"));
            // Falls back to the field's value from the SettingsData constructor, not to a fixed
            // number.
            theme.launcherStyle = item.optInt("launcherStyle", theme.launcherStyle);
            // A missing color becomes Color.TRANSPARENT, which is 0.
            theme.themeColor = item.optInt("themeColor", Color.TRANSPARENT);
            theme.wallpaperPath = nullToEmpty(optNullableString(item, "wallpaperPath"));
            theme.thumbnailPath = nullToEmpty(optNullableString(item, "thumbnailPath"));
            theme.createdAt = item.optLong("createdAt", 0L);
            theme.updatedAt = item.optLong("updatedAt", 0L);
            theme.lastAppliedAt = item.optLong("lastAppliedAt", 0L);
            theme.usageCount = item.optInt("appliedTimes", 0);
            // When configJson is absent the theme gets a minimal object string carrying version 1,
            // so settingsJson is never empty after parsing.
            theme.settingsJson = item.optString("configJson", "{\"version\":1}");
            result.add(theme);
        }
        return result;
    }

    /**
     * Every field falls back to "" or false, so an entry without existed_before is treated as new
     * and its target will be deleted on rollback; an empty target_path is later rejected by
     * resolveAssetPath.
     */
    @NonNull
    public static ArrayList<AssetEntry> parseAssets(@Nullable JSONArray array) {
        ArrayList<AssetEntry> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item != null) {
                result.add(new AssetEntry(
                        item.optString("entry_name", ""),
                        item.optString("asset_type", ""),
                        item.optString("target_path", ""),
                        item.optString("backup_path", ""),
                        item.optBoolean("existed_before", false),
                        item.optString("pre_sha256", ""),
                        item.optString("group_key", "")));
            }
        }
        return result;
    }

    /**
     * Nullable text fields stay null when absent, unlike the theme parser; isEnable defaults to
     * true, so a category without the flag comes back visible.
     */
    @NonNull
    public static ArrayList<AppCategory> parseCategories(@Nullable JSONArray array) {
        ArrayList<AppCategory> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item != null) {
                AppCategory entry = new AppCategory();
                entry.categoryId = item.optInt("appCategory", 0);
                entry.isDeletable = item.optBoolean("isDeletable", false);
                entry.categoryKey = optNullableString(item, "cloudTag");
                entry.label = optNullableString(item, "categoryName");
                entry.title = optNullableString(item, "customName");
                entry.order = item.optInt("orderIndex", 0);
                entry.visible = item.optBoolean("isEnable", true);
                entry.iconName = optNullableString(item, "icon");
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Logs and returns null for a path with no parent component, such as a bare relative name; the
     * checkpoint path built in loadCheckpoint always has one.
     */
    @Nullable
    public static File requireParentDir(@NonNull File file) {
        File parent = file.getParentFile();
        if (parent == null) {
            Logger3.error("Restore checkpoint has no parent directory.");
            return null;
        }
        return parent;
    }

    /**
     * Lets a loop record a failure and keep going: the first exception is kept and each later
     * distinct one is attached as suppressed, e.g. failures A, B, C yield A carrying B and C. The
     * identity check matters because Throwable.addSuppressed throws when an exception is added to
     * itself.
     */
    @Nullable
    public static RuntimeException mergeFailure(@Nullable RuntimeException firstFailure,
                                                @NonNull RuntimeException nextFailure) {
        if (firstFailure == null) {
            return nextFailure;
        }
        if (firstFailure != nextFailure) {
            firstFailure.addSuppressed(nextFailure);
        }
        return firstFailure;
    }

    /**
     * Applies one prepared decision: nothing when the target already matched its recorded hash,
     * deletion when the asset did not exist before the restore, otherwise moving the verified
     * temporary copy onto the target.
     */
    public static void applyAssetRollback(@NonNull AssetRollback rollback) {
        if (rollback.alreadyRestored) {
            return;
        }
        File target = rollback.target;
        // Directory targets are never removed here; they are logged and left as they are.
        if (rollback.deleteTarget) {
            if (target.exists()) {
                if (target.isDirectory()) {
                    Logger3.error("Restore asset target is a directory.");
                    return;
                }
                // A failed delete is only logged, so the caller's loop carries on with the next
                // asset.
                if (!target.delete()) {
                    Logger3.error("Cannot delete restore asset target.");
                    return;
                }
            }
            return;
        }
        File backup = rollback.backup;
        // renameTo moves the temporary copy into place, so after success the backup path no longer
        // exists and the callers' later deleteRecursively on it finds nothing to remove.
        if (backup == null || !backup.renameTo(target)) {
            Logs.error(rollback.name, "Cannot replace restore asset target: ");
        }
    }

    /**
     * Copies byte for byte, creating missing parent directories first; every failure is logged
     * rather than thrown, so the caller must check the result itself, which createAssetRollback
     * does by hashing the copy.
     */
    public static void copyFile(@NonNull File source, @NonNull File target) {
        if (!source.isFile()) {
            Logger3.error("Missing restore asset backup.");
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger3.error("Cannot create restore asset directory.");
            return;
        }
        try (InputStream input = new BufferedInputStream(new FileInputStream(source));
             OutputStream output = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Flushing before the try-with-resources closes the streams pushes the last buffered
            // bytes to the file.
            output.flush();
        } catch (IOException exception) {
            ErrorReporter5.error("Cannot copy restore asset backup.", exception);
        }
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty directory; null or absent paths
     * do nothing, and delete failures are ignored, so callers that care check exists() afterwards,
     * as retireCheckpoint does.
     */
    public static void deleteRecursively(@Nullable File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be read, in which case only the
            // directory delete itself is attempted.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * One record per JSON object; appKey becomes "" when absent or null, and the numeric fields
     * default to 0.
     */
    @NonNull
    public static ArrayList<DrawerFolderItemRecord> parseDrawerFolderItems(@Nullable JSONArray array) {
        ArrayList<DrawerFolderItemRecord> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item == null) {
                continue;
            }
            DrawerFolderItemRecord record = new DrawerFolderItemRecord();
            record.folderId = item.optLong("folderId", 0L);
            record.appKey = nullToEmpty(optNullableString(item, "appKey"));
            record.itemIndex = item.optInt("itemIndex", 0);
            record.addedAt = item.optLong("addedAt", 0L);
            result.add(record);
        }
        return result;
    }

    /**
     * scopeCategory defaults to -1 while the other numeric fields default to 0, so a missing value
     * stays distinguishable from category 0.
     */
    @NonNull
    public static ArrayList<DrawerFolderRecord> parseDrawerFolders(@Nullable JSONArray array) {
        ArrayList<DrawerFolderRecord> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item == null) {
                continue;
            }
            DrawerFolderRecord record = new DrawerFolderRecord();
            record.folderId = item.optLong("folderId", 0L);
            record.name = nullToEmpty(optNullableString(item, "name"));
            record.scopeType = item.optInt("scopeType", 0);
            record.scopeCategory = item.optInt("scopeCategory", -1);
            record.orderIndex = item.optInt("orderIndex", 0);
            record.createdAt = item.optLong("createdAt", 0L);
            record.updatedAt = item.optLong("updatedAt", 0L);
            result.add(record);
        }
        return result;
    }

    /**
     * Rebuilds typed setting entries: the "type" string picks both the declared value class and
     * how the value is read, and unknown or missing types fall back to string. Unlike the other
     * parsers it can throw, for malformed raw bits, which makes loadCheckpoint fail as a whole.
     */
    @NonNull
    public static ArrayList<SettingEntry> parseSettings(@Nullable JSONArray array)
            throws JSONException {
        ArrayList<SettingEntry> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item == null) {
                continue;
            }
            String key = item.optString("key", "");
            String type = item.optString("type", "string");
            Class<?> valueType;
            // Only the five listed names map to non-string classes; anything else, e.g. "short",
            // is stored and later written back as a string.
            switch (type) {
                case "boolean":
                    valueType = Boolean.class;
                    break;
                case "int":
                    valueType = Integer.class;
                    break;
                case "long":
                    valueType = Long.class;
                    break;
                case "float":
                    valueType = Float.class;
                    break;
                case "double":
                    valueType = Double.class;
                    break;
                case "string":
                default:
                    valueType = String.class;
                    break;
            }
            Object value;
            // Reads the value with the same type, so an entry typed "int" with a text value gets
            // the optInt fallback 0.
            switch (type) {
                case "boolean":
                    value = item.optBoolean("value", false);
                    break;
                case "int":
                    value = item.optInt("value", 0);
                    break;
                case "long":
                    value = item.optLong("value", 0L);
                    break;
                case "float":
                    // Non-finite values are stored as raw bits, since JSON cannot hold them.
                    if (item.has("float_raw_bits")) {
                        Object rawBits = item.get("float_raw_bits");
                        // A float bit pattern is 32 bits, so the JSON parser yields an Integer;
                        // any other value type here marks the file as malformed.
                        if (rawBits instanceof Integer) {
                            value = Float.intBitsToFloat((int) rawBits);
                        } else {
                            throw new JSONException(
                                    "Invalid float raw bits in restore checkpoint.");
                        }
                    } else {
                        // Finite floats are written by toJson as plain numbers and read back as
                        // double, then narrowed to float.
                        value = (float) item.optDouble("value", 0d);
                    }
                    break;
                case "double":
                    if (item.has("double_raw_bits")) {
                        Object rawBits = item.get("double_raw_bits");
                        // A 64-bit pattern small enough to fit an int parses as Integer, so both
                        // boxed types are accepted and widened through longValue.
                        if (rawBits instanceof Integer || rawBits instanceof Long) {
                            value = Double.longBitsToDouble(((Number) rawBits).longValue());
                        } else {
                            throw new JSONException(
                                    "Invalid double raw bits in restore checkpoint.");
                        }
                    } else {
                        value = item.optDouble("value", 0d);
                    }
                    break;
                case "string":
                default:
                    value = item.optString("value", "");
                    break;
            }
            // existed_before defaults to true, so an entry without it is rolled back by writing
            // its stored value rather than by reset.
            result.add(new SettingEntry(key, value, valueType, item.optBoolean("existed_before", true)));
        }
        return result;
    }

    /**
     * Several JSON keys differ from the field names (color to rank, isLocked to hidden, isMain to
     * excluded, isSingle to blocked, visibility to flags, sortKey to searchKey, installTime to
     * firstInstallTime), and toJson uses the same pairs, so a rename must change both. isEnable
     * defaults to true.
     */
    @NonNull
    public static ArrayList<LauncherAppItem> parseLabels(@Nullable JSONArray array) {
        ArrayList<LauncherAppItem> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item == null) {
                continue;
            }
            LauncherAppItem label = new LauncherAppItem();
            label.appKey = nullToEmpty(optNullableString(item, "appKey"));
            label.component = optNullableString(item, "component");
            label.pkg = optNullableString(item, "pkg");
            label.activity = optNullableString(item, "activity");
            label.user = item.optLong("user", 0);
            label.version = item.optLong("version", 0);
            label.label = optNullableString(item, "label");
            label.customLabel = optNullableString(item, "customLabel");
            label.customIconPath = optNullableString(item, "customIconPath");
            label.language = optNullableString(item, "language");
            label.searchKey = optNullableString(item, "sortKey");
            label.category = item.optInt("appCategory", 0);
            label.categoryCheckTime = item.optLong("categoryCheckTime", 0);
            label.customCategory = optNullableString(item, "customCategory");
            label.rank = item.optInt("color", 0);
            label.customColor = item.optInt("customColor", 0);
            label.enabled = item.optBoolean("isEnable", true);
            label.hidden = item.optBoolean("isLocked", false);
            label.freq = item.optInt("freq", 0);
            label.firstInstallTime = item.optLong("installTime", 0);
            label.excluded = item.optBoolean("isMain", false);
            label.blocked = item.optBoolean("isSingle", false);
            label.flags = item.optInt("visibility", 0);
            result.add(label);
        }
        return result;
    }

    /**
     * Reads workspace rows with the key pairs toJson writes: metaType fills itemType, label fills
     * packageLabel and customLabel fills displayLabel. Cell and span values come back as double
     * and are narrowed to float, and isVisible defaults to true.
     */
    @NonNull
    public static ArrayList<LauncherItemEntity> parseWorkspace(@Nullable JSONArray array) {
        ArrayList<LauncherItemEntity> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int index = 0; index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            if (item == null) {
                continue;
            }
            LauncherItemEntity metadata = new LauncherItemEntity();
            metadata.id = item.optLong("id", 0);
            metadata.launcherStyle = item.optInt("launcherStyle", 0);
            metadata.owner = optNullableString(item, "owner");
            metadata.itemType = item.optInt("metaType", 0);
            metadata.containerType = item.optInt("containerType", 0);
            metadata.containerId = item.optLong("containerId", 0);
            metadata.row = item.optInt("row", 0);
            metadata.column = item.optInt("column", 0);
            metadata.gravity = item.optInt("gravity", 0);
            metadata.paddings = item.optInt("paddings", 0);
            metadata.index = item.optInt("index", 0);
            metadata.packageLabel = optNullableString(item, "label");
            metadata.componentName = optNullableString(item, "component");
            metadata.userId = item.optLong("user", 0);
            metadata.core = optNullableString(item, "core");
            metadata.cellH = (float) item.optDouble("cellH", 0d);
            metadata.cellV = (float) item.optDouble("cellV", 0d);
            metadata.spanH = (float) item.optDouble("spanH", 0d);
            metadata.spanV = (float) item.optDouble("spanV", 0d);
            metadata.displayLabel = optNullableString(item, "customLabel");
            metadata.customIconPath = optNullableString(item, "customIconPath");
            metadata.visible = item.optBoolean("isVisible", true);
            metadata.locked = item.optBoolean("isLocked", false);
            metadata.isMain = item.optBoolean("isMain", false);
            metadata.isSingle = item.optBoolean("isSingle", false);
            result.add(metadata);
        }
        return result;
    }

    @NonNull
    private static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Maps both an absent key and JSON null to Java null; the isNull check must come first because
     * Android's optString renders JSON null as the text "null". Non-string values such as numbers
     * come back as their text form.
     */
    @Nullable
    public static String optNullableString(@NonNull JSONObject item, @NonNull String name) {
        if (!item.has(name) || item.isNull(name)) {
            return null;
        }
        return item.optString(name, null);
    }

    /**
     * Chooses among four outcomes: the target already matches the recorded hash and needs nothing;
     * the asset is new and must be deleted; the backup is missing and null is returned; or the
     * backup is copied to a sibling "<name>.restore-tmp", checked against the hash and returned as
     * the file to move in. The persistent backup is copied rather than moved, so it remains if
     * applying fails.
     */
    @Nullable
    public static AssetRollback createAssetRollback(@NonNull File target,
                                                    @Nullable File persistentBackup,
                                                    boolean existedBefore,
                                                    @NonNull String preSha256,
                                                    @NonNull String name) {
        // With an empty preSha256 there is nothing to compare, so an existing target always takes
        // the copy path even when it is unchanged.
        if (existedBefore
                && !preSha256.isEmpty()
                && target.isFile()
                && preSha256.equalsIgnoreCase(fileSha256(target))) {
            return new AssetRollback(target, null, name, false, true);
        }
        if (!existedBefore) {
            return new AssetRollback(target, null, name, true, false);
        }
        if (persistentBackup == null || !persistentBackup.isFile()) {
            Logger3.error("Missing asset rollback backup: " + name);
            return null;
        }
        // Keeping the copy in the target's own directory means the later renameTo moves it within
        // that directory.
        File temporaryTarget = new File(target.getParentFile(), target.getName() + ".restore-tmp");
        // A temporary file left by an earlier interrupted run is removed before copying.
        deleteRecursively(temporaryTarget);
        try {
            copyFile(persistentBackup, temporaryTarget);
            // Since copyFile only logs its failures, this hash check is what detects a missing or
            // partial copy whenever a hash was recorded.
            if (!preSha256.isEmpty() && !preSha256.equalsIgnoreCase(fileSha256(temporaryTarget))) {
                throw new IllegalStateException("Asset rollback checksum mismatch: " + name);
            }
            return new AssetRollback(target, temporaryTarget, name, false, false);
        } catch (RuntimeException exception) {
            deleteRecursively(temporaryTarget);
            throw exception;
        }
    }

    /**
     * Reads the attempt counter for the current checkpoint; at the limit it returns an exhausted
     * budget without writing, otherwise it writes count plus one through AtomicFile and reads it
     * back to confirm. Returns null when the write or the check fails.
     */
    @Nullable
    public static AttemptBudget beginRecoveryAttempt(@NonNull Context context) {
        long createdAtMs = loadCheckpoint(context).createdAtMs;
        File attemptFile = new File(new File(context.getNoBackupFilesDir(), "backup_restore"),
                ATTEMPT_FILE);
        AttemptBudget budget = readAttemptBudget(attemptFile, createdAtMs);
        // E.g. a stored count of 3 returns count 3 with the last flag set and leaves the file as
        // it was.
        if (budget.count >= MAX_RECOVERY_ATTEMPTS) {
            return new AttemptBudget(budget.count, true, true, true);
        }
        int nextCount = budget.count + 1;
        AtomicFile atomicFile = new AtomicFile(attemptFile);
        FileOutputStream output = null;
        try {
            output = atomicFile.startWrite();
            // Written as "createdAtMs\ncount", e.g. "1700\n2", the exact two-line shape
            // readAttemptBudget splits on.
            output.write((createdAtMs + "\n" + nextCount).getBytes(StandardCharsets.UTF_8));
            atomicFile.finishWrite(output);
            // The write is finished; a failed check below must not roll it back.
            output = null;
            // Reading back confirms the committed content parses and carries the expected count
            // before the attempt is counted as begun.
            AttemptBudget written = readAttemptBudget(attemptFile, createdAtMs);
            if (!written.valid || written.count != nextCount) {
                throw new IllegalStateException("Cannot verify restore recovery attempt budget.");
            }
        } catch (IOException | RuntimeException exception) {
            // Only a write that has not finished is aborted; after finishWrite output is null, so
            // failWrite never touches a committed file.
            if (output != null) {
                atomicFile.failWrite(output);
            }
            ErrorReporter5.error("Cannot write restore recovery attempt budget.", exception);
            return null;
        }
        return new AttemptBudget(nextCount, true, true, false);
    }

    /**
     * Writes JSONObject.NULL for null so the key is still present; optNullableString turns it back
     * into null, keeping null and "" distinct across a save and load.
     */
    public static void putNullableString(@NonNull JSONObject item,
                                         @NonNull String name,
                                         @Nullable String value) throws JSONException {
        item.put(name, value == null ? JSONObject.NULL : value);
    }

    /**
     * Sets a failing checkpoint aside under the failed name, replacing any earlier one, or deletes
     * it when the rename fails. Only when the checkpoint path is gone does it also delete the
     * whole asset rollback root and the attempt file and return true.
     */
    public static boolean retireCheckpoint(@NonNull File checkpointFile) {
        File root = requireParentDir(checkpointFile);
        File failedDir = new File(root, FAILED_DIR);
        deleteRecursively(failedDir);
        if (!checkpointFile.renameTo(failedDir)) {
            deleteRecursively(checkpointFile);
        }
        // Success is judged by the path no longer existing, because renameTo and deleteRecursively
        // both fail without throwing.
        if (checkpointFile.exists()) {
            AnalyticsTrace.record("backup_checkpoint_quarantine_failed");
            CrashState.report(new IllegalStateException("Cannot retire failed restore checkpoint."));
            return false;
        }
        deleteRecursively(new File(root, ASSET_DIR));
        new AtomicFile(new File(root, ATTEMPT_FILE)).delete();
        AnalyticsTrace.record("backup_checkpoint_quarantined");
        return true;
    }

    /**
     * Reads the whole file and rejects schema numbers outside 1 to SCHEMA_VERSION; a missing
     * "schema_version" reads as -1 and is rejected. A missing database object is treated as empty,
     * so every row list comes back empty. A missing or unreadable file and bad JSON give null
     * after reporting, while the schema check throws IllegalStateException out of the method.
     */
    @Nullable
    public static RestoreCheckpoint loadCheckpoint(@NonNull Context context) {
        File checkpointFile = new File(new File(context.getNoBackupFilesDir(), "backup_restore"),
                CHECKPOINT_FILE);
        try {
            JSONObject root = new JSONObject(readFileUtf8(checkpointFile));
            int schemaVersion = root.optInt("schema_version", -1);
            if (schemaVersion < 1 || schemaVersion > SCHEMA_VERSION) {
                throw new IllegalStateException("Unsupported restore checkpoint schema.");
            }
            JSONObject database = root.optJSONObject("database");
            if (database == null) {
                database = new JSONObject();
            }
            // Checked before parsing, because the parsers return an empty list both for a missing
            // key and for an empty array.
            boolean hasDrawerData = database.has("drawerFolders") || database.has("drawerFolderItems");
            long createdAtMs = root.optLong("created_at_ms", 0L);
            File rootDir = requireParentDir(checkpointFile);
            String assetDirName = root.optString("asset_rollback_dir", "");
            // An empty name selects the default per-checkpoint folder; a stored name must resolve
            // inside the checkpoint directory, and a rejected one leaves assetRollbackDir null.
            File assetRollbackDir = assetDirName.isEmpty()
                    ? new File(rootDir, ASSET_DIR + "/" + createdAtMs)
                    : resolveAssetPath(rootDir, assetDirName);
            return new RestoreCheckpoint(
                    checkpointFile,
                    context.getFilesDir(),
                    assetRollbackDir,
                    root.optString("phase", "PREPARED"),
                    createdAtMs,
                    parseSettings(root.optJSONArray("kv")),
                    parseAssets(root.optJSONArray("assets")),
                    parseWorkspace(database.optJSONArray("workspace")),
                    parseLabels(database.optJSONArray("labels")),
                    parseCategories(database.optJSONArray("categories")),
                    parseDrawerFolders(database.optJSONArray("drawerFolders")),
                    parseDrawerFolderItems(database.optJSONArray("drawerFolderItems")),
                    hasDrawerData,
                    parseThemes(database.optJSONArray("themes")));
        } catch (IOException | JSONException exception) {
            ErrorReporter5.error("Cannot read restore checkpoint.", exception);
            return null;
        }
    }

    /**
     * Returns count 0 when no file exists, and count 0 with a different flag when the stored
     * timestamp belongs to another checkpoint. Splitting with limit -1 keeps trailing empty parts,
     * so "1700\n2\n" gives three parts and is rejected, while "1700\n" gives two and then fails
     * parsing the empty count. Parse and read errors return null; a wrong part count or a negative
     * count throws IllegalStateException instead.
     */
    @Nullable
    public static AttemptBudget readAttemptBudget(@NonNull File attemptFile,
                                                  long checkpointCreatedAtMs) {
        if (!attemptFile.exists()) {
            return new AttemptBudget(0, true, true, false);
        }
        try {
            String content = readFileUtf8(attemptFile);
            String[] parts = content.split("\\n", -1);
            if (parts.length != 2) {
                throw new IllegalStateException("Invalid restore recovery attempt budget.");
            }
            if (Long.parseLong(parts[0]) != checkpointCreatedAtMs) {
                return new AttemptBudget(0, true, false, false);
            }
            int count = Integer.parseInt(parts[1]);
            if (count < 0) {
                throw new IllegalStateException("Invalid restore recovery attempt count.");
            }
            return new AttemptBudget(count, true, true, false);
        } catch (IOException | NumberFormatException exception) {
            ErrorReporter5.error("Cannot read restore recovery attempt budget.", exception);
            return null;
        }
    }

    /**
     * Collects all bytes first and decodes once at the end, so a multi-byte UTF-8 character split
     * across two 4096-byte reads still decodes correctly.
     */
    @NonNull
    public static String readFileUtf8(@NonNull File file) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (FileInputStream input = new FileInputStream(file)) {
            int read;
            // read returns -1 only at end of stream; a zero-byte read keeps the loop going.
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
            }
        }
        return output.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Wraps recovery in a trace section that ends even on exceptions. Rollback is followed by
     * discardCheckpoint only when it returns normally; if it throws, the checkpoint stays on disk
     * and the exception leaves this method. previousSessionTerminated only decides whether skipped
     * asset groups are reported.
     */
    public static void recoverCheckpoint(@NonNull Context context,
                                         boolean previousSessionTerminated) {
        AnalyticsTrace.begin("backup_checkpoint_recover");
        try {
            RestoreCheckpoint checkpoint = loadCheckpoint(context);
            if ("COMMITTED".equals(checkpoint.phase)) {
                // finalizeCheckpoint deletes the checkpoint in its own finally block, so this
                // branch needs no discard call.
                checkpoint.finalizeCheckpoint();
                // The same two calls follow both branches, after the restored or kept data is in
                // place.
                AppConfig.getInstance().refreshFeatureGuide(context);
                ProviderUtils.providerOrDefault();
                return;
            }
            checkpoint.rollbackDatabaseAndSettings(previousSessionTerminated);
            AppConfig.getInstance().refreshFeatureGuide(context);
            ProviderUtils.providerOrDefault();
            checkpoint.discardCheckpoint();
        } finally {
            AnalyticsTrace.end("backup_checkpoint_recover");
        }
    }

    /**
     * Inverse of resolveAssetPath: both paths are canonicalised, so symbolic links and ".." are
     * resolved before comparing. The prefix includes the separator, so a sibling such as
     * "/x/backup_restore2" does not match root "/x/backup_restore", and the root itself is
     * rejected. E.g. root "/x/backup_restore" and asset "/x/backup_restore/asset_rollback/1700"
     * give "asset_rollback/1700". An escaping path throws IllegalStateException, while an
     * IOException returns null.
     */
    @Nullable
    public static String relativeAssetPath(@NonNull File rootDir, @NonNull File assetFile) {
        try {
            String root = rootDir.getCanonicalPath();
            String asset = assetFile.getCanonicalPath();
            String prefix = root + File.separator;
            if (!asset.startsWith(prefix)) {
                throw new IllegalStateException("Restore asset path escapes root.");
            }
            return asset.substring(prefix.length()).replace(File.separatorChar, '/');
        } catch (IOException exception) {
            ErrorReporter5.error("Cannot resolve restore asset path.", exception);
            return null;
        }
    }

    @Nullable
    public static File resolveAssetPath(@NonNull File rootDir, @NonNull String relativePath) {
        // Empty and absolute paths are refused before any canonical check.
        if (relativePath.isEmpty() || new File(relativePath).isAbsolute()) {
            Logger3.error("Invalid restore asset path.");
            return null;
        }
        // Stored paths always use '/', so they are converted to the platform separator before
        // joining.
        File assetFile = new File(rootDir, relativePath.replace('/', File.separatorChar));
        try {
            String root = rootDir.getCanonicalPath();
            String asset = assetFile.getCanonicalPath();
            // Containment is checked on canonical forms, so "../other" or a symbolic link pointing
            // outside the root is caught; the method still returns the non-canonical joined File.
            if (!asset.startsWith(root + File.separator)) {
                throw new IllegalStateException("Restore asset path escapes app storage.");
            }
            return assetFile;
        } catch (IOException exception) {
            ErrorReporter5.error("Cannot resolve restore asset path.", exception);
            return null;
        }
    }

    /**
     * Two passes: every entry is prepared (backup copied and verified) before any is applied, and
     * if any preparation fails nothing is applied, so the set is restored only when all backups
     * check out. Failures during applying are merged and thrown after the loop. The finally block
     * removes every prepared temporary copy, including those that were never moved. E.g. with
     * three entries and the second backup missing, the first and third are still prepared, the
     * merged failure is thrown, and both temporary copies are deleted.
     */
    public void rollbackAssets(@NonNull ArrayList<AssetEntry> assetEntries) {
        ArrayList<AssetRollback> prepared = new ArrayList<>();
        RuntimeException preparationFailure = null;
        try {
            for (AssetEntry item : assetEntries) {
                try {
                    AssetRollback rollback = buildAssetRollback(item);
                    // A null from buildAssetRollback means the backup was missing, which is turned
                    // into an exception so the preparation counts as failed.
                    if (rollback == null) {
                        throw new IllegalStateException(
                                "Missing asset rollback backup: " + item.entryName);
                    }
                    prepared.add(rollback);
                } catch (RuntimeException exception) {
                    preparationFailure = mergeFailure(preparationFailure, exception);
                }
            }
            if (preparationFailure != null) {
                throw preparationFailure;
            }
            for (AssetRollback rollback : prepared) {
                try {
                    applyAssetRollback(rollback);
                } catch (RuntimeException exception) {
                    preparationFailure = mergeFailure(preparationFailure, exception);
                }
            }
            if (preparationFailure != null) {
                throw preparationFailure;
            }
        } finally {
            for (AssetRollback rollback : prepared) {
                if (rollback.backup != null) {
                    deleteRecursively(rollback.backup);
                }
            }
        }
    }

    /**
     * Walks the recorded assets from last to first, so the most recent changes are undone first.
     * Ungrouped entries are restored one at a time; the first occurrence of a group key, seen from
     * the end, restores every entry with that key together through rollbackAssets. Keys of failed
     * groups are added to the caller's set, and all failures are merged and thrown after the loop,
     * so every group is attempted.
     */
    public void rollbackAssetGroups(@NonNull HashSet<String> failedGroupKeys) {
        HashSet<String> processedGroups = new HashSet<>();
        RuntimeException restoreFailure = null;
        for (int index = assetEntries.size() - 1; index >= 0; index--) {
            AssetEntry entry = assetEntries.get(index);
            String groupKey = entry.groupKey;
            if (groupKey.isEmpty()) {
                try {
                    AssetRollback rollback = buildAssetRollback(entry);
                    try {
                        applyAssetRollback(rollback);
                    } finally {
                        if (rollback.backup != null) {
                            deleteRecursively(rollback.backup);
                        }
                    }
                } catch (RuntimeException exception) {
                    if (!groupKey.isEmpty()) {
                        failedGroupKeys.add(groupKey);
                    }
                    restoreFailure = mergeFailure(restoreFailure, exception);
                }
                continue;
            }
            // HashSet.add returns false for a key already handled, so later members of that group
            // are skipped here.
            if (!processedGroups.add(groupKey)) {
                continue;
            }
            ArrayList<AssetEntry> group = new ArrayList<>();
            // Collects the group from the end as well, so its members are restored in the same
            // reverse order as the outer walk.
            for (int groupIndex = assetEntries.size() - 1; groupIndex >= 0; groupIndex--) {
                AssetEntry groupEntry = assetEntries.get(groupIndex);
                if (groupKey.equals(groupEntry.groupKey)) {
                    group.add(groupEntry);
                }
            }
            try {
                rollbackAssets(group);
            } catch (RuntimeException exception) {
                failedGroupKeys.add(groupKey);
                restoreFailure = mergeFailure(restoreFailure, exception);
            }
        }
        if (restoreFailure != null) {
            throw restoreFailure;
        }
    }

    /**
     * For each recorded setting, an entry that did not exist before is passed to updateValue with
     * its type and key, and any other entry has its stored value written back. A false result is
     * only logged; exceptions are merged and thrown after every entry has been tried. When
     * keepAppliedTheme is true, the three applied-theme keys keep their current values.
     */
    public void rollbackSettings(boolean keepAppliedTheme) {
        CacheStore defaultKv = CacheStore.getInstance();
        RuntimeException restoreFailure = null;
        for (SettingEntry entry : kvEntries) {
            if (keepAppliedTheme) {
                String key = entry.key;
                if ("launcher_studio_applied_theme_id".equals(key)
                        || "launcher_studio_applied_wallpaper_path".equals(key)
                        || "launcher_studio_applied_wallpaper_id".equals(key)) {
                    continue;
                }
            }
            try {
                boolean restored;
                if (!entry.existedBefore) {
                    restored = defaultKv.updateValue(entry.valueType, entry.key);
                } else {
                    restored = BackupRestoreUtils.writeSetting(defaultKv, entry.key, entry.value);
                }
                if (!restored) {
                    Logger3.error("Cannot rollback launcher setting: " + entry.key);
                }
            } catch (RuntimeException exception) {
                restoreFailure = mergeFailure(restoreFailure, exception);
            }
        }
        if (restoreFailure != null) {
            throw restoreFailure;
        }
    }

    /**
     * Runs asset groups, theme lookup, the database transaction and settings in that order, each
     * inside its own try, so a failure in one step does not stop the later ones; all failures are
     * merged and thrown at the end. A committed checkpoint returns at once. E.g. failed groups
     * {"theme:42", "icons"} give failedThemeIds {"42"}, and if "42" is the applied theme, settings
     * rollback leaves the three applied-theme keys unchanged.
     */
    public void rollbackDatabaseAndSettings(boolean logPolicyUnavailability) {
        if ("COMMITTED".equals(phase)) {
            return;
        }
        HashSet<String> failedGroupKeys = new HashSet<>();
        RuntimeException restoreFailure = null;
        try {
            rollbackAssetGroups(failedGroupKeys);
        } catch (RuntimeException exception) {
            restoreFailure = exception;
        }
        HashSet<String> failedThemeIds = new HashSet<>();
        for (String groupKey : failedGroupKeys) {
            // 6 is the length of "theme:", and the length check drops a bare "theme:" that would
            // yield an empty id.
            if (groupKey.startsWith("theme:") && groupKey.length() > 6) {
                failedThemeIds.add(groupKey.substring(6));
            }
        }
        boolean restoreAppliedTheme = false;
        // The stored applied theme is looked up only when some theme group failed.
        if (!failedThemeIds.isEmpty()) {
            try {
                String appliedThemeId = (String) CacheStore.getInstance().getWithFallback(
                        "", "launcher_studio_applied_theme_id");
                restoreAppliedTheme = failedThemeIds.contains(appliedThemeId);
            } catch (RuntimeException exception) {
                restoreFailure = mergeFailure(restoreFailure, exception);
            }
        }
        try {
            RoomDatabase database = LauncherDatabase.getInstance(false);
            // Room's runInTransaction runs the task as one transaction, so its row changes are
            // committed together or not at all; the failed theme ids are handed to it.
            database.runInTransaction(new TaskRunnable11(this, database, failedThemeIds, 3));
        } catch (RuntimeException exception) {
            restoreFailure = mergeFailure(restoreFailure, exception);
        }
        try {
            rollbackSettings(restoreAppliedTheme);
        } catch (RuntimeException exception) {
            restoreFailure = mergeFailure(restoreFailure, exception);
        }
        // Emits one crash report per skipped group key; the reports do not change which exception
        // is thrown afterwards.
        if (logPolicyUnavailability) {
            for (String groupKey : failedGroupKeys) {
                CrashState.report(new IllegalStateException(
                        "Skipped restore consistency group: " + groupKey));
            }
        }
        if (restoreFailure != null) {
            throw restoreFailure;
        }
    }

    /**
     * Writes through AtomicFile so a reader sees either the previous complete checkpoint or the
     * new one, never a partly written file. The JSON is built inside the try, so a JSONException
     * aborts the write. Failures are reported and swallowed, and the method returns normally
     * either way.
     */
    public void saveCheckpoint() {
        File parent = checkpointFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger3.error("Cannot create restore checkpoint directory.");
            return;
        }
        AtomicFile atomicFile = new AtomicFile(checkpointFile);
        FileOutputStream output = null;
        try {
            output = atomicFile.startWrite();
            output.write(toJson().toString().getBytes(StandardCharsets.UTF_8));
            atomicFile.finishWrite(output);
        } catch (IOException | JSONException exception) {
            if (output != null) {
                atomicFile.failWrite(output);
            }
            ErrorReporter5.error("Cannot write restore checkpoint.", exception);
        }
    }

    /**
     * Serialises every field with the key names the parse* methods read. The type label is taken
     * from valueType and accepts both primitive and boxed classes; any other class is labelled
     * "string" whatever the value holds.
     */
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("schema_version", SCHEMA_VERSION);
        root.put("phase", phase);
        root.put("created_at_ms", createdAtMs);
        JSONArray kv = new JSONArray();
        for (SettingEntry entry : kvEntries) {
            Object value = entry.value;
            JSONObject item = new JSONObject();
            item.put("key", entry.key);
            Class<?> entryType = entry.valueType;
            String type;
            if (entryType == Boolean.class || entryType == boolean.class) {
                type = "boolean";
            } else if (entryType == Integer.class || entryType == int.class) {
                type = "int";
            } else if (entryType == Long.class || entryType == long.class) {
                type = "long";
            } else if (entryType == Float.class || entryType == float.class) {
                type = "float";
            } else if (entryType == Double.class || entryType == double.class) {
                type = "double";
            } else {
                type = "string";
            }
            item.put("type", type);
            // JSONObject.put throws JSONException for NaN and infinities, so those values go into
            // separate raw-bit keys that parseSettings checks before "value".
            if (value instanceof Float && !Float.isFinite((Float) value)) {
                item.put("float_raw_bits", Float.floatToRawIntBits((Float) value));
            } else if (value instanceof Double && !Double.isFinite((Double) value)) {
                item.put("double_raw_bits", Double.doubleToRawLongBits((Double) value));
            } else {
                item.put("value", value);
            }
            item.put("existed_before", entry.existedBefore);
            kv.put(item);
        }
        root.put("kv", kv);
        // Stored relative to the checkpoint folder; if relativeAssetPath returns null, put with a
        // null value leaves the key out, and loadCheckpoint then falls back to the default folder
        // for createdAtMs.
        root.put("asset_rollback_dir",
                relativeAssetPath(requireParentDir(checkpointFile), assetRollbackDir));
        JSONArray assets = new JSONArray();
        for (AssetEntry entry : assetEntries) {
            JSONObject item = new JSONObject();
            item.put("entry_name", entry.entryName);
            item.put("asset_type", entry.assetType);
            item.put("target_path", entry.targetPath);
            item.put("backup_path", entry.backupPath);
            item.put("existed_before", entry.existedBefore);
            item.put("pre_sha256", entry.preSha256);
            item.put("group_key", entry.groupKey);
            assets.put(item);
        }
        root.put("assets", assets);
        JSONObject database = new JSONObject();
        JSONArray workspace = new JSONArray();
        // Key names differ from field names (itemType to metaType, packageLabel to label,
        // displayLabel to customLabel), matching parseWorkspace.
        for (LauncherItemEntity metadata : workspaceItems) {
            JSONObject item = new JSONObject();
            item.put("id", metadata.id);
            item.put("launcherStyle", metadata.launcherStyle);
            putNullableString(item, "owner", metadata.owner);
            item.put("metaType", metadata.itemType);
            item.put("containerType", metadata.containerType);
            item.put("containerId", metadata.containerId);
            item.put("row", metadata.row);
            item.put("column", metadata.column);
            item.put("gravity", metadata.gravity);
            item.put("paddings", metadata.paddings);
            item.put("index", metadata.index);
            putNullableString(item, "label", metadata.packageLabel);
            putNullableString(item, "component", metadata.componentName);
            item.put("user", metadata.userId);
            putNullableString(item, "core", metadata.core);
            item.put("cellH", metadata.cellH);
            item.put("cellV", metadata.cellV);
            item.put("spanH", metadata.spanH);
            item.put("spanV", metadata.spanV);
            putNullableString(item, "customLabel", metadata.displayLabel);
            putNullableString(item, "customIconPath", metadata.customIconPath);
            item.put("isVisible", metadata.visible);
            item.put("isLocked", metadata.locked);
            item.put("isMain", metadata.isMain);
            item.put("isSingle", metadata.isSingle);
            workspace.put(item);
        }
        database.put("workspace", workspace);
        JSONArray labels = new JSONArray();
        for (LauncherAppItem label : this.labels) {
            JSONObject item = new JSONObject();
            putNullableString(item, "appKey", label.appKey);
            putNullableString(item, "component", label.component);
            putNullableString(item, "pkg", label.pkg);
            putNullableString(item, "activity", label.activity);
            item.put("user", label.user);
            item.put("version", label.version);
            putNullableString(item, "label", label.label);
            putNullableString(item, "customLabel", label.customLabel);
            putNullableString(item, "customIconPath", label.customIconPath);
            putNullableString(item, "language", label.language);
            putNullableString(item, "sortKey", label.searchKey);
            item.put("appCategory", label.category);
            item.put("categoryCheckTime", label.categoryCheckTime);
            putNullableString(item, "customCategory", label.customCategory);
            item.put("color", label.rank);
            item.put("customColor", label.customColor);
            item.put("isEnable", label.enabled);
            item.put("isLocked", label.hidden);
            item.put("freq", label.freq);
            item.put("installTime", label.firstInstallTime);
            item.put("isMain", label.excluded);
            item.put("isSingle", label.blocked);
            item.put("visibility", label.flags);
            labels.put(item);
        }
        database.put("labels", labels);
        JSONArray categories = new JSONArray();
        for (AppCategory category : this.categories) {
            JSONObject item = new JSONObject();
            item.put("appCategory", category.categoryId);
            item.put("isDeletable", category.isDeletable);
            putNullableString(item, "cloudTag", category.categoryKey);
            putNullableString(item, "categoryName", category.label);
            putNullableString(item, "customName", category.title);
            item.put("orderIndex", category.order);
            item.put("isEnable", category.visible);
            putNullableString(item, "icon", category.iconName);
            categories.put(item);
        }
        database.put("categories", categories);
        JSONArray drawerFolders = new JSONArray();
        for (DrawerFolderRecord folder : this.drawerFolders) {
            JSONObject item = new JSONObject();
            item.put("folderId", folder.folderId);
            putNullableString(item, "name", folder.name);
            item.put("scopeType", folder.scopeType);
            item.put("scopeCategory", folder.scopeCategory);
            item.put("orderIndex", folder.orderIndex);
            item.put("createdAt", folder.createdAt);
            item.put("updatedAt", folder.updatedAt);
            drawerFolders.put(item);
        }
        database.put("drawerFolders", drawerFolders);
        JSONArray drawerFolderItems = new JSONArray();
        for (DrawerFolderItemRecord folderItem : this.drawerFolderItems) {
            JSONObject item = new JSONObject();
            item.put("folderId", folderItem.folderId);
            // Written with put rather than putNullableString, so a null appKey omits the key and
            // parseDrawerFolderItems turns it into "".
            item.put("appKey", folderItem.appKey);
            item.put("itemIndex", folderItem.itemIndex);
            item.put("addedAt", folderItem.addedAt);
            drawerFolderItems.put(item);
        }
        database.put("drawerFolderItems", drawerFolderItems);
        JSONArray themes = new JSONArray();
        for (SettingsData theme : this.themes) {
            JSONObject item = new JSONObject();
            // Theme strings are written with put, so a null field is omitted and parseThemes
            // restores it as "".
            item.put("themeId", theme.id);
            item.put("schemaVersion", theme.type);
            item.put("name", theme.name);
            item.put("description", theme.description);
            item.put("launcherStyle", theme.launcherStyle);
            item.put("themeColor", theme.themeColor);
            item.put("wallpaperPath", theme.wallpaperPath);
            item.put("thumbnailPath", theme.thumbnailPath);
            item.put("createdAt", theme.createdAt);
            item.put("updatedAt", theme.updatedAt);
            item.put("lastAppliedAt", theme.lastAppliedAt);
            item.put("appliedTimes", theme.usageCount);
            item.put("configJson", theme.settingsJson);
            themes.put(item);
        }
        database.put("themes", themes);
        root.put("database", database);
        return root;
    }

    /**
     * Deletes the checkpoint file, this checkpoint's asset folder and the attempt counter without
     * checking the results; unlike retireCheckpoint it removes only this checkpoint's asset
     * folder, not the whole asset rollback root.
     */
    public void discardCheckpoint() {
        File checkpoint = checkpointFile;
        deleteRecursively(checkpoint);
        deleteRecursively(assetRollbackDir);
        File root = requireParentDir(checkpoint);
        new AtomicFile(new File(root, ATTEMPT_FILE)).delete();
    }

    /**
     * Runs a task inside one database transaction; if it throws, the failure is recorded and
     * reported together with the ids collected from workspaceItems, and it is not rethrown. The
     * checkpoint is discarded in finally whether or not the transaction succeeded.
     */
    public void finalizeCheckpoint() {
        try {
            RoomDatabase shortcutDatabase = LauncherDatabase.getInstance(false);
            try {
                shortcutDatabase.runInTransaction(new TaskRunnable18(21, this, shortcutDatabase));
            } catch (RuntimeException exception) {
                AnalyticsTrace.record("backup_checkpoint_finalize_failed");
                Set<Long> unreclaimed = ShortcutUtils.collectLinkedIds(workspaceItems);
                // Lists at most 20 ids in the set's iteration order, e.g. 35 ids report "35 ids,
                // first 20" and 5 ids list all five.
                List<Long> first = new ArrayList<>(unreclaimed)
                        .subList(0, Math.min(20, unreclaimed.size()));
                CrashState.report(new IllegalStateException(
                        "Unreclaimed legacy restore resources: " + unreclaimed.size()
                                + " ids, first " + first.size() + ": " + first));
            }
        } finally {
            discardCheckpoint();
        }
    }

    /**
     * The target is resolved inside the app files directory and the backup inside the checkpoint
     * folder; a backup is looked up only for assets that existed before, since new ones are
     * deleted rather than restored.
     */
    @Nullable
    public AssetRollback buildAssetRollback(@NonNull AssetEntry entry) {
        File target = resolveAssetPath(filesDir, entry.targetPath);
        File backup = entry.existedBefore
                ? resolveAssetPath(requireParentDir(checkpointFile), entry.backupPath)
                : null;
        return createAssetRollback(target, backup, entry.existedBefore, entry.preSha256, entry.entryName);
    }
}
