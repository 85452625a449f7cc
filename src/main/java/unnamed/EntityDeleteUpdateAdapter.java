/*
 * Supplies the SQL text and the parameter binding for deleting or updating rows in eleven tables,
 * with one integer chosen at construction selecting both the statement and the binder branch. Even
 * indices 0 to 20 delete a row by its primary key. Odd indices update every column of a row and
 * then match it by that same key. Index 21, or any value no case matches, falls into the update
 * for `resources`. createQuery and bind switch on the same queryIndex, so each statement's
 * placeholders are filled by the bind branch with the same case number, and the two switches must
 * stay aligned.
 */
package unnamed;

/**
 * Each instance serves exactly one statement for one table, fixed by queryIndex.
 */
public final class EntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Never reassigned after construction, so an instance always produces the same SQL. It also
     * fixes the cast in bind: 0 or 1 expects an AlphabetEntity, 2 or 3 an AppIconEntity, and so on
     * in pairs. Passing any other type throws a ClassCastException.
     */
    public final int queryIndex;

    /**
     * The database goes to the inherited adapter. queryIndex is not range-checked, so an
     * out-of-range value quietly yields the `resources` update.
     */
    public EntityDeleteUpdateAdapter(RoomDatabase database, int queryIndex) {
        super(database);
        this.queryIndex = queryIndex;
    }

    /**
     * Delete statements have a single `?` for the key. Update statements list every column in SET
     * and end with the key in WHERE, so they have one placeholder more than the table has columns:
     * app_usage has three columns and four placeholders.
     */
    @Override
    public final String createQuery() {
        switch (queryIndex) {
            case 0:
                return "DELETE FROM `app_alphabets` WHERE `alphabet` = ?";
            case 1:
                // OR ABORT is SQLite's conflict clause. A constraint violation, such as a clash on
                // a unique key, aborts this statement and undoes its own changes, while earlier
                // statements of an open transaction stay applied.
                return "UPDATE OR ABORT `app_alphabets` SET `alphabet` = ?,`is_enable` = ?,`alphabet_index` = ? WHERE `alphabet` = ?";
            case 2:
                return "DELETE FROM `app_icons` WHERE `app_key` = ?";
            case 3:
                return "UPDATE OR ABORT `app_icons` SET `background` = ?,`foreground` = ?,`monochrome` = ?,`color` = ?,`app_key` = ?,`component` = ?,`pkg` = ?,`activity` = ?,`user` = ?,`version` = ? WHERE `app_key` = ?";
            case 4:
                return "DELETE FROM `app_usage` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `app_usage` SET `app_key` = ?,`ts` = ?,`id` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `app_categories` WHERE `category` = ?";
            case 7:
                return "UPDATE OR ABORT `app_categories` SET `category` = ?,`is_deletable` = ?,`cloud_tag` = ?,`name` = ?,`custom_name` = ?,`category_index` = ?,`is_enable` = ?,`icon` = ? WHERE `category` = ?";
            case 8:
                return "DELETE FROM `drawer_folders` WHERE `folder_id` = ?";
            case 9:
                return "UPDATE OR ABORT `drawer_folders` SET `folder_id` = ?,`name` = ?,`scope_type` = ?,`scope_category` = ?,`order_index` = ?,`created_at` = ?,`updated_at` = ? WHERE `folder_id` = ?";
            case 10:
                return "DELETE FROM `icon_packs` WHERE `pkg_name` = ?";
            case 11:
                return "UPDATE OR ABORT `icon_packs` SET `pkg_name` = ?,`activity_name` = ?,`name` = ?,`version` = ?,`is_enable` = ?,`priority` = ?,`all_count` = ?,`matched_count` = ?,`applied_background` = ?,`backgrounds` = ?,`mask` = ?,`overlay` = ? WHERE `pkg_name` = ?";
            case 12:
                return "DELETE FROM `app_labels` WHERE `app_key` = ?";
            case 13:
                return "UPDATE OR ABORT `app_labels` SET `label` = ?,`custom_label` = ?,`custom_icon_path` = ?,`lang` = ?,`sort_key` = ?,`category` = ?,`category_check_time` = ?,`custom_category` = ?,`color` = ?,`custom_color` = ?,`is_enabled` = ?,`is_locked` = ?,`freq` = ?,`install_time` = ?,`is_main` = ?,`is_single` = ?,`visibility` = ?,`app_key` = ?,`component` = ?,`pkg` = ?,`activity` = ?,`user` = ?,`version` = ? WHERE `app_key` = ?";
            case 14:
                return "DELETE FROM `launcher_studio_themes` WHERE `theme_id` = ?";
            case 15:
                return "UPDATE OR ABORT `launcher_studio_themes` SET `theme_id` = ?,`schema_version` = ?,`name` = ?,`description` = ?,`launcher_style` = ?,`theme_color` = ?,`wallpaper_path` = ?,`thumbnail_path` = ?,`created_at` = ?,`updated_at` = ?,`last_applied_at` = ?,`applied_times` = ?,`config_json` = ? WHERE `theme_id` = ?";
            case 16:
                return "DELETE FROM `home_metadata` WHERE `id` = ?";
            case 17:
                // The longest statement here: 25 SET columns plus the WHERE id, which bind case 17
                // must match one for one.
                return "UPDATE OR ABORT `home_metadata` SET `launcher_style` = ?,`owner` = ?,`meta_type` = ?,`container_type` = ?,`container_id` = ?,`row` = ?,`column` = ?,`gravity` = ?,`paddings` = ?,`meta_index` = ?,`label` = ?,`component` = ?,`user` = ?,`core` = ?,`cell_h` = ?,`cell_v` = ?,`span_h` = ?,`span_v` = ?,`custom_label` = ?,`custom_icon_path` = ?,`is_visible` = ?,`is_locked` = ?,`is_main` = ?,`is_single` = ?,`id` = ? WHERE `id` = ?";
            case 18:
                return "DELETE FROM `recent_searches` WHERE `id` = ?";
            case 19:
                return "UPDATE OR ABORT `recent_searches` SET `id` = ?,`type` = ?,`desc` = ?,`action` = ?,`ts` = ? WHERE `id` = ?";
            case 20:
                return "DELETE FROM `resources` WHERE `id` = ?";
            // Index 21 and every unmatched value land here, as they do in bind's default branch,
            // so both switches send stray values to the same table.
            default:
                return "UPDATE OR ABORT `resources` SET `res_type` = ?,`res_item` = ?,`color` = ?,`icon_pack_pkg` = ?,`icon_pack_version` = ?,`component` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    /**
     * Fills the statement from createQuery by position, after casting the entity to its table's
     * type. Strings and byte arrays that are null go through bindNull, and the rest through
     * bindString or bindBlob. Booleans become 1 or 0, and numbers are bound as long, or as double
     * in case 17. Update cases read the key field again for the last placeholder, so a row is
     * always rewritten under its current key and can never be moved to a new one.
     */
    @Override
    public final void bind(SqlStatement statement, Object entity) {
        // Holds the single string key for the string-keyed delete branches, and the first position
        // in case 1.
        String key;
        switch (this.queryIndex) {
            // Example: an AlphabetEntity whose alphabet is "B" deletes the row where `alphabet` =
            // 'B'. A null alphabet binds NULL, and since `= NULL` is never true in SQL, no row is
            // deleted.
            case 0:
                key = ((AlphabetEntity) entity).alphabet;
                if (key == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, key);
                    return;
                }
            // Four placeholders: alphabet, enabled as 1 or 0, alphabetIndex, and then alphabet
            // again for WHERE.
            case 1:
                AlphabetEntity alphabetEntity = (AlphabetEntity) entity;
                key = alphabetEntity.alphabet;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                statement.bindLong(2, alphabetEntity.enabled ? 1 : 0);
                statement.bindLong(3, alphabetEntity.alphabetIndex);
                // This reads the same field as key, so WHERE matches the row whose key was just
                // written into SET.
                String whereAlphabet = alphabetEntity.alphabet;
                if (whereAlphabet == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, whereAlphabet);
                    return;
                }
            case 2:
                key = ((AppIconEntity) entity).appKey;
                if (key == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, key);
                    return;
                }
            // Eleven placeholders. The three icon layers go in as blobs, and a missing layer is
            // stored as NULL.
            case 3:
                AppIconEntity appIcon = (AppIconEntity) entity;
                byte[] background = appIcon.background;
                if (background == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, background);
                }
                byte[] foreground = appIcon.foreground;
                if (foreground == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, foreground);
                }
                byte[] monochrome = appIcon.monochrome;
                if (monochrome == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, monochrome);
                }
                statement.bindLong(4, appIcon.color);
                String iconAppKey = appIcon.appKey;
                if (iconAppKey == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, iconAppKey);
                }
                String iconComponent = appIcon.component;
                if (iconComponent == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, iconComponent);
                }
                String iconPkg = appIcon.pkg;
                if (iconPkg == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, iconPkg);
                }
                String iconActivity = appIcon.activity;
                if (iconActivity == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, iconActivity);
                }
                statement.bindLong(9, appIcon.user);
                statement.bindLong(10, appIcon.version);
                // The WHERE key at 11 repeats the appKey already bound at 5.
                String whereIconAppKey = appIcon.appKey;
                if (whereIconAppKey == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindString(11, whereIconAppKey);
                    return;
                }
            // app_usage is keyed by a numeric id bound with bindLong, and there is no null branch.
            case 4:
                statement.bindLong(1, ((AppUsageEntity) entity).id);
                return;
            // Example: appKey "k", timestamp 1000 and id 7 bind ('k', 1000, 7, 7), which gives SET
            // app_key='k', ts=1000, id=7 WHERE id=7.
            case 5:
                AppUsageEntity appUsage = (AppUsageEntity) entity;
                String usageAppKey = appUsage.appKey;
                if (usageAppKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, usageAppKey);
                }
                statement.bindLong(2, appUsage.timestamp);
                statement.bindLong(3, appUsage.id);
                statement.bindLong(4, appUsage.id);
                return;
            case 6:
                // This table's key is numeric and is bound from categoryId.
                statement.bindLong(1, ((AppCategory) entity).categoryId);
                return;
            case 7:
                // Bound in column order, as AppCategoryDao reads the row back: categoryId,
                // isDeletable, categoryKey (cloud_tag), label (name), title (custom_name), order,
                // visible (is_enable), iconName.
                AppCategory appCategory = (AppCategory) entity;
                statement.bindLong(1, appCategory.categoryId);
                statement.bindLong(2, appCategory.isDeletable ? 1 : 0);
                String categoryName = appCategory.categoryKey;
                if (categoryName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, categoryName);
                }
                String categoryTitle = appCategory.label;
                if (categoryTitle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, categoryTitle);
                }
                String categoryLabel = appCategory.title;
                if (categoryLabel == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, categoryLabel);
                }
                statement.bindLong(6, appCategory.order);
                statement.bindLong(7, appCategory.visible ? 1 : 0);
                String categoryIconName = appCategory.iconName;
                if (categoryIconName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, categoryIconName);
                }
                // categoryId closes the statement as the WHERE value, matching the `category` key
                // written at 1.
                statement.bindLong(9, appCategory.categoryId);
                return;
            case 8:
                // Deletes by the numeric folder id alone; no other field of the record is read.
                statement.bindLong(1, ((DrawerFolderRecord) entity).folderId);
                return;
            case 9:
                // folderId fills position 1 (SET folder_id) and position 8 (WHERE folder_id).
                // Positions 2 to 7 carry the six columns from `name` to `updated_at`.
                DrawerFolderRecord requestRecord = (DrawerFolderRecord) entity;
                statement.bindLong(1, requestRecord.folderId);
                String recordLabel = requestRecord.name;
                if (recordLabel == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recordLabel);
                }
                // These five fields are bound as longs in the exact order of the SET list. Since
                // they share a type, swapping two lines would quietly store values in the wrong
                // columns.
                statement.bindLong(3, requestRecord.scopeType);
                statement.bindLong(4, requestRecord.scopeCategory);
                statement.bindLong(5, requestRecord.orderIndex);
                statement.bindLong(6, requestRecord.createdAt);
                statement.bindLong(7, requestRecord.updatedAt);
                statement.bindLong(8, requestRecord.folderId);
                return;
            case 10:
                key = ((IconPackEntity) entity).pkgName;
                if (key == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, key);
                    return;
                }
            // Thirteen placeholders, with pkgName at both 1 and 13.
            case 11:
                IconPackEntity iconPack2 = (IconPackEntity) entity;
                String packPkgName = iconPack2.pkgName;
                if (packPkgName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packPkgName);
                }
                String packActivityName = iconPack2.activityName;
                if (packActivityName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, packActivityName);
                }
                String packName = iconPack2.name;
                if (packName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, packName);
                }
                statement.bindLong(4, iconPack2.version);
                statement.bindLong(5, iconPack2.enabled ? 1 : 0);
                statement.bindLong(6, iconPack2.priority);
                statement.bindLong(7, iconPack2.allCount);
                statement.bindLong(8, iconPack2.matchedCount);
                statement.bindLong(9, iconPack2.appliedBackground);
                // The backgrounds field is turned into a string by Converters.serialize before
                // binding, and a null result is stored as NULL.
                String serializedBackgrounds = Converters.serialize(iconPack2.backgrounds);
                if (serializedBackgrounds == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, serializedBackgrounds);
                }
                // mask and overlay fill the last two SET columns before the WHERE key.
                statement.bindLong(11, iconPack2.mask);
                statement.bindLong(12, iconPack2.overlay);
                String wherePackPkgName = iconPack2.pkgName;
                if (wherePackPkgName == null) {
                    statement.bindNull(13);
                    return;
                } else {
                    statement.bindString(13, wherePackPkgName);
                    return;
                }
            case 12:
                // app_labels is keyed by appKey. Its icon row in app_icons is removed by a
                // separate statement, index 2.
                key = ((LauncherAppItem) entity).appKey;
                if (key == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, key);
                    return;
                }
            case 13:
                // Twenty-four placeholders, filled purely by position. Several fields differ in
                // name from their column: searchKey fills `sort_key`, rank fills `color`, hidden
                // fills `is_locked`, excluded fills `is_main`, blocked fills `is_single` and flags
                // fills `visibility`. A new column needs its bind inserted at the matching
                // position, with every later index shifted by one.
                LauncherAppItem appLabel = (LauncherAppItem) entity;
                String labelText = appLabel.label;
                if (labelText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, labelText);
                }
                String customLabel = appLabel.customLabel;
                if (customLabel == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, customLabel);
                }
                String customIconPath = appLabel.customIconPath;
                if (customIconPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, customIconPath);
                }
                String lang = appLabel.language;
                if (lang == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, lang);
                }
                String sortKey = appLabel.searchKey;
                if (sortKey == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, sortKey);
                }
                statement.bindLong(6, appLabel.category);
                statement.bindLong(7, appLabel.categoryCheckTime);
                String customCategory = appLabel.customCategory;
                if (customCategory == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, customCategory);
                }
                statement.bindLong(9, appLabel.rank);
                statement.bindLong(10, appLabel.customColor);
                // The four booleans go in as 1 or 0 at 11, 12, 15 and 16, between the integer
                // fields.
                statement.bindLong(11, appLabel.enabled ? 1 : 0);
                statement.bindLong(12, appLabel.hidden ? 1 : 0);
                statement.bindLong(13, appLabel.freq);
                statement.bindLong(14, appLabel.firstInstallTime);
                statement.bindLong(15, appLabel.excluded ? 1 : 0);
                statement.bindLong(16, appLabel.blocked ? 1 : 0);
                statement.bindLong(17, appLabel.flags);
                String labelAppKey = appLabel.appKey;
                if (labelAppKey == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, labelAppKey);
                }
                String labelComponent = appLabel.component;
                if (labelComponent == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, labelComponent);
                }
                String labelPkg = appLabel.pkg;
                if (labelPkg == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, labelPkg);
                }
                String labelActivity = appLabel.activity;
                if (labelActivity == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, labelActivity);
                }
                statement.bindLong(22, appLabel.user);
                statement.bindLong(23, appLabel.version);
                // appKey reappears at 24 for WHERE, after its SET binding at 18.
                String whereLabelAppKey = appLabel.appKey;
                if (whereLabelAppKey == null) {
                    statement.bindNull(24);
                    return;
                } else {
                    statement.bindString(24, whereLabelAppKey);
                    return;
                }
            case 14:
                // launcher_studio_themes rows are carried by SettingsData and matched on
                // `theme_id` through its string id.
                key = ((SettingsData) entity).id;
                if (key == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, key);
                    return;
                }
            case 15:
                // Fourteen placeholders. type fills `schema_version`, usageCount fills
                // `applied_times`, and settingsJson fills `config_json` as a plain string that is
                // not parsed here.
                SettingsData settingsData = (SettingsData) entity;
                String themeId = settingsData.id;
                if (themeId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, themeId);
                }
                statement.bindLong(2, settingsData.type);
                String themeName = settingsData.name;
                if (themeName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, themeName);
                }
                String themeDescription = settingsData.description;
                if (themeDescription == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, themeDescription);
                }
                statement.bindLong(5, settingsData.launcherStyle);
                statement.bindLong(6, settingsData.themeColor);
                String wallpaperPath = settingsData.wallpaperPath;
                if (wallpaperPath == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, wallpaperPath);
                }
                String thumbnailPath = settingsData.thumbnailPath;
                if (thumbnailPath == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, thumbnailPath);
                }
                // The three timestamps follow the SET order: created, updated, then last applied.
                // The id repeats at 14.
                statement.bindLong(9, settingsData.createdAt);
                statement.bindLong(10, settingsData.updatedAt);
                statement.bindLong(11, settingsData.lastAppliedAt);
                statement.bindLong(12, settingsData.usageCount);
                String configJson = settingsData.settingsJson;
                if (configJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, configJson);
                }
                String whereThemeId = settingsData.id;
                if (whereThemeId == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindString(14, whereThemeId);
                    return;
                }
            case 16:
                // home_metadata rows are deleted by their numeric id.
                statement.bindLong(1, ((LauncherItemEntity) entity).id);
                return;
            case 17:
                // Twenty-six placeholders: 25 SET columns, then the WHERE id; the fields are the
                // ones the insert (EntityUpsertAdapter 9) binds and HomeMetadataDao reads.
                LauncherItemEntity launcherItemEntity = (LauncherItemEntity) entity;
                statement.bindLong(1, launcherItemEntity.launcherStyle);
                String itemTitle = launcherItemEntity.owner;
                if (itemTitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemTitle);
                }
                // itemType fills `meta_type`. Positions 4 to 10 then take container type,
                // container id, row, column, gravity, paddings and metaIndex in SET order.
                statement.bindLong(3, launcherItemEntity.itemType);
                statement.bindLong(4, launcherItemEntity.containerType);
                statement.bindLong(5, launcherItemEntity.containerId);
                statement.bindLong(6, launcherItemEntity.row);
                statement.bindLong(7, launcherItemEntity.column);
                statement.bindLong(8, launcherItemEntity.gravity);
                statement.bindLong(9, launcherItemEntity.paddings);
                statement.bindLong(10, launcherItemEntity.metaIndex);
                // packageLabel fills `label`, while displayLabel at 19 fills `custom_label`.
                String packageLabel = launcherItemEntity.packageLabel;
                if (packageLabel == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, packageLabel);
                }
                String componentName = launcherItemEntity.componentName;
                if (componentName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, componentName);
                }
                statement.bindLong(13, launcherItemEntity.userId);
                String core = launcherItemEntity.core;
                if (core == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, core);
                }
                // Only these four values are bound with bindDouble in this class, so cell and span
                // columns keep fractions.
                statement.bindDouble(15, launcherItemEntity.cellH);
                statement.bindDouble(16, launcherItemEntity.cellV);
                statement.bindDouble(17, launcherItemEntity.spanH);
                statement.bindDouble(18, launcherItemEntity.spanV);
                String itemCustomLabel = launcherItemEntity.displayLabel;
                if (itemCustomLabel == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, itemCustomLabel);
                }
                String itemCustomIconPath = launcherItemEntity.customIconPath;
                if (itemCustomIconPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, itemCustomIconPath);
                }
                statement.bindLong(21, launcherItemEntity.visible ? 1 : 0);
                statement.bindLong(22, launcherItemEntity.locked ? 1 : 0);
                statement.bindLong(23, launcherItemEntity.isMain ? 1 : 0);
                statement.bindLong(24, launcherItemEntity.isSingle ? 1 : 0);
                // The id closes both the SET list at 25 and the WHERE clause at 26.
                statement.bindLong(25, launcherItemEntity.id);
                statement.bindLong(26, launcherItemEntity.id);
                return;
            case 18:
                // As in the alphabet delete, a null id binds NULL and matches no row.
                key = ((RecentSearchEntity) entity).id;
                if (key == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, key);
                    return;
                }
            case 19:
                // Six placeholders: id, type, description for `desc`, action, timestamp for `ts`,
                // and then id for WHERE.
                RecentSearchEntity recentSearch = (RecentSearchEntity) entity;
                String searchId = recentSearch.id;
                if (searchId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, searchId);
                }
                statement.bindLong(2, recentSearch.type);
                String desc = recentSearch.description;
                if (desc == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, desc);
                }
                String action = recentSearch.action;
                if (action == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, action);
                }
                statement.bindLong(5, recentSearch.timestamp);
                String whereSearchId = recentSearch.id;
                if (whereSearchId == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, whereSearchId);
                    return;
                }
            case 20:
                // resources rows are deleted by their numeric id.
                statement.bindLong(1, ((ResourceEntity) entity).id);
                return;
            default:
                // Reached for index 21 and for any unmatched index, so the entity must be a
                // ResourceEntity or the cast throws. Eight placeholders: resType, the resItem
                // blob, color, iconPackPkg, iconPackVersion, component, and then id twice.
                ResourceEntity resourceEntry = (ResourceEntity) entity;
                statement.bindLong(1, resourceEntry.resType);
                byte[] resItem = resourceEntry.resItem;
                if (resItem == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, resItem);
                }
                statement.bindLong(3, resourceEntry.color);
                String iconPackPkg = resourceEntry.iconPackPkg;
                if (iconPackPkg == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, iconPackPkg);
                }
                statement.bindLong(5, resourceEntry.iconPackVersion);
                String resComponent = resourceEntry.component;
                if (resComponent == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, resComponent);
                }
                statement.bindLong(7, resourceEntry.id);
                statement.bindLong(8, resourceEntry.id);
                return;
        }
    }
}
