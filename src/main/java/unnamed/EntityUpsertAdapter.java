/*
 * Maps one int variant to a single INSERT OR REPLACE statement for one table, plus a binder that
 * copies an entity's fields into that statement's numbered placeholders. createQuery() supplies
 * the SQL text and bind() fills it for each object passed in, so the two switches must agree on
 * table, column count and column order. Under SQLite's INSERT OR REPLACE, a row whose key
 * conflicts with an existing row replaces it instead of failing. variant is fixed at construction,
 * so each instance serves one table for its whole life.
 */
package unnamed;

/**
 * Upsert adapter shared by twelve tables. The variant picks both the SQL in createQuery() and the entity
 * cast in bind(), so both switches must list the same variant numbers. Any variant outside 0 to 10,
 * including negatives, falls through to the resources table.
 */
public final class EntityUpsertAdapter extends EntityInsertionAdapter {
    /**
     * Selects the table; it is set once in either constructor and read by both switches on every
     * call.
     */
    public final int variant;

    public EntityUpsertAdapter(RoomDatabase roomDatabase, int variant, boolean requireDatabase) {
        super(roomDatabase);
        this.variant = variant;
        // getClass() throws NullPointerException on a null database; the two-argument constructor
        // has no such step.
        roomDatabase.getClass();
    }

