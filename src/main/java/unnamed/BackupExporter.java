/*
 * Builds a launcher backup. Inside one database transaction it loads workspace items, app
 * customizations, categories, drawer folders with their items, and themes. Each group is then
 * turned into a JSON array while an ExportBuilder copies the referenced icons, images and fonts
 * into a staging directory and records them in an asset manifest. Settings come from reflection
 * over a fixed list of settings holders plus a few explicit values, filtered by isExportableKey
 * and cleaned of non-finite numbers. exportBackup is the entry point: it makes sure the staging
 * directory exists, calls buildBackup, and deletes that directory if building throws.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and nothing here creates an instance, so the class only groups the export
 * steps and their helpers.
 */
public abstract class BackupExporter {
        /**
         * One shared codec parses shortcut core JSON into ShortcutRecord for every workspace item,
         * in both shortcut passes of buildBackup.
         */
        public static final JsonCodec JSON_CODEC = new JsonCodec();

        /**
         * Decodes only the image header because inJustDecodeBounds is set, so no pixel memory is
         * allocated. The file counts as an image only when both reported dimensions are positive,
         * and a failed decode never yields positive dimensions.
         */
        public static boolean isDecodableImage(File file) {
            try {
                android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                return options.outWidth > 0 && options.outHeight > 0;
            } catch (RuntimeException e) {
                return false;
            }
        }

        public static void validateThemeId(String themeId) throws BackupException {
            // String.matches must match the whole string, so the id has to be 1 to 80 characters
            // drawn only from letters, digits, dot, underscore and hyphen. For example, "dark.v2"
            // returns early, while "my theme" falls through because of the space. A null id throws
            // NullPointerException before the test.
            if (themeId.matches("[A-Za-z0-9._-]{1,80}")) return;
            // Every failure path in this class reports through Logger4.error with the same code 1
            // and a short message.
            Logger4.error(1, "Invalid theme id.");
        }

