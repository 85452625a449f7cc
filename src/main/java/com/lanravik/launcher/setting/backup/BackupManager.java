/*
 * Exports and imports the launcher's state as a zipped JSON document. A backup builds a root with
 * a meta block and a data block. The data block holds a full snapshot of each database table plus
 * the MMKV keys registered by the settings sources. The JSON is written to backup.json in the
 * cache directory, zipped as that single entry into a .dnabackup archive, and copied to the
 * caller's Uri. A restore reads the backup.json entry back out of the zip and refuses version_db
 * above 2. It replaces every table inside one runInTransaction call, then clears MMKV and
 * re-encodes each stored value, using the same key registry to choose numeric and array types.
 * Table keys and registered keys must match between buildBackupJson and restoreFromJson for a
 * round trip to work.
 */
package com.lanravik.launcher.setting.backup;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.data.bean.AppStartData;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.HoloItemData;
import com.lanravik.launcher.dna.model.data.bean.IconDefineData;
import com.lanravik.launcher.dna.model.data.bean.IconLibData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.model.data.bean.MinimalHostData;
import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.CommonPrefs;
import com.lanravik.launcher.dna.user.GestureManager;
import com.lanravik.launcher.dna.user.HomePrefs;
import com.lanravik.launcher.dna.user.IconPrefs;
import com.lanravik.launcher.dna.user.LauncherSettings;
import com.lanravik.launcher.dna.user.NotificationPrefs;
import com.lanravik.launcher.dna.user.SearchPrefs;
import com.lanravik.launcher.dna.user.ShortcutPrefs;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserConfigSearch;
import com.lanravik.launcher.dna.user.WallpaperPrefs;
import com.lanravik.launcher.wallpaper.model.BingImgInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import dao.AppIconDao;
import dao.AppStartDao;
import dao.BingWallpaperDao;
import dao.CategoryDao;
import dao.CommonItemDao;
import dao.HoloDao;
import dao.IconDefineDao;
import dao.IconLibDao;
import dao.LabelDao;
import dao.MetaDao;
import dao.MinimalHostDao;
import dao.PageDao;
import dao.RecentResultDao;
import dao.ScreenDao;

import analytics.ReportEvent;
import analytics.Reporter;

/**
 * Every member is static; the class is never used through an instance.
 */
public abstract class BackupManager {
    /**
     * Returns false only when buildBackupJson gives an empty string. An empty or zero-length temp
     * file is only reported, and the method goes on to zip and copy it. It returns true once the
     * copy finishes, and any I/O error propagates as IOException.
     */
    public static boolean backupToUri(Context context, Uri uri) throws IOException {
        // Base name of the archive, which becomes cacheDir/dna_launcher_backup.dnabackup. The
        // entry inside keeps the name backup.json, which readBackupJson looks for.
        String json_title_name = "dna_launcher_backup";

        String backupJson = buildBackupJson(context);
        if (TextUtils.isEmpty(backupJson)) {
            Reporter.getInstance().report("BACKUP", new ReportEvent("failed", "backup json is null"));
            return false;
        }

        // Overwrites any earlier backup.json in the cache directory.
        File sourceFile = writeBackupJson(context, backupJson);
        if (TextUtils.isEmpty(sourceFile.getAbsolutePath()) || sourceFile.length() == 0) {
            Reporter.getInstance().report("BACKUP", new ReportEvent("failed", "jsonFile路径: " + sourceFile.getAbsolutePath() + " 大小: " + sourceFile.length()));
        }
        // The source file keeps its own name as the zip entry name, so the archive holds a single
        // entry called backup.json.
        File zipFile = zipBackupFile(context, sourceFile, json_title_name);
        if (TextUtils.isEmpty(zipFile.getAbsolutePath()) || zipFile.length() == 0) {
            Reporter.getInstance().report("BACKUP", new ReportEvent("failed", "zipFile路径: " + zipFile.getAbsolutePath() + " 大小: " + zipFile.length()));
        }
        copyFileToUri(context, uri, zipFile);

        return true;
    }