    @Override
    public final String createQuery() {
        // Each statement lists its columns explicitly, so binding order follows this list rather
        // than the table's declared column order.
        switch (this.variant) {
            case 0:
                // Three placeholders, filled in case 0 of bind() as alphabet, is_enable and
                // alphabet_index.
                return "INSERT OR REPLACE INTO `app_alphabets` (`alphabet`,`is_enable`,`alphabet_index`) VALUES (?,?,?)";
            case 1:
                // Ten columns: the three byte-array columns come first, and the key fields, user
                // and version come last.
                return "INSERT OR REPLACE INTO `app_icons` (`background`,`foreground`,`monochrome`,`color`,`app_key`,`component`,`pkg`,`activity`,`user`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // SQLite's nullif(?, 0) turns a bound 0 into NULL, so an id of 0 is written as
                // NULL rather than 0. The same wrapper appears on folder_id in drawer_folders and
                // on the last id column of home_metadata and resources.
                return "INSERT OR REPLACE INTO `app_usage` (`app_key`,`ts`,`source`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR REPLACE INTO `app_categories` (`category`,`is_deletable`,`cloud_tag`,`name`,`custom_name`,`category_index`,`is_enable`,`icon`) VALUES (?,?,?,?,?,?,?,?)";
            case 4:
                // folder_id is the first placeholder and is wrapped in nullif, unlike
                // drawer_folder_items, where folder_id is written as given.
                return "INSERT OR REPLACE INTO `drawer_folders` (`folder_id`,`name`,`scope_type`,`scope_category`,`order_index`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `drawer_folder_items` (`folder_id`,`app_key`,`item_index`,`added_at`) VALUES (?,?,?,?)";
            case 6:
                // Twelve columns; backgrounds is stored as one serialized text value, built in
                // case 6 of bind().
                return "INSERT OR REPLACE INTO `icon_packs` (`pkg_name`,`activity_name`,`name`,`version`,`is_enable`,`priority`,`all_count`,`matched_count`,`applied_background`,`backgrounds`,`mask`,`overlay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                // Twenty-three columns, the widest statement here, and case 7 of bind() depends on
                // this exact order.
                return "INSERT OR REPLACE INTO `app_labels` (`label`,`custom_label`,`custom_icon_path`,`lang`,`sort_key`,`category`,`category_check_time`,`custom_category`,`color`,`custom_color`,`is_enabled`,`is_locked`,`freq`,`install_time`,`is_main`,`is_single`,`visibility`,`app_key`,`component`,`pkg`,`activity`,`user`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                // Thirteen columns, filled from SettingsData in case 8 of bind().
                return "INSERT OR REPLACE INTO `launcher_studio_themes` (`theme_id`,`schema_version`,`name`,`description`,`launcher_style`,`theme_color`,`wallpaper_path`,`thumbnail_path`,`created_at`,`updated_at`,`last_applied_at`,`applied_times`,`config_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                // Twenty-five columns with id last inside nullif, so position 25 carries the
                // entity id.
                return "INSERT OR REPLACE INTO `home_metadata` (`launcher_style`,`owner`,`meta_type`,`container_type`,`container_id`,`row`,`column`,`gravity`,`paddings`,`meta_index`,`label`,`component`,`user`,`core`,`cell_h`,`cell_v`,`span_h`,`span_v`,`custom_label`,`custom_icon_path`,`is_visible`,`is_locked`,`is_main`,`is_single`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 10:
                // Here id is a plain placeholder, filled from a String in case 10.
                return "INSERT OR REPLACE INTO `recent_searches` (`id`,`type`,`desc`,`action`,`ts`) VALUES (?,?,?,?,?)";
            default:
                // The fallback for every other variant: the resources table, with seven columns
                // and a nullif-wrapped id last.
                return "INSERT OR REPLACE INTO `resources` (`res_type`,`res_item`,`color`,`icon_pack_pkg`,`icon_pack_version`,`component`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    // Binds the entity's columns in the order of the matching query.
    @Override
    public final void bind(SqlStatement statement, Object obj) {
        // Each case casts obj to the class tied to its variant; a mismatched object throws
        // ClassCastException. Positions are 1-based, and the null branch and value branch of a
        // field share one position. A new column means a new ? in createQuery() and renumbering every later
        // position here.
        switch (this.variant) {
            case 0:
                // Strings go to o and null strings to e at the same position. Booleans become 1 or
                // 0 and go to a as longs, as in every case below.
                AlphabetEntity alphabetEntity = (AlphabetEntity) obj;
                String alphabet = alphabetEntity.alphabet;
                if (alphabet == null) {
                    statement.e(1);
                } else {
                    statement.o(1, alphabet);
                }
                statement.a(2, (long) (alphabetEntity.enabled ? 1 : 0));
                statement.a(3, alphabetEntity.alphabetIndex);
                return;
            case 1:
                AppIconEntity appIconEntity = (AppIconEntity) obj;
                // Byte arrays go to c and null ones to e; the three byte-array fields take
                // positions 1 to 3 in the query's column order.
                byte[] background = appIconEntity.background;
                if (background == null) {
                    statement.e(1);
                } else {
                    statement.c(1, background);
                }
                byte[] foreground = appIconEntity.foreground;
                if (foreground == null) {
                    statement.e(2);
                } else {
                    statement.c(2, foreground);
                }
                byte[] monochrome = appIconEntity.monochrome;
                if (monochrome == null) {
                    statement.e(3);
                } else {
                    statement.c(3, monochrome);
                }
                statement.a(4, appIconEntity.color);
                String iconAppKey = appIconEntity.appKey;
                if (iconAppKey == null) {
                    statement.e(5);
                } else {
                    statement.o(5, iconAppKey);
                }
                String iconComponent = appIconEntity.component;
                if (iconComponent == null) {
                    statement.e(6);
                } else {
                    statement.o(6, iconComponent);
                }
                String iconPkg = appIconEntity.pkg;
                if (iconPkg == null) {
                    statement.e(7);
                } else {
                    statement.o(7, iconPkg);
                }
                String iconActivity = appIconEntity.activity;
                if (iconActivity == null) {
                    statement.e(8);
                } else {
                    statement.o(8, iconActivity);
                }
                // user and version close the list at positions 9 and 10, matching the last two
                // columns.
                statement.a(9, appIconEntity.user);
                statement.a(10, appIconEntity.version);
                return;
            case 2:
                AppUsageEntity appUsageEntity = (AppUsageEntity) obj;
                String usageAppKey = appUsageEntity.appKey;
                if (usageAppKey == null) {
                    statement.e(1);
                } else {
                    statement.o(1, usageAppKey);
                }
                statement.a(2, appUsageEntity.timestamp);
                statement.a(3, appUsageEntity.source);
                // Position 4 is the nullif placeholder, so an id of 0 is stored as NULL.
                statement.a(4, appUsageEntity.id);
                return;
            case 3:
                AppCategory appCategory = (AppCategory) obj;
                // Field names differ from column names here. categoryId fills category,
                // categoryKey fills cloud_tag, label fills name, title fills custom_name, order
                // fills category_index and visible fills is_enable.
                statement.a(1, appCategory.categoryId);
                statement.a(2, (long) (appCategory.isDeletable ? 1 : 0));
                String cloudTag = appCategory.categoryKey;
                if (cloudTag == null) {
                    statement.e(3);
                } else {
                    statement.o(3, cloudTag);
                }
                String categoryName = appCategory.label;
                if (categoryName == null) {
                    statement.e(4);
                } else {
                    statement.o(4, categoryName);
                }
                String customCategoryName = appCategory.title;
                if (customCategoryName == null) {
                    statement.e(5);
                } else {
                    statement.o(5, customCategoryName);
                }
                statement.a(6, appCategory.order);
                statement.a(7, (long) (appCategory.visible ? 1 : 0));
                String categoryIcon = appCategory.iconName;
                if (categoryIcon == null) {
                    statement.e(8);
                } else {
                    statement.o(8, categoryIcon);
                }
                return;
            case 4:
                DrawerFolderRecord drawerFolderRecord = (DrawerFolderRecord) obj;
                // Position 1 sits inside nullif, so a folderId of 0 becomes NULL.
                statement.a(1, drawerFolderRecord.folderId);
                String folderName = drawerFolderRecord.name;
                if (folderName == null) {
                    statement.e(2);
                } else {
                    statement.o(2, folderName);
                }
                // scopeType and scopeCategory take positions 3 and 4 as numbers, matching
                // scope_type and scope_category.
                statement.a(3, drawerFolderRecord.scopeType);
                statement.a(4, drawerFolderRecord.scopeCategory);
                statement.a(5, drawerFolderRecord.orderIndex);
                statement.a(6, drawerFolderRecord.createdAt);
                statement.a(7, drawerFolderRecord.updatedAt);
                return;
            case 5:
                DrawerFolderItemRecord drawerFolderItemRecord = (DrawerFolderItemRecord) obj;
                // This query has no nullif, so a folderId of 0 is stored as 0.
                statement.a(1, drawerFolderItemRecord.folderId);
                String folderItemAppKey = drawerFolderItemRecord.appKey;
                if (folderItemAppKey == null) {
                    statement.e(2);
                } else {
                    statement.o(2, folderItemAppKey);
                }
                statement.a(3, drawerFolderItemRecord.itemIndex);
                statement.a(4, drawerFolderItemRecord.addedAt);
                return;
            case 6:
                IconPackEntity iconPackEntity = (IconPackEntity) obj;
                // pkg_name, activity_name and name come first, as strings at positions 1 to 3.
                String packPkgName = iconPackEntity.pkgName;
                if (packPkgName == null) {
                    statement.e(1);
                } else {
                    statement.o(1, packPkgName);
                }
                String packActivityName = iconPackEntity.activityName;
                if (packActivityName == null) {
                    statement.e(2);
                } else {
                    statement.o(2, packActivityName);
                }
                String packName = iconPackEntity.name;
                if (packName == null) {
                    statement.e(3);
                } else {
                    statement.o(3, packName);
                }
                statement.a(4, iconPackEntity.version);
                // enabled becomes 1 or 0 for is_enable.
                statement.a(5, (long) (iconPackEntity.enabled ? 1 : 0));
                statement.a(6, iconPackEntity.priority);
                statement.a(7, iconPackEntity.allCount);
                statement.a(8, iconPackEntity.matchedCount);
                // appliedBackground fills applied_background at 9, just before the serialized
                // backgrounds at 10.
                statement.a(9, iconPackEntity.appliedBackground);
                // The backgrounds list goes into a single text column via
                // Converters.serialize. A null result takes the null branch for position 10.
                String encodedBackgrounds = Converters.serialize(iconPackEntity.backgrounds);
                if (encodedBackgrounds == null) {
                    statement.e(10);
                } else {
                    statement.o(10, encodedBackgrounds);
                }
                // mask and overlay are the last two columns, 11 and 12, after backgrounds.
                statement.a(11, iconPackEntity.mask);
                statement.a(12, iconPackEntity.overlay);
                return;
            case 7:
                // Positions follow the column list in createQuery(), not the field names. searchKey fills
                // sort_key (5), rank fills color (9), customColor fills custom_color (10), hidden
                // fills is_locked (12). firstInstallTime fills install_time (14), excluded fills
                // is_main (15), blocked fills is_single (16) and flags fills visibility (17).
                LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
                String label = launcherAppItem.label;
                if (label == null) {
                    statement.e(1);
                } else {
                    statement.o(1, label);
                }
                String customLabel = launcherAppItem.customLabel;
                if (customLabel == null) {
                    statement.e(2);
                } else {
                    statement.o(2, customLabel);
                }
                String customIconPath = launcherAppItem.customIconPath;
                if (customIconPath == null) {
                    statement.e(3);
                } else {
                    statement.o(3, customIconPath);
                }
                String language = launcherAppItem.language;
                if (language == null) {
                    statement.e(4);
                } else {
                    statement.o(4, language);
                }
                String searchKey = launcherAppItem.searchKey;
                if (searchKey == null) {
                    statement.e(5);
                } else {
                    statement.o(5, searchKey);
                }
                statement.a(6, launcherAppItem.category);
                statement.a(7, launcherAppItem.categoryCheckTime);
                String customCategory = launcherAppItem.customCategory;
                if (customCategory == null) {
                    statement.e(8);
                } else {
                    statement.o(8, customCategory);
                }
                statement.a(9, launcherAppItem.rank);
                statement.a(10, launcherAppItem.customColor);
                // enabled fills is_enabled at 11, between custom_color and is_locked.
                statement.a(11, (long) (launcherAppItem.enabled ? 1 : 0));
                statement.a(12, (long) (launcherAppItem.hidden ? 1 : 0));
                statement.a(13, launcherAppItem.freq);
                statement.a(14, launcherAppItem.firstInstallTime);
                statement.a(15, (long) (launcherAppItem.excluded ? 1 : 0));
                statement.a(16, (long) (launcherAppItem.blocked ? 1 : 0));
                statement.a(17, launcherAppItem.flags);
                // The key fields follow the seventeen attribute columns: app_key, component, pkg
                // and activity as strings at 18 to 21, then user and version as numbers at 22 and
                // 23.
                String labelAppKey = launcherAppItem.appKey;
                if (labelAppKey == null) {
                    statement.e(18);
                } else {
                    statement.o(18, labelAppKey);
                }
                String labelComponent = launcherAppItem.component;
                if (labelComponent == null) {
                    statement.e(19);
                } else {
                    statement.o(19, labelComponent);
                }
                String labelPkg = launcherAppItem.pkg;
                if (labelPkg == null) {
                    statement.e(20);
                } else {
                    statement.o(20, labelPkg);
                }
                String labelActivity = launcherAppItem.activity;
                if (labelActivity == null) {
                    statement.e(21);
                } else {
                    statement.o(21, labelActivity);
                }
                statement.a(22, launcherAppItem.user);
                statement.a(23, launcherAppItem.version);
                return;
            case 8:
                // SettingsData rows go to launcher_studio_themes; the 13 positions match its 13
                // columns in order.
                SettingsData iconSource = (SettingsData) obj;
                // id fills theme_id at position 1.
                String themeId = iconSource.id;
                if (themeId == null) {
                    statement.e(1);
                } else {
                    statement.o(1, themeId);
                }
                // type fills schema_version at position 2.
                statement.a(2, iconSource.type);
                String themeName = iconSource.name;
                if (themeName == null) {
                    statement.e(3);
                } else {
                    statement.o(3, themeName);
                }
                String themeDescription = iconSource.description;
                if (themeDescription == null) {
                    statement.e(4);
                } else {
                    statement.o(4, themeDescription);
                }
                statement.a(5, iconSource.launcherStyle);
                statement.a(6, iconSource.themeColor);
                String wallpaperPath = iconSource.wallpaperPath;
                if (wallpaperPath == null) {
                    statement.e(7);
                } else {
                    statement.o(7, wallpaperPath);
                }
                String thumbnailPath = iconSource.thumbnailPath;
                if (thumbnailPath == null) {
                    statement.e(8);
                } else {
                    statement.o(8, thumbnailPath);
                }
                statement.a(9, iconSource.createdAt);
                statement.a(10, iconSource.updatedAt);
                statement.a(11, iconSource.lastAppliedAt);
                // usageCount fills applied_times at 12.
                statement.a(12, iconSource.usageCount);
                // settingsJson fills config_json, the last of the 13 positions.
                String configJson = iconSource.settingsJson;
                if (configJson == null) {
                    statement.e(13);
                } else {
                    statement.o(13, configJson);
                }
                return;
            case 9:
                // Field names differ from column names. itemType fills meta_type, packageLabel
                // fills label, componentName fills component, userId fills user and displayLabel
                // fills custom_label.
                LauncherItemEntity homeMetadata = (LauncherItemEntity) obj;
                statement.a(1, homeMetadata.launcherStyle);
                String owner = homeMetadata.owner;
                if (owner == null) {
                    statement.e(2);
                } else {
                    statement.o(2, owner);
                }
                statement.a(3, homeMetadata.itemType);
                statement.a(4, homeMetadata.containerType);
                statement.a(5, homeMetadata.containerId);
                statement.a(6, homeMetadata.row);
                statement.a(7, homeMetadata.column);
                statement.a(8, homeMetadata.gravity);
                statement.a(9, homeMetadata.paddings);
                statement.a(10, homeMetadata.metaIndex);
                String metaLabel = homeMetadata.packageLabel;
                if (metaLabel == null) {
                    statement.e(11);
                } else {
                    statement.o(11, metaLabel);
                }
                String metaComponent = homeMetadata.componentName;
                if (metaComponent == null) {
                    statement.e(12);
                } else {
                    statement.o(12, metaComponent);
                }
                statement.a(13, homeMetadata.userId);
                String core = homeMetadata.core;
                if (core == null) {
                    statement.e(14);
                } else {
                    statement.o(14, core);
                }
                // The four cell and span values go through p, while every other number in this
                // adapter goes through a.
                statement.p(15, homeMetadata.cellH);
                statement.p(16, homeMetadata.cellV);
                statement.p(17, homeMetadata.spanH);
                statement.p(18, homeMetadata.spanV);
                String metaCustomLabel = homeMetadata.displayLabel;
                if (metaCustomLabel == null) {
                    statement.e(19);
                } else {
                    statement.o(19, metaCustomLabel);
                }
                String metaCustomIconPath = homeMetadata.customIconPath;
                if (metaCustomIconPath == null) {
                    statement.e(20);
                } else {
                    statement.o(20, metaCustomIconPath);
                }
                // The four flags visible, locked, isMain and isSingle fill is_visible, is_locked,
                // is_main and is_single at 21 to 24 as 1 or 0.
                statement.a(21, (long) (homeMetadata.visible ? 1 : 0));
                statement.a(22, (long) (homeMetadata.locked ? 1 : 0));
                statement.a(23, (long) (homeMetadata.isMain ? 1 : 0));
                statement.a(24, (long) (homeMetadata.isSingle ? 1 : 0));
                // Position 25 is the nullif placeholder, so an id of 0 is stored as NULL.
                statement.a(25, homeMetadata.id);
                return;
            case 10:
                RecentSearchEntity recentSearchEntity = (RecentSearchEntity) obj;
                // Unlike the nullif-wrapped ids elsewhere, this id is a String and is bound
                // directly at position 1.
                String searchId = recentSearchEntity.id;
                if (searchId == null) {
                    statement.e(1);
                } else {
                    statement.o(1, searchId);
                }
                statement.a(2, recentSearchEntity.type);
                // description fills the desc column at position 3.
                String searchDesc = recentSearchEntity.description;
                if (searchDesc == null) {
                    statement.e(3);
                } else {
                    statement.o(3, searchDesc);
                }
                String searchAction = recentSearchEntity.action;
                if (searchAction == null) {
                    statement.e(4);
                } else {
                    statement.o(4, searchAction);
                }
                // timestamp fills ts, the last of five positions.
                statement.a(5, recentSearchEntity.timestamp);
                return;
            default:
                // Reached for every variant outside 0 to 10; any object other than a
                // ResourceEntity throws ClassCastException here.
                ResourceEntity resourceEntity = (ResourceEntity) obj;
                statement.a(1, resourceEntity.resType);
                // resItem goes to c as a byte array, or to e when null.
                byte[] resItem = resourceEntity.resItem;
                if (resItem == null) {
                    statement.e(2);
                } else {
                    statement.c(2, resItem);
                }
                statement.a(3, resourceEntity.color);
                String iconPackPkg = resourceEntity.iconPackPkg;
                if (iconPackPkg == null) {
                    statement.e(4);
                } else {
                    statement.o(4, iconPackPkg);
                }
                statement.a(5, resourceEntity.iconPackVersion);
                String resComponent = resourceEntity.component;
                if (resComponent == null) {
                    statement.e(6);
                } else {
                    statement.o(6, resComponent);
                }
                // Position 7 is the nullif placeholder, so an id of 0 is stored as NULL.
                statement.a(7, resourceEntity.id);
                return;
        }
    }

    /**
     * Same as the three-argument constructor, but without the getClass() step.
     */
    public EntityUpsertAdapter(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }
}