        /**
         * Streams the file through the digest in 16 KiB chunks, so a large font or image is never
         * held in memory at once.
         */
        public static String sha256OfFile(File file) throws BackupException {
            try {
                java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
                // try-with-resources closes the stream even when a read throws, and that
                // IOException then reaches the catch below.
                try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(file))) {
                    byte[] buffer = new byte[16384];
                    int read;
                    while ((read = in.read(buffer)) != -1) digest.update(buffer, 0, read);
                }
                byte[] hash = digest.digest();
                StringBuilder hex = new StringBuilder(hash.length * 2);
                // The mask widens each signed byte to its unsigned value, so byte -13 becomes 0xF3
                // and prints "f3" instead of a sign-extended value. "%02x" pads 0x05 to "05", so a
                // 32-byte digest always gives 64 lowercase hex characters. Locale.US keeps the
                // digits ASCII.
                for (byte value : hash) hex.append(String.format(java.util.Locale.US, "%02x", value & 0xFF));
                return hex.toString();
            } catch (java.io.IOException | java.security.NoSuchAlgorithmException e) {
                Logger4.error(1, "Cannot hash asset.");
                // After the error report the method returns null instead of a hash, so callers
                // receive null when hashing fails.
                return null;
            }
        }

        /**
         * Uses the same hex encoding as sha256OfFile, applied to an in-memory array. buildBackup
         * uses it to name legacy shortcut icons by content, so identical icon bytes map to one
         * file name.
         */
        public static String sha256Hex(byte[] bytes) throws BackupException {
            try {
                java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(bytes);
                StringBuilder hex = new StringBuilder(hash.length * 2);
                for (byte value : hash) hex.append(String.format(java.util.Locale.US, "%02x", value & 0xFF));
                return hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                Logger4.error(1, "Cannot hash asset.");
                return null;
            }
        }

        /**
         * Writes one preference into target only if its key passes isExportableKey and its
         * reloaded value is a Boolean, Number or String. report.keysSeen collects ALLOWED_KEYS
         * members that went through the non-finite path, and only while it holds fewer than 16
         * keys.
         */
        public static void putSettingValue(CachedResourceValue pref, JSONObject target, ExportReport report) throws JSONException {
            Set<String> allowedKeys = report.keysSeen;
            String key = pref.key;
            if (!isExportableKey(key)) return;
            Object value;
            try {
                // The value is read fresh through reloadValue; a preference that throws while
                // reloading is skipped without being counted anywhere.
                value = pref.reloadValue();
            } catch (RuntimeException e) {
                return;
            }
            // NaN and infinite values cannot be written to JSON; fall back to the supplied default
            if (isNonFiniteNumber(value)) {
                Object replacement = pref.resolveSuppliedValue();
                // A replacement is used only when it exists, has exactly the same runtime class
                // and is itself finite. For example, a Float NaN with a Float default of 1.5f
                // writes 1.5 and counts as sanitized. A Float NaN whose supplied value is a Double
                // is rejected and counted in nonFiniteCount.
                if (replacement == null || value.getClass() != replacement.getClass() || isNonFiniteNumber(replacement)) {
                    report.nonFiniteCount++;
                    // Nothing is written for this key, so the backup simply lacks it; only the
                    // counter and the capped key set record the drop.
                    if (ExportReport.ALLOWED_KEYS.contains(key) && allowedKeys.size() < 16) allowedKeys.add(key);
                    return;
                }
                // The replacement is written under the original key, so the restored value becomes
                // the supplied default instead of NaN or infinity.
                target.put(key, replacement);
                report.sanitizedCount++;
                if (ExportReport.ALLOWED_KEYS.contains(key) && allowedKeys.size() < 16) allowedKeys.add(key);
                return;
            }
            // Null values and other types, such as string sets, are dropped silently and add to no
            // counter.
            if (!(value instanceof Boolean) && !(value instanceof Number) && !(value instanceof String))
                return;
            target.put(key, value);
        }

        /**
         * Callers get either a complete payload or an exception. On an exception the staging
         * directory is already gone. A null return happens only when the directory cannot be
         * created or when buildBackup itself returns null.
         */
        public static BackupPayload exportBackup(Context context, File stagingDir, ExportReport report) throws JSONException, BackupException {
            // && binds tighter than ||. The test fails when the path is not a directory and mkdirs
            // cannot create it, and it checks isDirectory again afterwards. A path that exists as
            // a regular file therefore ends up at the error.
            if (!stagingDir.isDirectory() && !stagingDir.mkdirs() || !stagingDir.isDirectory()) {
                Logger4.error(1, "Cannot create shortcut icon staging cache.");
                return null;
            }
            try {
                return buildBackup(context, stagingDir, report);
            } catch (JSONException | BackupException | RuntimeException e) {
                deleteRecursively(stagingDir);
                throw e;
            }
        }

        public static BackupPayload buildBackup(Context context, File file, ExportReport sink) throws JSONException, BackupException {
            // The stager owns the staging directory and every counter and manifest that the end of
            // this method reads back into counts and asset_status.
            ExportBuilder stager = new ExportBuilder(context, file);
            LauncherDatabase db = LauncherDatabase.getInstance(false);
            ArrayList<LauncherItemEntity> workspace = new ArrayList<>();
            ArrayList<LauncherAppItem> appCustomization = new ArrayList<>();
            ArrayList<AppCategory> appCategories = new ArrayList<>();
            ArrayList<DrawerFolderRecord> appDrawerFolders = new ArrayList<>();
            ArrayList<DrawerFolderItemRecord> appDrawerFolderItems = new ArrayList<>();
            ArrayList<SettingsData> themes = new ArrayList<>();
            // All seven lists are filled inside a single database transaction, so every table is
            // read in one pass before any JSON is built.
            db.runInTransaction(new BackupQueryTask(workspace, db, appCustomization, appCategories, appDrawerFolders, appDrawerFolderItems, themes));

            JSONArray workspaceArray = new JSONArray();
            String headerCore;
            int widgetCount = 0;
            // Each non-null workspace item becomes one JSON object in source order; null entries
            // are skipped and do not appear in workspace_items.
            for (LauncherItemEntity item : workspace) {
                if (item == null) continue;
                // Items of type 20000 are the ones that get the widget block below, and this tally
                // feeds both counts.widgets and the widgets summary.
                if (item.itemType == 20000) widgetCount++;
                JSONObject obj = new JSONObject();
                obj.put("sourceId", item.sourceId);
                obj.put("launcherStyle", item.launcherStyle);
                obj.put("owner", item.owner == null ? "" : item.owner);
                obj.put("metaType", item.itemType);
                obj.put("containerType", item.containerType);
                // With a positive containerId the key embeds type and id. For example,
                // containerType 2 and containerId 15 give "source-meta:2:15". A zero or negative
                // id falls back to a root key built by ConcatHelpers from the container type.
                obj.put("containerStableKey", item.containerId > 0 ? "source-meta:" + item.containerType + ":" + item.containerId : ConcatHelpers.concatIntString(item.containerType, "root:"));
                obj.put("sourceContainerId", item.containerId);
                obj.put("row", item.row);
                obj.put("column", item.column);
                obj.put("gravity", item.gravity);
                obj.put("paddings", item.paddings);
                obj.put("index", item.index);
                obj.put("label", item.packageLabel == null ? "" : item.packageLabel);
                obj.put("component", item.componentName == null ? "" : item.componentName);
                obj.put("userHint", item.userId);
                // The core defaults to an empty string so that the shortcut check and every module
                // exporter below receive a non-null value.
                String productTransformedCore = item.core == null ? "" : item.core;
                // For type-30000 items the core is parsed as a ShortcutRecord. Legacy-intent
                // shortcuts whose creator component no longer resolves have creator_component
                // blanked in the exported core.
                if (item.itemType == 30000) {
                    ShortcutRecord shortcut;
                    try {
                        // An empty core skips parsing, and a core the codec cannot parse is
                        // treated as having no shortcut, so the core passes through unchanged.
                        shortcut = !TextUtils.isEmpty(productTransformedCore) ? (ShortcutRecord) JSON_CODEC.fromJson(ShortcutRecord.class, productTransformedCore) : null;
                    } catch (RuntimeException e) {
                        shortcut = null;
                    }
                    if (shortcut != null && shortcut.isLegacyIntent()) {
                        headerCore = shortcut.creatorComponent != null ? shortcut.creatorComponent : "";
                        int idx = headerCore.indexOf('/');
                        // The package is the text before the first slash. For example,
                        // "pkg.app/.Main" gives "pkg.app", while a value with no slash, or one
                        // starting with a slash, gives an empty package.
                        String pkg = idx > 0 ? headerCore.substring(0, idx) : "";
                        // Drop creator components that no longer resolve on this device
                        if (AppUtils.parseComponent(pkg, headerCore) == null) {
                            try {
                                // Only a core that parses as a JSON object is rewritten; otherwise
                                // the JSONException is swallowed and the core stays exactly as
                                // stored.
                                JSONObject coreJson = new JSONObject(productTransformedCore);
                                coreJson.put("creator_component", "");
                                productTransformedCore = coreJson.toString();
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
                // Each module's exporter rewrites the core in module-list order, receiving the
                // previous module's output along with the stager. The value written below is
                // therefore the result of the whole chain.
                for (HomeScreenCallbacks product : (List<HomeScreenCallbacks>) AppState.getProductInfo().modules) {
                    productTransformedCore = product.getAnimationType().exportCore(productTransformedCore, stager);
                }
                obj.put("core", productTransformedCore);
                obj.put("cellH", item.cellH);
                obj.put("cellV", item.cellV);
                obj.put("spanH", item.spanH);
                obj.put("spanV", item.spanV);
                obj.put("customLabel", item.displayLabel == null ? "" : item.displayLabel);
                // The raw custom icon path is not exported; whatever reference stageCustomIcon
                // returns for it is written instead.
                obj.put("customIconAssetRef", stager.stageCustomIcon(item.customIconPath));
                obj.put("isVisible", item.visible);
                obj.put("isLocked", item.locked);
                obj.put("isMain", item.main);
                obj.put("isSingle", item.single);

                // Widget items get a nested block that repeats the provider identity and spans.
                // restoreMode records that restore has to allocate a new widget id instead of
                // reusing sourceAppWidgetId.
                if (item.itemType == 20000) {
                    JSONObject widget = new JSONObject();
                    widget.put("providerComponent", item.componentName == null ? "" : item.componentName);
                    // providerPackage is the part before the first slash, and only when that slash
                    // sits after index 0. For example, "pkg.w/.Provider" gives "pkg.w", and
                    // anything else gives an empty string.
                    widget.put("providerPackage", !TextUtils.isEmpty(item.componentName) && item.componentName.indexOf('/') > 0 ? item.componentName.substring(0, item.componentName.indexOf('/')) : "");
                    widget.put("label", item.packageLabel == null ? "" : item.packageLabel);
                    widget.put("userHint", item.userId);
                    JSONObject widgetExtras;
                    try {
                        // The raw item.core is parsed here, not the module-transformed value. An
                        // empty or unparseable core gives 0 for sourceAppWidgetId, and likewise 0
                        // for resizeMode below.
                        widgetExtras = !TextUtils.isEmpty(item.core) ? new JSONObject(item.core) : null;
                    } catch (JSONException e) {
                        widgetExtras = null;
                    }
                    widget.put("sourceAppWidgetId", widgetExtras == null ? 0 : widgetExtras.optInt("widget_id", 0));
                    JSONObject extras;
                    try {
                        extras = !TextUtils.isEmpty(item.core) ? new JSONObject(item.core) : null;
                    } catch (JSONException e) {
                        extras = null;
                    }
                    widget.put("resizeMode", extras == null ? 0 : extras.optInt("resize_mode", 0));
                    widget.put("spanH", item.spanH);
                    widget.put("spanV", item.spanV);
                    widget.put("restoreMode", "plan_only_new_id_required");
                    obj.put("widget", widget);
                } else if (item.itemType == 30000) {
                    ShortcutRecord shortcut;
                    try {
                        // This second shortcut parse reads the stored item.core, not the
                        // transformed one, to find the legacy icon resource id.
                        shortcut = !TextUtils.isEmpty(item.core) ? (ShortcutRecord) JSON_CODEC.fromJson(ShortcutRecord.class, item.core) : null;
                    } catch (RuntimeException e) {
                        shortcut = null;
                    }
                    if (shortcut != null && shortcut.isLegacyIntent()) {
                        long resId = shortcut.resId;
                        String legacyIconRef = "";
                        // Each legacy-intent shortcut increments stager.maxBytes before
                        // LauncherUtils.checkWorkBudget is called with it and stager.totalBytes.
                        // The same check runs once more after all staging.
                        LauncherUtils.checkWorkBudget(++stager.maxBytes, stager.totalBytes);
                        // A resource id of zero or less means there is no stored icon. The
                        // shortcut is counted in themeCount, which is exported as
                        // skipped_legacy_shortcut_icons, and its ref stays empty.
                        if (resId <= 0) {
                            stager.themeCount++;
                        } else {
                            // fontEntries caches one result per resId. On a hit, an empty ref
                            // counts as another skip, while a real ref re-adds the icon size and
                            // counts again. Both counts are therefore per shortcut, not per unique
                            // icon.
                            CachedIcon cached = (CachedIcon) stager.fontEntries.get(resId);
                            if (cached != null) {
                                legacyIconRef = cached.assetRef;
                                if (TextUtils.isEmpty(legacyIconRef)) {
                                    stager.themeCount++;
                                } else {
                                    stager.addBytes(cached.size);
                                    stager.fontCount++;
                                }
                            } else {
                                try {
                                    ArrayList<ResourceEntity> list = LauncherDatabase.getInstance(false).getDrawerFolderDao().getById(resId);
                                    // An icon is used only when the lookup returns exactly one
                                    // row. Zero or several rows give null, which fails the image
                                    // check and is cached as EMPTY.
                                    byte[] rawIcon = list.size() == 1 ? list.get(0).resItem : null;
                                    if (AssetUtils.isValidImage(rawIcon)) {
                                        stager.addBytes(rawIcon.length);
                                        String hex = sha256Hex(rawIcon);
                                        // The ref is derived from content, so two resource ids
                                        // with identical bytes share one ref. The containsKey test
                                        // ensures the file is written and registered only once.
                                        String ref = "assets/shortcut_icons/" + hex + ".png";
                                        boolean staged = true;
                                        if (!stager.entries.containsKey(ref)) {
                                            java.io.File target = new java.io.File(stager.cacheDir, hex + ".png");
                                            try {
                                                ExportBuilder.writeIconFile(target, rawIcon);
                                            } catch (BackupException ioEx) {
                                                // On a write failure the partial file is deleted and
                                                // EMPTY is cached. Later shortcuts with the same
                                                // resId then count a skip without retrying the
                                                // write.
                                                target.delete();
                                                stager.fontEntries.put(resId, CachedIcon.EMPTY);
                                                stager.themeCount++;
                                                staged = false;
                                            }
                                            if (staged) {
                                                stager.addEntry(ref, target, "legacy_shortcut_icon", target.length(), hex);
                                            }
                                        }
                                        if (staged) {
                                            // The cache stores the ref with the raw byte length,
                                            // so later hits add the same size through addBytes as
                                            // this first staging did.
                                            stager.fontEntries.put(resId, new CachedIcon(ref, rawIcon.length));
                                            stager.fontCount++;
                                            legacyIconRef = ref;
                                        }
                                    } else {
                                        // Bytes that are not a valid image are cached as EMPTY, so
                                        // the lookup is not repeated for the same resId.
                                        stager.fontEntries.put(resId, CachedIcon.EMPTY);
                                        stager.themeCount++;
                                    }
                                } catch (RuntimeException e) {
                                    // Any runtime failure during the lookup or hashing is handled
                                    // like an invalid icon: cached as EMPTY and counted as
                                    // skipped.
                                    stager.fontEntries.put(resId, CachedIcon.EMPTY);
                                    stager.themeCount++;
                                }
                            }
                        }
                        // The key appears only on legacy-intent shortcuts, and its value is an
                        // empty string whenever no icon could be staged.
                        obj.put("legacyShortcutIconAssetRef", legacyIconRef);
                    }
                }
                workspaceArray.put(obj);
            }

            JSONArray customArray = new JSONArray();
            int hiddenCount = 0;
            int lockedCount = 0;
            for (LauncherAppItem entry : appCustomization) {
                if (entry == null) continue;
                // Keeps only bits 1 to 3, since 0xE is binary 1110. For example, flags 0x5 give
                // mask 0x4 and the app counts as user-hidden, while flags 0x1 give mask 0 and it
                // does not.
                int mask = entry.flags & 0x0000000E;
                boolean userHidden = mask != 0;
                if (userHidden) hiddenCount++;
                // lockedCount follows entry.hidden, the same field that is exported as isLocked.
                if (entry.hidden) lockedCount++;
                // Entries with no label, icon, category, color or flag of any kind are left out of
                // the array. Such entries cannot have touched the two counters, because hidden and
                // userHidden are both false for them.
                if (TextUtils.isEmpty(entry.customLabel) && TextUtils.isEmpty(entry.customIconPath) && TextUtils.isEmpty(entry.customCategory) && entry.customColor == 0 && !entry.hidden && !userHidden && !entry.excluded && !entry.blocked)
                    continue;
                JSONObject obj = new JSONObject();
                obj.put("pkg", entry.pkg == null ? "" : entry.pkg);
                obj.put("activity", entry.activity == null ? "" : entry.activity);
                obj.put("component", entry.component == null ? "" : entry.component);
                obj.put("userHint", entry.user);
                obj.put("customLabel", entry.customLabel == null ? "" : entry.customLabel);
                obj.put("customIconAssetRef", stager.stageCustomIcon(entry.customIconPath));
                obj.put("customCategory", entry.customCategory == null ? "" : entry.customCategory);
                obj.put("customColor", entry.customColor);
                obj.put("isLocked", entry.hidden);
                obj.put("userHidden", userHidden);
                obj.put("visibilityMask", mask);
                // The exported names differ from the field names: excluded is written as isMain
                // and blocked as isSingle.
                obj.put("isMain", entry.excluded);
                obj.put("isSingle", entry.blocked);
                customArray.put(obj);
            }

            JSONArray categoryArray = new JSONArray();
            // Categories are copied field by field without filtering, with null strings written as
            // empty strings.
            for (AppCategory entry : appCategories) {
                if (entry == null) continue;
                JSONObject obj = new JSONObject();
                obj.put("appCategory", entry.categoryId);
                obj.put("cloudTag", entry.categoryKey == null ? "" : entry.categoryKey);
                obj.put("categoryName", entry.label == null ? "" : entry.label);
                obj.put("customName", entry.title == null ? "" : entry.title);
                obj.put("orderIndex", entry.order);
                obj.put("isEnable", entry.visible);
                obj.put("icon", entry.iconName == null ? "" : entry.iconName);
                obj.put("isDeletable", entry.isDeletable);
                categoryArray.put(obj);
            }

            JSONArray drawerArray = new JSONArray();
            // Drawer folders map
            Map<Long, List<DrawerFolderItemRecord>> drawerItemMap = new LinkedHashMap<>();
            // Items are grouped by folderId before the folders are walked. Each group keeps its
            // source order, and items whose folderId matches no folder are never exported.
            for (DrawerFolderItemRecord item : appDrawerFolderItems) {
                if (item == null) continue;
                List<DrawerFolderItemRecord> itemList = drawerItemMap.get(item.folderId);
                if (itemList == null) {
                    itemList = new ArrayList<>();
                    drawerItemMap.put(item.folderId, itemList);
                }
                itemList.add(item);
            }

            for (DrawerFolderRecord record : appDrawerFolders) {
                if (record == null) continue;
                JSONObject obj = new JSONObject();
                obj.put("sourceFolderId", record.folderId);
                obj.put("name", record.name == null ? "" : record.name);
                obj.put("scopeType", record.scopeType);
                obj.put("scopeCategory", record.scopeCategory);
                obj.put("orderIndex", record.orderIndex);
                obj.put("createdAt", record.createdAt);
                obj.put("updatedAt", record.updatedAt);

                JSONArray recordItems = new JSONArray();
                // A folder with no grouped items still gets an empty items array, so every
                // exported folder has the key.
                List<DrawerFolderItemRecord> list = drawerItemMap.get(record.folderId);
                if (list != null) {
                    for (DrawerFolderItemRecord item : list) {
                        // Items without an appKey are dropped here but still counted in
                        // app_drawer_folder_items, which uses the unfiltered list size.
                        if (item == null || TextUtils.isEmpty(item.appKey)) continue;
                        JSONObject childObj = new JSONObject();
                        childObj.put("appKey", item.appKey);
                        childObj.put("itemIndex", item.itemIndex);
                        childObj.put("addedAt", item.addedAt);
                        recordItems.put(childObj);
                    }
                }
                obj.put("items", recordItems);
                drawerArray.put(obj);
            }

            JSONArray themeArray = new JSONArray();
            for (SettingsData entry : themes) {
                if (entry == null) continue;
                // A null theme id becomes an empty string and is used both as sourceThemeId and as
                // the id under which theme assets are staged.
                String id = entry.id == null ? "" : entry.id;
                JSONObject obj = new JSONObject();
                obj.put("sourceThemeId", id);
                obj.put("schemaVersion", entry.type);
                obj.put("name", entry.name == null ? "" : entry.name);
                obj.put("description", entry.description == null ? "" : entry.description);
                obj.put("launcherStyle", entry.launcherStyle);
                obj.put("themeColor", entry.themeColor);
                // The wallpaper and the thumbnail are staged under the fixed names wallpaper.png
                // and thumbnail.png for this theme id; the stored paths are replaced by the
                // returned refs.
                obj.put("wallpaperAssetRef", stager.stageTheme(id, "wallpaper.png", entry.wallpaperPath));
                obj.put("thumbnailAssetRef", stager.stageTheme(id, "thumbnail.png", entry.thumbnailPath));
                obj.put("createdAt", entry.createdAt);
                obj.put("updatedAt", entry.updatedAt);
                obj.put("lastAppliedAt", entry.lastAppliedAt);
                obj.put("appliedTimes", entry.usageCount);
                String config = entry.settingsJson;
                // A missing settings JSON is exported as an empty string rather than omitted.
                if (TextUtils.isEmpty(config)) {
                    config = "";
                } else {
                    try {
                        JSONObject configJson = new JSONObject(config);
                        JSONObject font = configJson.optJSONObject("font");
                        // font_type 2 is the case where the config points at a custom font file,
                        // and only then is a font staged.
                        if (font != null && font.optInt("font_type", 0) == 2) {
                            String path = stager.stageFont(font.optString("custom_font_path", ""));
                            // When the font cannot be staged, the config falls back to type 0 and
                            // the first system font name, and all custom font keys are cleared.
                            // The exported config then no longer references the file.
                            if (TextUtils.isEmpty(path)) {
                                font.put("font_type", 0);
                                font.put("font_name", stager.context.getResources().getStringArray(R.array.sys_font_arr)[0]);
                                font.put("custom_font_path", "");
                                font.remove("custom_font_ext");
                                font.remove("custom_font_size");
                                font.remove("custom_font_sha256");
                            } else {
                                font.put("custom_font_path", path);
                                String font_ext = "";
                                if (!TextUtils.isEmpty(path)) {
                                    // The extension runs from the last dot, lowercased with
                                    // Locale.US. For example, "fonts/Body.TTF" gives ".ttf", and a
                                    // path without a dot gives an empty string.
                                    int i = path.lastIndexOf('.');
                                    if (i >= 0) font_ext = path.substring(i).toLowerCase(java.util.Locale.US);
                                }
                                font.put("custom_font_ext", font_ext);
                                // The staged path must already be registered in stager.entries. If
                                // it is not, the whole build returns null after the error report,
                                // without building any payload.
                                BackupAsset fontAsset = (BackupAsset) stager.entries.get(path);
                                if (fontAsset == null) {
                                    Logger4.error(1, "Missing registered asset.");
                                    return null;
                                }
                                java.io.File fontFile = fontAsset.file;
                                font.put("custom_font_size", fontFile.length());
                                // Size and hash are taken from the staged copy, so they describe
                                // the file that will actually ship with the backup.
                                font.put("custom_font_sha256", sha256OfFile(fontFile));
                            }
                        }
                        // The rewritten config is stored only if every step succeeded. A
                        // JSONException anywhere in the block leaves config as the original stored
                        // string.
                        config = configJson.toString();
                    } catch (JSONException ignored) {
                    }
                }
                obj.put("configJson", config);
                obj.put("sanitizer", "theme_asset_restore_ready");
                themeArray.put(obj);
            }

            JSONObject settingsObj = new JSONObject();
            // Every declared field of each holder is scanned. Fields marked BackupIgnore, fields
            // that cannot be read and non-CachedResourceValue fields are skipped. Later holders overwrite
            // keys set by earlier ones.
            for (Object holder : getSettingHolders()) {
                for (Field field : holder.getClass().getDeclaredFields()) {
                    if (field.isAnnotationPresent(BackupIgnore.class)) continue;
                    // setAccessible is needed because the holders' setting fields may be private;
                    // without it field.get could throw and those fields would be skipped.
                    field.setAccessible(true);
                    Object value;
                    try {
                        value = field.get(holder);
                    } catch (IllegalAccessException e) {
                        continue;
                    }
                    if (!(value instanceof CachedResourceValue)) continue;
                    putSettingValue((CachedResourceValue) value, settingsObj, sink);
                }
            }
            new GestureConfigItem();
            // A fixed set of lock method ids is read directly, without putSettingValue. Only
            // String values are exported, and there is no non-finite handling or report counting.
            for (int lockMethodId : new int[]{6, 8, 3, 4, 1, 2}) {
                CachedResourceValue pref = GestureConfigItem.createLockMethod(lockMethodId);
                String key = pref.key;
                if (!isExportableKey(key)) continue;
                Object value;
                try {
                    value = pref.reloadValue();
                } catch (RuntimeException e) {
                    continue;
                }
                if (value instanceof String) {
                    settingsObj.put(key, value);
                }
            }
            ClassicSettings homeSettings = new ClassicSettings();
            // These layout settings are built explicitly instead of being found by reflection.
            // Each CachedResourceValue pairs a string-resource key with the default given as its
            // second argument.
            CachedResourceValue[] nonLiveLayoutSettings = new CachedResourceValue[]{
                    (CachedResourceValue) ((TaggedHolder3) homeSettings.dockColumnsSource.get()).primary,
                    (CachedResourceValue) ((TaggedHolder3) homeSettings.dockColumnsSource.get()).secondary,
                    (CachedResourceValue) ((TaggedHolder3) homeSettings.dockColumnsSourceAlt.get()).primary,
                    (CachedResourceValue) ((TaggedHolder3) homeSettings.dockColumnsSourceAlt.get()).secondary,
                    new CachedResourceValue(R.string.config_dock_position, 0),
                    new CachedResourceValue(R.string.config_screen_orientation, 0),
                    new CachedResourceValue(R.string.config_classic_first_launch_anim_enabled, true),
                    new CachedResourceValue(R.string.config_classic_first_launch_anim_scale, 150),
                    new CachedResourceValue(R.string.config_classic_first_launch_anim_delay, 150),
                    new CachedResourceValue(R.string.config_classic_first_launch_anim_duration, 600)
            };
            // Going through putSettingValue gives these settings the same key filter, type check
            // and non-finite handling as the reflected ones.
            for (CachedResourceValue setting : nonLiveLayoutSettings) {
                putSettingValue(setting, settingsObj, sink);
            }
            LauncherPrefs subscriptionManager = new LauncherPrefs();
            // The theme color is written only when it has actually been stored; otherwise the key
            // is absent from the backup.
            if (subscriptionManager.isThemeColorStored()) {
                settingsObj.put("theme_color", LauncherPrefs.getThemeColor());
            }
            if (subscriptionManager.isThemeColorSourceStored()) {
                settingsObj.put("theme_color_source", subscriptionManager.getThemeColorSource());
            }
            // The stored recent custom colors are parsed into an int list and re-encoded as a JSON
            // array, so the value is always written, even when the list is empty.
            settingsObj.put("theme_color_custom_recent", ContentUtils.toJsonIntArray(ContentUtils.parseIntList(LauncherPrefs.getRecentCustomThemeColors())));
            FontSettings customFontPrefs = new FontSettings();
            String fontTypeKey = customFontPrefs.fontTypeSetting.key;
            String fontPathKey = customFontPrefs.customFontPathSetting.key;
            // This reads the font type and path that the holder loop already put into settingsObj,
            // so it must run after that loop. Unlike theme configs, only the path is replaced on
            // success, and no size or hash is added.
            if (settingsObj.optInt(fontTypeKey, 0) == 2) {
                String path = stager.stageFont(settingsObj.optString(fontPathKey, ""));
                if (TextUtils.isEmpty(path)) {
                    settingsObj.put(fontTypeKey, 0);
                    settingsObj.put(customFontPrefs.fontNameSetting.key, stager.context.getResources().getStringArray(R.array.sys_font_arr)[0]);
                    settingsObj.put(fontPathKey, "");
                } else {
                    settingsObj.put(fontPathKey, path);
                }
            }
            // Module exporters run last, so they see every core setting already in place and can
            // add or rewrite keys with access to the stager.
            for (HomeScreenCallbacks product : (List<HomeScreenCallbacks>) AppState.getProductInfo().modules) {
                product.getAnimationType().exportSettings(settingsObj, stager);
            }

            PrefsStore prefsStore = PrefsStore.getInstance();
            String appliedId = (String) prefsStore.getWithFallback("", "launcher_studio_applied_theme_id");
            boolean availableApplied = false;
            // The applied theme counts as available only if a theme with the same sourceThemeId
            // made it into this backup.
            if (!TextUtils.isEmpty(appliedId)) {
                for (int i = 0; i < themeArray.length(); i++) {
                    JSONObject theme = themeArray.optJSONObject(i);
                    if (theme != null && TextUtils.equals(appliedId, theme.optString("sourceThemeId", ""))) {
                        availableApplied = true;
                        break;
                    }
                }
            }
            JSONObject themeSettings = new JSONObject();
            themeSettings.put("applied_theme_id", availableApplied ? appliedId : "");
            themeSettings.put("has_applied_theme", availableApplied);
            // Without an available applied theme, the id and wallpaper path are written as empty
            // strings, the wallpaper id as -1, and has_applied_theme as false.
            themeSettings.put("applied_wallpaper_path", availableApplied ? prefsStore.getWithFallback("", "launcher_studio_applied_wallpaper_path") : "");
            themeSettings.put("applied_wallpaper_id", availableApplied ? (Integer) prefsStore.getWithFallback(-1, "launcher_studio_applied_wallpaper_id") : -1);

            // Taken after all staging, this is an unmodifiable snapshot of every registered asset
            // and is handed both to the version check and to the payload.
            List<BackupAsset> manifestEntries = Collections.unmodifiableList(new ArrayList<>(stager.entries.values()));
            int version = NumberUtils.detectBackupSchemaVersion(manifestEntries, workspaceArray);

            // This final budget check runs with the totals after every asset has been staged.
            LauncherUtils.checkWorkBudget(stager.maxBytes, stager.totalBytes);

            JSONObject countsObj = new JSONObject();
            countsObj.put("workspace_items", workspaceArray.length());
            countsObj.put("app_customization", customArray.length());
            countsObj.put("categories", categoryArray.length());
            countsObj.put("app_drawer_folders", drawerArray.length());
            // This count uses the raw folder-item list, so it can exceed the number of items
            // actually nested under folders.
            countsObj.put("app_drawer_folder_items", appDrawerFolderItems.size());
            countsObj.put("themes", themeArray.length());
            countsObj.put("widgets", widgetCount);
            countsObj.put("hidden_apps", hiddenCount);
            countsObj.put("locked_apps", lockedCount);
            countsObj.put("launcher_settings", settingsObj.length());
            // The asset count is the manifest length, the same value copied into the report's
            // itemCount below.
            countsObj.put("assets", stager.manifest.length());
            countsObj.put("skipped_custom_icons", stager.failedCount);
            countsObj.put("metro_image_assets", stager.metroImageStaged);
            countsObj.put("skipped_metro_images", stager.metroImageFailed);
            countsObj.put("legacy_shortcut_icon_assets", stager.fontCount);
            countsObj.put("skipped_legacy_shortcut_icons", stager.themeCount);
            countsObj.put("desk_profile_assets", stager.deskProfileStaged);
            countsObj.put("skipped_desk_profile_images", stager.deskProfileFailed);

            JSONArray scopeArray = new JSONArray();
            scopeArray.put("workspace");
            scopeArray.put("widgets");
            scopeArray.put("app_customization");
            scopeArray.put("app_categories");
            scopeArray.put("app_drawer_folders");
            scopeArray.put("launcher_settings");
            scopeArray.put("themes");

            JSONObject backupObject = new JSONObject();
            backupObject.put("backup_schema_version", version);
            // created_at is read only once, and the header below reads it back from this object so
            // that both carry the same timestamp.
            backupObject.put("created_at", System.currentTimeMillis());
            AppConfig config = AppConfig.getInstance();
            JSONObject sourceObj = new JSONObject();
            sourceObj.put("app_package", context.getPackageName());
            sourceObj.put("app_version_name", config.versionName);
            sourceObj.put("app_version_code", config.versionCode);
            sourceObj.put("android_sdk", Build.VERSION.SDK_INT);
            sourceObj.put("source_room_db", "launcher.db");
            sourceObj.put("source_room_version", 6);
            sourceObj.put("sourceProductId", config.productId);
            sourceObj.put("includedStyles", collectIncludedStyles());
            backupObject.put("source", sourceObj);
            backupObject.put("scopes", scopeArray);
            backupObject.put("counts", countsObj);
            backupObject.put("workspace", workspaceArray);
            JSONObject widgetsDTO = new JSONObject();
            widgetsDTO.put("count", widgetCount);
            widgetsDTO.put("restore_plan", "target_side_new_app_widget_ids_with_placeholders");
            widgetsDTO.put("source_ids_diagnostic_only", true);
            backupObject.put("widgets", widgetsDTO);
            backupObject.put("app_customization", customArray);
            backupObject.put("app_categories", categoryArray);
            backupObject.put("app_drawer_folders", drawerArray);
            backupObject.put("launcher_settings", settingsObj);
            backupObject.put("themes", themeArray);
            backupObject.put("theme_state", themeSettings);
            backupObject.put("asset_manifest", stager.manifest);

            JSONObject assetStatus = new JSONObject();
            // custom_icon_assets is taken from stager.metroImageCount, while its skip counterpart
            // is stager.failedCount.
            assetStatus.put("custom_icon_assets", stager.metroImageCount);
            assetStatus.put("skipped_custom_icons", stager.failedCount);
            assetStatus.put("metro_image_assets", stager.metroImageStaged);
            assetStatus.put("skipped_metro_images", stager.metroImageFailed);
            assetStatus.put("desk_profile_assets", stager.deskProfileStaged);
            assetStatus.put("skipped_desk_profile_images", stager.deskProfileFailed);
            assetStatus.put("legacy_shortcut_icon_assets", stager.fontCount);
            assetStatus.put("skipped_legacy_shortcut_icons", stager.themeCount);
            assetStatus.put("theme_assets", stager.themeStaged);
            assetStatus.put("skipped_theme_assets", stager.themeFailed);
            assetStatus.put("font_assets", stager.fontStaged);
            assetStatus.put("skipped_font_assets", stager.skippedCount);
            backupObject.put("asset_status", assetStatus);

            JSONObject scopeStatus = new JSONObject();
            scopeStatus.put("workspace", "export_dto_ready_restore_apply_enabled");
            scopeStatus.put("widgets", "restore_apply_live_bind_or_placeholder_enabled");
            scopeStatus.put("app_customization", "export_dto_ready_restore_apply_enabled");
            scopeStatus.put("app_categories", "export_dto_ready_restore_apply_enabled");
            scopeStatus.put("app_drawer_folders", "export_dto_ready_restore_apply_enabled");
            scopeStatus.put("launcher_settings", "kv_whitelist_restore_apply_enabled");
            scopeStatus.put("themes", "metadata_and_assets_restore_apply_enabled");
            scopeStatus.put("restore_apply", "enabled_with_widget_restore_apply");
            backupObject.put("scope_status", scopeStatus);

            // The report sink receives the manifest size and five skip counters read back from
            // asset_status. The mapping is fixed: for example, skippedKeyCount carries the skipped
            // legacy shortcut icons and errorCount the skipped font assets.
            sink.itemCount = stager.manifest.length();
            sink.skippedAssetCount = assetStatus.optInt("skipped_custom_icons", 0);
            sink.skippedFileCount = assetStatus.optInt("skipped_metro_images", 0);
            sink.skippedKeyCount = assetStatus.optInt("skipped_legacy_shortcut_icons", 0);
            sink.skippedOtherCount = assetStatus.optInt("skipped_theme_assets", 0);
            sink.errorCount = assetStatus.optInt("skipped_font_assets", 0);

            BackupHeader header = new BackupHeader(backupObject.optLong("created_at", 0L), 1, version, workspaceArray.length(), customArray.length(), categoryArray.length(), drawerArray.length(), appDrawerFolderItems.size(), themeArray.length(), widgetCount, hiddenCount, lockedCount, scopeArray, false);
            // The payload carries the full JSON, the scopes, the header, the manifest in both JSON
            // and list form, and the staging directory that holds the staged files.
            return new BackupPayload(backupObject, scopeArray, header, stager.manifest, manifestEntries, file);
        }

        /**
         * Deletes depth-first, children before the parent, because File.delete does not remove a
         * non-empty directory. A null or missing target does nothing, and failed deletions are
         * ignored.
         */
        public static void deleteRecursively(File target) {
            if (target == null || !target.exists()) return;
            File[] children = target.listFiles();
            // listFiles returns null for a regular file, so a plain file skips the loop and is
            // deleted directly.
            if (children != null) {
                for (File child : children) deleteRecursively(child);
            }
            target.delete();
        }

        public static List<Object> getSettingHolders() {
            // Returns a fixed-size list of new holder instances in a fixed order on every call;
            // the reflection loop in buildBackup depends on that order.
            return Arrays.asList(new Object[]{new IconPackManager(), new FolderCapacity(), new NotificationDotSettings(), new ToggleKeys(), new LauncherPrefs(), new FontSettings(), new HoloSettings(), new TerminalSettings(), new MetroSettings(), new RetroSettings(), new PrivateSpaceSettings(), new MinimalSettings(), new DeviceSettings(), new GestureActionSettings(), new GestureConfigItem(), new FeatureFlagKey(), new ClassicSettings(), new SearchEngineViewModel(), new DeskSettings(), new AppDrawerSettings(), new LockNotificationSetting()});
        }

        public static JSONArray collectIncludedStyles() {
            // Adds one value per module, taken from getPageCount, in the same module order used by
            // the export hooks.
            JSONArray styles = new JSONArray();
            for (HomeScreenCallbacks product : (List<HomeScreenCallbacks>) AppState.getProductInfo().modules) {
                styles.put(product.getPageCount());
            }
            return styles;
        }

        // Keeps device-specific, billing, consent and diagnostic keys out of the backup
        public static boolean isExportableKey(String key) {
            // Null or empty keys are never exported.
            if (TextUtils.isEmpty(key)) return false;
            // These two keys are allowed before the general tests, which would otherwise reject
            // them for containing "prompt".
            if ("setting_cli_prompt_style".equals(key) || "setting_cli_prompt_template".equals(key))
                return true;
            // Locale.ROOT keeps lowercasing independent of the device language; under a Turkish
            // locale, for example, "I" would not become "i".
            String lower = key.toLowerCase(java.util.Locale.ROOT);
            // The substring tests match anywhere in the key. For example, a key such as
            // "show_downloads_badge" is also excluded because it contains "ads".
            return !("device_type".equals(lower) ||
                    lower.contains("premium") ||
                    lower.contains("debug") ||
                    lower.contains("prompt") ||
                    BackupRestoreUtils.isReviewKey(lower) ||
                    lower.contains("ads") ||
                    lower.contains("advert") ||
                    lower.contains("analytics") ||
                    lower.contains("ump") ||
                    lower.contains("consent") ||
                    lower.contains("integrity") ||
                    lower.contains("entitlement") ||
                    lower.endsWith("_access_expires_at_ms") ||
                    "metro_pro_grant_id".equals(lower) ||
                    lower.startsWith("dna_rewarded_access_") ||
                    "free_trial_days".equals(lower) ||
                    BackupRestoreUtils.isSensitiveKey(lower));
        }

        /**
         * Only boxed Float and Double values are tested, so integers, longs, strings and null all
         * return false. Double.NaN and 1.0 / 0 both return true.
         */
        public static boolean isNonFiniteNumber(Object value) {
            return value instanceof Float && !Float.isFinite((Float) value)
                    || value instanceof Double && !Double.isFinite((Double) value);
        }
    }