    /**
     * Writes the file as one entry, named after the file, into a new zip at
     * cacheDir/<backupName>.dnabackup; an existing archive with that name is replaced. Bytes are
     * copied in 1 KB chunks.
     */
    public static File zipBackupFile(Context context, File file, String backupName) throws IOException {
        File zipFile = new File(context.getCacheDir(), backupName + ".dnabackup");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            ZipEntry entry = new ZipEntry(file.getName());
            zos .putNextEntry(entry);
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
            }
            // The entry is closed before try-with-resources closes the stream, which then writes
            // the zip's central directory.
            zos.closeEntry();
        }
        return zipFile;
    }

    /**
     * Walks the entries in order and returns the UTF-8 text of the first entry named exactly
     * backup.json. Returns null when no such entry exists, and stream errors propagate as
     * IOException.
     */
    public static String readBackupJson(Context context, Uri uri) throws IOException {
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             ZipInputStream zis = new ZipInputStream(is)) {

            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // This name must match the file that writeBackupJson creates, because
                // zipBackupFile uses the file's name for the entry.
                if (entry.getName().equals("backup.json")) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    // zis.read only returns data from the current entry and gives -1 at its end,
                    // so the loop stops at the entry boundary.
                    while ((len = zis.read(buffer)) > 0) {
                        baos.write(buffer, 0, len);
                    }
                    return baos.toString(StandardCharsets.UTF_8.name());
                }
            }
        }
        return null;
    }

    /**
     * Streams the file to the Uri in 1 KB chunks and flushes before both streams close.
     */
    public static void copyFileToUri(Context context, Uri uri, File file) throws IOException {
        try (InputStream is = new FileInputStream(file);
             OutputStream os = context.getContentResolver().openOutputStream(uri)) {

            byte[] buffer = new byte[1024];
            int len;

            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            os.flush();
        }
    }

    /**
     * Encodes as UTF-8, which is the charset readBackupJson uses to decode.
     */
    public static File writeBackupJson(Context context, String json) throws IOException {
        File file = new File(context.getCacheDir(), "backup.json");
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }


    /**
     * If readBackupJson finds no backup.json entry, its null is passed to restoreFromJson
     * unchanged.
     */
    public static void restoreFromUri(Context context, Uri uri) throws IOException {
        restoreFromJson(context, BackupManager.readBackupJson(context, uri));
    }

    /**
     * The root is {meta, data}. LinkedHashMap keeps insertion order, so the JSON lists the meta
     * fields, then the tables in putTableSnapshots order, then mmkv.
     */
    public static String buildBackupJson(Context context) {
        Map<String, Object> root = new LinkedHashMap<>();

        Map<String, Object> meta = new LinkedHashMap<>();
        // version_db is the only meta field that restoreFromJson compares; any value above 2 is
        // refused there.
        meta.put("version_db", 2);
        meta.put("version_code", 237);
        meta.put("version_name", "2.9.9.108");
        // Local time with its UTC offset; Locale.US keeps the digits ASCII whatever the device
        // locale.
        String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date());
        meta.put("backup_time", time);
        meta.put("device", Build.MODEL);
        root.put("meta", meta);

        Map<String, Object> data = new LinkedHashMap<>();
        putTableSnapshots(data);

        // A registry built fresh from every settings source decides which MMKV keys are exported
        // and the type each is read as.
        MmkvKeyRegistry mmkvKeys = new MmkvKeyRegistry();
        registerBackupSources(mmkvKeys);

        MMKV mmkv = MMKV.defaultMMKV();
        Map<String, Object> mmkvData = new LinkedHashMap<>();

        // Only keys registered by one of the settings sources are exported.
        for (String key : mmkv.allKeys()) {
            // Keys that are not registered are skipped. After restore's clearAll they are gone as
            // well.
            Object type = mmkvKeys.getType(key);
            if (type == null) {
                continue;
            }

            // The registered type selects the decode call, with false, 0, 0f, 0d or "" as
            // defaults; for example, a key registered as Integer and holding 5 is exported as 5.
            // Any other registered type is read as a string.
            if (type == Boolean.class) {
                mmkvData.put(key, mmkv.decodeBool(key, false));
            } else if (type == Integer.class) {
                mmkvData.put(key, mmkv.decodeInt(key, 0));
            } else if (type == Long.class) {
                mmkvData.put(key, mmkv.decodeLong(key, 0));
            } else if (type == Float.class) {
                mmkvData.put(key, mmkv.decodeFloat(key, 0f));
            } else if (type == Double.class) {
                mmkvData.put(key, mmkv.decodeDouble(key, 0d));
            } else if (type == String.class) {
                mmkvData.put(key, mmkv.decodeString(key, ""));
            } else if (type == byte[].class) {
                // Gson writes a byte[] as a JSON array of numbers, which restore converts back to
                // byte[] when the key is registered as byte[].
                mmkvData.put(key, mmkv.decodeBytes(key));
            } else if (type == Set.class) {
                // A string set becomes a JSON array of strings, which restore rebuilds when the
                // key is registered as Set.
                mmkvData.put(key, mmkv.decodeStringSet(key));
            } else {
                mmkvData.put(key, mmkv.decodeString(key, ""));
            }
        }

        data.put("mmkv", mmkvData);
        root.put("data", data);
        // Gson serializes each DAO result list by its entity fields, which restore maps back
        // through the same entity classes.
        return new Gson().toJson(root);
    }

    /**
     * These keys are the ones restoreTablesInTransaction reads, each with the entity type its DAO
     * returns. A table added here needs a matching branch there.
     */
    public static void putTableSnapshots(Map<String, Object> data) {
        DnaDatabase database = DnaDatabase.getDatabase();

        data.put("COMMON_ITEM", database.commonItemDao().getAll());
        data.put("SCREEN_TABLE", database.screenDao().getAll());
        data.put("APP_START_TABLE", database.appStartDao().getAll());
        data.put("BING_WALLPAPER_TABLE", database.bingWallpaperDao().getAll());
        data.put("ICON_DEFINE_TABLE", database.iconDefineDao().getAll());
        data.put("APP_ICON_TABLE", database.appIconDao().getAll());
        data.put("Page", database.pageDao().getAll());
        data.put("LABEL_TABLE", database.labelDao().getAll());
        data.put("META", database.metaDao().getAll());
        data.put("ICON_LIB", database.iconLibDao().getAll());
        data.put("RECENT_RESULTS", database.recentResultDao().getAll());
        data.put("CATEGORY_DATA", database.categoryDao().getAll());
        data.put("MINIMAL_HOST", database.minimalHostDao().getAll());
        data.put("HOLO_TABLE", database.holoDao().getAll());
    }

    public static void restoreTables(JsonObject data) {
        DnaDatabase database = DnaDatabase.getDatabase();
        // Clearing and all inserts run inside a single runInTransaction call on the database.
        database.runInTransaction(() -> restoreTablesInTransaction(database, data));
    }

    private static void restoreTablesInTransaction(DnaDatabase database, JsonObject data) {
        // Every table is wiped first, so a table whose key is missing from the JSON ends up empty
        // instead of keeping its old rows.
        database.clearAllTables();

        Gson gson = new Gson();
        CommonItemDao commonItemDao = database.commonItemDao();
        if (data.has("COMMON_ITEM")) {
            // Every section uses the same pattern. When the key is present, Gson maps the array to
            // the entity list through a TypeToken, which keeps the element type that List<T> alone
            // would lose, and all rows are inserted. A key holding something other than an array
            // makes getAsJsonArray throw.
            List<CommonItemData> commonItemDatas = gson.fromJson(data.getAsJsonArray("COMMON_ITEM"), new TypeToken<List<CommonItemData>>() {
            }.getType());
            commonItemDao.insertAll(commonItemDatas);
        }

        ScreenDao screenDao = database.screenDao();
        if (data.has("SCREEN_TABLE")) {
            List<ScreenData> screenDatas = gson.fromJson(data.getAsJsonArray("SCREEN_TABLE"), new TypeToken<List<ScreenData>>() {
            }.getType());
            screenDao.insertAll(screenDatas);
        }

        AppStartDao appStartDao = database.appStartDao();
        if (data.has("APP_START_TABLE")) {
            List<AppStartData> appStartDatas = gson.fromJson(data.getAsJsonArray("APP_START_TABLE"), new TypeToken<List<AppStartData>>() {
            }.getType());
            appStartDao.insertAll(appStartDatas);
        }

        BingWallpaperDao bingWallpaperDao = database.bingWallpaperDao();
        if (data.has("BING_WALLPAPER_TABLE")) {
            List<BingImgInfo> bingImgInfos = gson.fromJson(data.getAsJsonArray("BING_WALLPAPER_TABLE"), new TypeToken<List<BingImgInfo>>() {
            }.getType());
            bingWallpaperDao.insertAll(bingImgInfos);
        }

        IconDefineDao iconDefineDao = database.iconDefineDao();
        if (data.has("ICON_DEFINE_TABLE")) {
            List<IconDefineData> iconDefineDatas = gson.fromJson(data.getAsJsonArray("ICON_DEFINE_TABLE"), new TypeToken<List<IconDefineData>>() {
            }.getType());
            iconDefineDao.insertAll(iconDefineDatas);
        }

        AppIconDao appIconDao = database.appIconDao();
        if (data.has("APP_ICON_TABLE")) {
            List<AppIconData> appIconDatas = gson.fromJson(data.getAsJsonArray("APP_ICON_TABLE"), new TypeToken<List<AppIconData>>() {
            }.getType());
            appIconDao.insertAll(appIconDatas);
        }

        PageDao pageDao = database.pageDao();
        // This key is "Page", not upper case like the others, and it must match putTableSnapshots
        // exactly.
        if (data.has("Page")) {
            List<PageInfo.PageCore> pageCores = gson.fromJson(data.getAsJsonArray("Page"), new TypeToken<List<PageInfo.PageCore>>() {
            }.getType());
            pageDao.insertAll(pageCores);
        }

        LabelDao labelDao = database.labelDao();
        if (data.has("LABEL_TABLE")) {
            List<LabelData> labelDatas = gson.fromJson(data.getAsJsonArray("LABEL_TABLE"), new TypeToken<List<LabelData>>() {
            }.getType());
            labelDao.insertAll(labelDatas);
        }

        MetaDao metaDao = database.metaDao();
        if (data.has("META")) {
            List<MetaInfo> metaInfos = gson.fromJson(data.getAsJsonArray("META"), new TypeToken<List<MetaInfo>>() {
            }.getType());
            metaDao.insertAll(metaInfos);
        }

        IconLibDao iconLibDao = database.iconLibDao();
        if (data.has("ICON_LIB")) {
            List<IconLibData> iconLibDatas = gson.fromJson(data.getAsJsonArray("ICON_LIB"), new TypeToken<List<IconLibData>>() {
            }.getType());
            iconLibDao.insertAll(iconLibDatas);
        }

        RecentResultDao recentResultsDao = database.recentResultDao();
        if (data.has("RECENT_RESULTS")) {
            List<RecentResultsData> recentResultsDatas = gson.fromJson(data.getAsJsonArray("RECENT_RESULTS"), new TypeToken<List<RecentResultsData>>() {
            }.getType());
            recentResultsDao.insertAll(recentResultsDatas);
        }

        CategoryDao categoryDao = database.categoryDao();
        if (data.has("CATEGORY_DATA")) {
            List<CategoryData> categoryDataDatas = gson.fromJson(data.getAsJsonArray("CATEGORY_DATA"), new TypeToken<List<CategoryData>>() {
            }.getType());
            categoryDao.insertAll(categoryDataDatas);
        }

        MinimalHostDao minimalHostDao = database.minimalHostDao();
        if (data.has("MINIMAL_HOST")) {
            List<MinimalHostData> minimalHostDatas = gson.fromJson(data.getAsJsonArray("MINIMAL_HOST"), new TypeToken<List<MinimalHostData>>() {
            }.getType());
            minimalHostDao.insertAll(minimalHostDatas);
        }

        HoloDao holoItemDao = database.holoDao();
        if (data.has("HOLO_TABLE")) {
            List<HoloItemData> holoItemDatas = gson.fromJson(data.getAsJsonArray("HOLO_TABLE"), new TypeToken<List<HoloItemData>>() {
            }.getType());
            holoItemDao.insertAll(holoItemDatas);
        }
    }

    /**
     * The meta block is optional. When it is present, all five fields must exist with the expected
     * types, because a missing field makes get return null and the chained getAs call throws.
     */
    public static void restoreFromJson(Context context, String backupJson) {
        JsonObject root = JsonParser.parseString(backupJson).getAsJsonObject();
        JsonObject data = root.getAsJsonObject("data");

        if (root.has("meta")) {
            JsonObject meta = root.getAsJsonObject("meta");
            // Only version_db is kept. The other four reads serve only as presence and type
            // checks.
            int version_db = meta.get("version_db").getAsInt();
            meta.get("version_code").getAsInt();
            meta.get("version_name").getAsString();
            meta.get("backup_time").getAsString();
            meta.get("device").getAsString();

            // A backup with version_db 3 or higher is rejected before any table or key is cleared;
            // 2 or lower goes ahead.
            if (version_db > 2) {
                throw new RuntimeException(
                        "Restore failed: unsupported backup version (versionDb = " +
                                version_db +
                                "). Maximum supported version is 2."
                );
            }
        }

        // Tables are restored before MMKV, so an exception there leaves MMKV untouched.
        restoreTables(data);

        MmkvKeyRegistry registry = new MmkvKeyRegistry();
        registerBackupSources(registry);

        // MMKV is cleared only when the backup has an mmkv section. In that case every key,
        // registered or not, is dropped before the values are written back.
        if (data.has("mmkv")) {
            JsonObject mmkvJson = data.getAsJsonObject("mmkv");
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.clearAll();

            for (Map.Entry<String, JsonElement> mmkvEntry : mmkvJson.entrySet()) {
                String key = mmkvEntry.getKey();
                JsonElement value = mmkvEntry.getValue();
                if (value.isJsonPrimitive()) {
                    JsonPrimitive primitive = value.getAsJsonPrimitive();
                    // Booleans and strings are written back for any key. Numbers need a registered
                    // numeric type, because JSON does not keep int, long, float and double apart:
                    // 5 could be Integer 5 or Long 5L.
                    if (primitive.isBoolean()) {
                        mmkv.encode(mmkvEntry.getKey(), primitive.getAsBoolean());
                    } else if (primitive.isNumber()) {
                        // Numbers are written back with the type registered for the key.
                        Object type = registry.getType(key);
                        // A number whose key is not registered is skipped, and so is one
                        // registered as a non-numeric type, because no branch below matches it.
                        if (type == null) {
                            continue;
                        }
                        if (type == Integer.class) {
                            mmkv.encode(key, primitive.getAsInt());
                        } else if (type == Long.class) {
                            mmkv.encode(key, primitive.getAsLong());
                        } else if (type == Float.class) {
                            mmkv.encode(key, primitive.getAsFloat());
                        } else if (type == Double.class) {
                            mmkv.encode(key, primitive.getAsDouble());
                        }
                    } else if (primitive.isString()) {
                        mmkv.encode(mmkvEntry.getKey(), primitive.getAsString());
                    }
                } else {
                    // Arrays become a string set or a byte[] according to the registered type. Any
                    // other non-primitive value, such as an object, a JSON null or an array under
                    // another type, is stored as its JSON text; a JSON null, for example, is
                    // stored as the string "null".
                    Object type = registry.getType(key);
                    if (type == Set.class && value.isJsonArray()) {
                        Set<String> set = new Gson().fromJson(value, new TypeToken<Set<String>>() {
                        }.getType());
                        mmkv.encode(key, set);
                    } else if (type == byte[].class && value.isJsonArray()) {
                        mmkv.encode(key, new Gson().fromJson(value, byte[].class));
                    } else {
                        mmkv.encode(mmkvEntry.getKey(), value.toString());
                    }
                }
            }
        }
    }

    /**
     * Backup and restore both call this method, so each source's registerBackupKeys defines the
     * same key set and types on both sides.
     */
    public static void registerBackupSources(MmkvKeyRegistry registry) {
        AppSettings.getInstance().registerBackupKeys(registry);
        NotificationPrefs.getInstance().registerBackupKeys(registry);
        IconPrefs.getInstance().registerBackupKeys(registry);
        ThemeColorManager.getInstance().registerBackupKeys(registry);
        ShortcutPrefs.getInstance().registerBackupKeys(registry);
        SearchPrefs.getInstance().registerBackupKeys(registry);
        WallpaperPrefs.getInstance().registerBackupKeys(registry);
        UserConfigSearch.getInstance().registerBackupKeys(registry);

        HomePrefs.getInstance().registerBackupKeys(registry);

        LauncherSettings.getInstance().registerBackupKeys(registry);
        CommonPrefs.getInstance().registerBackupKeys(registry);

        GestureManager.getInstance().registerBackupKeys(registry);

        AppLibraryPrefs.getInstance().registerBackupKeys(registry);
    }

}
