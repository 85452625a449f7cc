/*
 * Wraps one int tag and one untyped payload so that a single class can stand in for many callback,
 * provider and listener interfaces. Each interface method casts the payload to the type it needs,
 * so the tag and payload chosen at construction decide which methods can be called without a
 * ClassCastException. Several methods branch on the tag: dispatch, onResult, onResults and
 * toString. The static pair createTables and validateSchema describe the same tables twice, once
 * as SQL and once as expected TableSchema values, so a column, key or index changed in one must be
 * changed the same way in the other. The remaining methods cover window insets for the icon shape
 * panel, Glide factories, a null-checking multimap insert, forwarding activity results to
 * fragments, reading a JSON response body, font-settings state and deleting one app label row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Nothing ties a tag to a payload type at construction. A mismatch shows up only when a method
 * casts the payload, and then it throws ClassCastException at that call rather than when the
 * wrapper is built.
 */
public final class TaggedWrapper implements androidx.core.view.OnApplyWindowInsetsListener, RegistrySupplier, ActivityOptions2, ItemCallback2, ResultCallback3, TaskCallback2, Supplier0, Callback2, PreviewScaleListener, DownloadListener, FontStateListener, DatabaseListener, DatabaseReadyCallback, PostLoadCallback, PageManagementListener, ResponseConverter2, ResultsCallback, Reader, ViewProvider,
        com.bumptech.glide.Glide.RequestOptionsFactory, Runnable, javax.inject.Provider {
    /**
     * Final, so a wrapper keeps one role for its whole life. The tag picks the branch in dispatch,
     * onResult, onResults and toString, and it is the key that makes the int-only constructor
     * build a payload of its own.
     */
    public final int tag;
    /**
     * Untyped on purpose: each method casts it to its own expected type. Callers must pair each
     * tag with the payload type that the methods they call expect.
     */
    public final Object payload;

    /**
     * Builds its own payload from the tag. Only tags 19 and 25 get a specific object. Every other
     * tag gets a fresh AtomicBoolean, even when the methods that tag is used for cast the payload
     * to something else.
     */
    public TaggedWrapper(int tag) {
        this.tag = tag;
        switch (tag) {
            case 19:
                // the URL model cache that build hands to each loader
                this.payload = new ActionHandler(19, new BoundedCache(500));
                break;
            // Tag 25 starts with an empty MultiMap that putAll and putAllValues fill later. No key
            // is present until the first putAll with at least one value.
            case 25:
                this.payload = new MultiMap();
                break;
            default:
                // The default payload starts false.
                this.payload = new AtomicBoolean(false);
                break;
        }
    }

    /**
     * Runs every statement in order on the wrapped SQLiteDatabase. Because each statement uses IF
     * NOT EXISTS, running it again leaves existing tables and indexes as they are. It never
     * changes the columns of a table that already exists, so a stale table is caught only by
     * validateSchema.
     */
    public static void createTables(SqliteDbConnection paramSupportDatabase) {
        SQLiteDatabase sQLiteDatabase = paramSupportDatabase.database;
        // app_labels is keyed by the text app_key alone, so one app has at most one label row.
        // custom_icon_path defaults to an empty string when an insert leaves it out.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `app_labels` (`label` TEXT, `custom_label` TEXT, `custom_icon_path` TEXT DEFAULT '', `lang` TEXT, `sort_key` TEXT, `category` INTEGER NOT NULL, `category_check_time` INTEGER NOT NULL, `custom_category` TEXT, `color` INTEGER NOT NULL, `custom_color` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `freq` INTEGER NOT NULL, `install_time` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `is_single` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `app_key` TEXT NOT NULL, `component` TEXT, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`app_key`))");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `app_icons` (`background` BLOB, `foreground` BLOB, `monochrome` BLOB, `color` INTEGER NOT NULL, `app_key` TEXT NOT NULL, `component` TEXT, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`app_key`))");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `resources` (`res_type` INTEGER NOT NULL, `res_item` BLOB, `color` INTEGER NOT NULL, `icon_pack_pkg` TEXT, `icon_pack_version` INTEGER NOT NULL, `component` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `app_categories` (`category` INTEGER NOT NULL, `is_deletable` INTEGER NOT NULL, `cloud_tag` TEXT, `name` TEXT, `custom_name` TEXT, `category_index` INTEGER NOT NULL, `is_enable` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`category`))");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `home_metadata` (`launcher_style` INTEGER NOT NULL, `owner` TEXT, `meta_type` INTEGER NOT NULL, `container_type` INTEGER NOT NULL, `container_id` INTEGER NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `gravity` INTEGER NOT NULL, `paddings` INTEGER NOT NULL, `meta_index` INTEGER NOT NULL, `label` TEXT, `component` TEXT, `user` INTEGER NOT NULL, `core` TEXT, `cell_h` REAL NOT NULL, `cell_v` REAL NOT NULL, `span_h` REAL NOT NULL, `span_v` REAL NOT NULL, `custom_label` TEXT DEFAULT '', `custom_icon_path` TEXT DEFAULT '', `is_visible` INTEGER NOT NULL DEFAULT 1, `is_locked` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `is_single` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `icon_packs` (`pkg_name` TEXT NOT NULL, `activity_name` TEXT, `name` TEXT, `version` INTEGER NOT NULL, `is_enable` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `all_count` INTEGER NOT NULL, `matched_count` INTEGER NOT NULL, `applied_background` INTEGER NOT NULL, `backgrounds` TEXT, `mask` INTEGER NOT NULL, `overlay` INTEGER NOT NULL, PRIMARY KEY(`pkg_name`))");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `app_alphabets` (`alphabet` TEXT NOT NULL, `is_enable` INTEGER NOT NULL, `alphabet_index` INTEGER NOT NULL, PRIMARY KEY(`alphabet`))");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `app_usage` (`app_key` TEXT, `ts` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `desc` TEXT, `action` TEXT, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `launcher_studio_themes` (`theme_id` TEXT NOT NULL, `schema_version` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `launcher_style` INTEGER NOT NULL, `theme_color` INTEGER NOT NULL, `wallpaper_path` TEXT NOT NULL, `thumbnail_path` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_applied_at` INTEGER NOT NULL, `applied_times` INTEGER NOT NULL, `config_json` TEXT NOT NULL, PRIMARY KEY(`theme_id`))");
        // Both theme indexes are created right after their table, each on one timestamp column.
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_launcher_studio_themes_updated_at` ON `launcher_studio_themes` (`updated_at`)");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_launcher_studio_themes_last_applied_at` ON `launcher_studio_themes` (`last_applied_at`)");
        // The folder table is created before drawer_folder_items, the table whose foreign key
        // names it.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `drawer_folders` (`folder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `scope_type` INTEGER NOT NULL, `scope_category` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folders_scope_type_scope_category_order_index` ON `drawer_folders` (`scope_type`, `scope_category`, `order_index`)");
        // The composite key (folder_id, app_key) lets an app appear at most once in a folder but
        // in any number of folders. ON DELETE CASCADE removes a folder's items when its row is
        // deleted, but SQLite enforces this only while foreign keys are switched on for the
        // connection.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `drawer_folder_items` (`folder_id` INTEGER NOT NULL, `app_key` TEXT NOT NULL, `item_index` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, PRIMARY KEY(`folder_id`, `app_key`), FOREIGN KEY(`folder_id`) REFERENCES `drawer_folders`(`folder_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folder_items_folder_id_item_index` ON `drawer_folder_items` (`folder_id`, `item_index`)");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folder_items_app_key` ON `drawer_folder_items` (`app_key`)");
        sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folder_items_app_key_folder_id` ON `drawer_folder_items` (`app_key`, `folder_id`)");
        // The master table holds a single identity row.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row uses the fixed id 42 with INSERT OR REPLACE, so running this again overwrites
        // that one row instead of adding a second.
        sQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '785446d60802d8965f1edae6b9acdd23')");
    }

    /**
     * Builds the expected description of each of the twelve tables and compares it with what TableSchema.read
     * reads from the database. It stops at the first table that differs and returns ThemeApplyResult(false, ...)
     * with the entity name plus the expected and found descriptions. Only when all twelve match
     * does it return ThemeApplyResult(true, null). room_master_table is not checked here.
     */
    public static ThemeApplyResult validateSchema(SqliteDbConnection paramSupportDatabase) {
        // The map's capacity equals the table's column count (23 here). In each TableColumn the
        // first argument is the column's position in the primary key (0 when it is not a key
        // column), then come the name, the declared type, the default as SQL text or null, and
        // whether the column is NOT NULL.
        HashMap hashMap3 = new HashMap(23);
        hashMap3.put("label", new TableColumn(0, 1, "label", "TEXT", (String) null, false));
        hashMap3.put("custom_label", new TableColumn(0, 1, "custom_label", "TEXT", (String) null, false));
        hashMap3.put("custom_icon_path", new TableColumn(0, 1, "custom_icon_path", "TEXT", "''", false));
        hashMap3.put("lang", new TableColumn(0, 1, "lang", "TEXT", (String) null, false));
        hashMap3.put("sort_key", new TableColumn(0, 1, "sort_key", "TEXT", (String) null, false));
        hashMap3.put("category", new TableColumn(0, 1, "category", "INTEGER", (String) null, true));
        hashMap3.put("category_check_time", new TableColumn(0, 1, "category_check_time", "INTEGER", (String) null, true));
        hashMap3.put("custom_category", new TableColumn(0, 1, "custom_category", "TEXT", (String) null, false));
        hashMap3.put("color", new TableColumn(0, 1, "color", "INTEGER", (String) null, true));
        hashMap3.put("custom_color", new TableColumn(0, 1, "custom_color", "INTEGER", (String) null, true));
        hashMap3.put("is_enabled", new TableColumn(0, 1, "is_enabled", "INTEGER", (String) null, true));
        hashMap3.put("is_locked", new TableColumn(0, 1, "is_locked", "INTEGER", (String) null, true));
        hashMap3.put("freq", new TableColumn(0, 1, "freq", "INTEGER", (String) null, true));
        hashMap3.put("install_time", new TableColumn(0, 1, "install_time", "INTEGER", (String) null, true));
        hashMap3.put("is_main", new TableColumn(0, 1, "is_main", "INTEGER", (String) null, true));
        hashMap3.put("is_single", new TableColumn(0, 1, "is_single", "INTEGER", (String) null, true));
        hashMap3.put("visibility", new TableColumn(0, 1, "visibility", "INTEGER", (String) null, true));
        // Key position 1 matches PRIMARY KEY(`app_key`). NOT NULL is true because the CREATE
        // statement declares app_key TEXT NOT NULL.
        hashMap3.put("app_key", new TableColumn(1, 1, "app_key", "TEXT", (String) null, true));
        hashMap3.put("component", new TableColumn(0, 1, "component", "TEXT", (String) null, false));
        hashMap3.put("pkg", new TableColumn(0, 1, "pkg", "TEXT", (String) null, false));
        hashMap3.put("activity", new TableColumn(0, 1, "activity", "TEXT", (String) null, false));
        hashMap3.put("user", new TableColumn(0, 1, "user", "INTEGER", (String) null, true));
        hashMap3.put("version", new TableColumn(0, 1, "version", "INTEGER", (String) null, true));
        // The third TableSchema argument is the foreign-key set and the fourth is the index set.
        // Both stay empty for tables that declare neither, and read must then find none for equals
        // to pass.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet5 = new HashSet(0);
        TableSchema tableInfo3 = new TableSchema("app_labels", hashMap3, hashSet3, hashSet5);
        // The actual description is read from the live database under the same table name. One
        // difference in any column, key, foreign key or index makes equals fail.
        TableSchema tableInfoB3 = TableSchema.read(paramSupportDatabase.database, "app_labels");
        if (!tableInfo3.equals(tableInfoB3)) {
            // The message is the table name, the entity class in parentheses, and then the
            // expected and found descriptions on separate lines, so a maintainer can compare them
            // directly.
            return new ThemeApplyResult(false, "app_labels(com.lanravik.adapter.databse.detail.label.LabelEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoB3);
        }
        HashMap hashMap4 = new HashMap(10);
        hashMap4.put("background", new TableColumn(0, 1, "background", "BLOB", (String) null, false));
        hashMap4.put("foreground", new TableColumn(0, 1, "foreground", "BLOB", (String) null, false));
        hashMap4.put("monochrome", new TableColumn(0, 1, "monochrome", "BLOB", (String) null, false));
        hashMap4.put("color", new TableColumn(0, 1, "color", "INTEGER", (String) null, true));
        hashMap4.put("app_key", new TableColumn(1, 1, "app_key", "TEXT", (String) null, true));
        hashMap4.put("component", new TableColumn(0, 1, "component", "TEXT", (String) null, false));
        hashMap4.put("pkg", new TableColumn(0, 1, "pkg", "TEXT", (String) null, false));
        hashMap4.put("activity", new TableColumn(0, 1, "activity", "TEXT", (String) null, false));
        hashMap4.put("user", new TableColumn(0, 1, "user", "INTEGER", (String) null, true));
        hashMap4.put("version", new TableColumn(0, 1, "version", "INTEGER", (String) null, true));
        HashSet hashSet4 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableSchema tableInfo4 = new TableSchema("app_icons", hashMap4, hashSet4, hashSet6);
        TableSchema tableInfoB4 = TableSchema.read(paramSupportDatabase.database, "app_icons");
        if (!tableInfo4.equals(tableInfoB4)) {
            return new ThemeApplyResult(false, "app_icons(com.lanravik.adapter.databse.detail.icon.app.AppIconEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoB4);
        }
        HashMap hashMap5 = new HashMap(7);
        hashMap5.put("res_type", new TableColumn(0, 1, "res_type", "INTEGER", (String) null, true));
        hashMap5.put("res_item", new TableColumn(0, 1, "res_item", "BLOB", (String) null, false));
        hashMap5.put("color", new TableColumn(0, 1, "color", "INTEGER", (String) null, true));
        hashMap5.put("icon_pack_pkg", new TableColumn(0, 1, "icon_pack_pkg", "TEXT", (String) null, false));
        hashMap5.put("icon_pack_version", new TableColumn(0, 1, "icon_pack_version", "INTEGER", (String) null, true));
        hashMap5.put("component", new TableColumn(0, 1, "component", "TEXT", (String) null, false));
        // AUTOINCREMENT has no field in TableColumn, so this entry looks the same as a plain
        // integer key. Only the type, key position, default and NOT NULL flag are compared.
        hashMap5.put("id", new TableColumn(1, 1, "id", "INTEGER", (String) null, true));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableSchema tableInfo5 = new TableSchema("resources", hashMap5, hashSet7, hashSet8);
        TableSchema tableInfoB5 = TableSchema.read(paramSupportDatabase.database, "resources");
        if (!tableInfo5.equals(tableInfoB5)) {
            return new ThemeApplyResult(false, "resources(com.lanravik.adapter.databse.detail.icon.res.ResourceEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoB5);
        }
        HashMap hashMap6 = new HashMap(8);
        hashMap6.put("category", new TableColumn(1, 1, "category", "INTEGER", (String) null, true));
        hashMap6.put("is_deletable", new TableColumn(0, 1, "is_deletable", "INTEGER", (String) null, true));
        hashMap6.put("cloud_tag", new TableColumn(0, 1, "cloud_tag", "TEXT", (String) null, false));
        hashMap6.put("name", new TableColumn(0, 1, "name", "TEXT", (String) null, false));
        hashMap6.put("custom_name", new TableColumn(0, 1, "custom_name", "TEXT", (String) null, false));
        hashMap6.put("category_index", new TableColumn(0, 1, "category_index", "INTEGER", (String) null, true));
        hashMap6.put("is_enable", new TableColumn(0, 1, "is_enable", "INTEGER", (String) null, true));
        hashMap6.put("icon", new TableColumn(0, 1, "icon", "TEXT", (String) null, false));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableSchema tableInfo6 = new TableSchema("app_categories", hashMap6, hashSet9, hashSet10);
        TableSchema tableInfoB6 = TableSchema.read(paramSupportDatabase.database, "app_categories");
        if (!tableInfo6.equals(tableInfoB6)) {
            return new ThemeApplyResult(false, "app_categories(com.lanravik.adapter.databse.detail.category.CategoryEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoB6);
        }
        HashMap hashMap7 = new HashMap(25);
        hashMap7.put("launcher_style", new TableColumn(0, 1, "launcher_style", "INTEGER", (String) null, true));
        hashMap7.put("owner", new TableColumn(0, 1, "owner", "TEXT", (String) null, false));
        hashMap7.put("meta_type", new TableColumn(0, 1, "meta_type", "INTEGER", (String) null, true));
        hashMap7.put("container_type", new TableColumn(0, 1, "container_type", "INTEGER", (String) null, true));
        hashMap7.put("container_id", new TableColumn(0, 1, "container_id", "INTEGER", (String) null, true));
        hashMap7.put("row", new TableColumn(0, 1, "row", "INTEGER", (String) null, true));
        hashMap7.put("column", new TableColumn(0, 1, "column", "INTEGER", (String) null, true));
        hashMap7.put("gravity", new TableColumn(0, 1, "gravity", "INTEGER", (String) null, true));
        hashMap7.put("paddings", new TableColumn(0, 1, "paddings", "INTEGER", (String) null, true));
        hashMap7.put("meta_index", new TableColumn(0, 1, "meta_index", "INTEGER", (String) null, true));
        hashMap7.put("label", new TableColumn(0, 1, "label", "TEXT", (String) null, false));
        hashMap7.put("component", new TableColumn(0, 1, "component", "TEXT", (String) null, false));
        hashMap7.put("user", new TableColumn(0, 1, "user", "INTEGER", (String) null, true));
        hashMap7.put("core", new TableColumn(0, 1, "core", "TEXT", (String) null, false));
        hashMap7.put("cell_h", new TableColumn(0, 1, "cell_h", "REAL", (String) null, true));
        hashMap7.put("cell_v", new TableColumn(0, 1, "cell_v", "REAL", (String) null, true));
        hashMap7.put("span_h", new TableColumn(0, 1, "span_h", "REAL", (String) null, true));
        hashMap7.put("span_v", new TableColumn(0, 1, "span_v", "REAL", (String) null, true));
        // The default is written as the SQL literal two quotes, not as an empty Java string,
        // because that is the text SQLite keeps for DEFAULT ''.
        hashMap7.put("custom_label", new TableColumn(0, 1, "custom_label", "TEXT", "''", false));
        hashMap7.put("custom_icon_path", new TableColumn(0, 1, "custom_icon_path", "TEXT", "''", false));
        // The default is the text "1", matching DEFAULT 1 in the CREATE statement. Because it is
        // compared as text, "1" and "01" would not match.
        hashMap7.put("is_visible", new TableColumn(0, 1, "is_visible", "INTEGER", "1", true));
        hashMap7.put("is_locked", new TableColumn(0, 1, "is_locked", "INTEGER", (String) null, true));
        hashMap7.put("is_main", new TableColumn(0, 1, "is_main", "INTEGER", (String) null, true));
        hashMap7.put("is_single", new TableColumn(0, 1, "is_single", "INTEGER", (String) null, true));
        hashMap7.put("id", new TableColumn(1, 1, "id", "INTEGER", (String) null, true));
        HashSet hashSet11 = new HashSet(0);
        HashSet hashSet12 = new HashSet(0);
        TableSchema tableInfo7 = new TableSchema("home_metadata", hashMap7, hashSet11, hashSet12);
        TableSchema tableInfoB7 = TableSchema.read(paramSupportDatabase.database, "home_metadata");
        if (!tableInfo7.equals(tableInfoB7)) {
            return new ThemeApplyResult(false, "home_metadata(com.lanravik.adapter.databse.detail.workspace.MetaEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoB7);
        }
        HashMap hashMap8 = new HashMap(12);
        hashMap8.put("pkg_name", new TableColumn(1, 1, "pkg_name", "TEXT", (String) null, true));
        hashMap8.put("activity_name", new TableColumn(0, 1, "activity_name", "TEXT", (String) null, false));
        hashMap8.put("name", new TableColumn(0, 1, "name", "TEXT", (String) null, false));
        hashMap8.put("version", new TableColumn(0, 1, "version", "INTEGER", (String) null, true));
        hashMap8.put("is_enable", new TableColumn(0, 1, "is_enable", "INTEGER", (String) null, true));
        hashMap8.put("priority", new TableColumn(0, 1, "priority", "INTEGER", (String) null, true));
        hashMap8.put("all_count", new TableColumn(0, 1, "all_count", "INTEGER", (String) null, true));
        hashMap8.put("matched_count", new TableColumn(0, 1, "matched_count", "INTEGER", (String) null, true));
        hashMap8.put("applied_background", new TableColumn(0, 1, "applied_background", "INTEGER", (String) null, true));
        hashMap8.put("backgrounds", new TableColumn(0, 1, "backgrounds", "TEXT", (String) null, false));
        hashMap8.put("mask", new TableColumn(0, 1, "mask", "INTEGER", (String) null, true));
        hashMap8.put("overlay", new TableColumn(0, 1, "overlay", "INTEGER", (String) null, true));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableSchema tableInfo8 = new TableSchema("icon_packs", hashMap8, hashSet13, hashSet14);
        TableSchema tableInfoB8 = TableSchema.read(paramSupportDatabase.database, "icon_packs");
        if (!tableInfo8.equals(tableInfoB8)) {
            return new ThemeApplyResult(false, "icon_packs(com.lanravik.adapter.databse.detail.icon.pack.IconPackEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoB8);
        }
        HashMap hashMap9 = new HashMap(3);
        hashMap9.put("alphabet", new TableColumn(1, 1, "alphabet", "TEXT", (String) null, true));
        hashMap9.put("is_enable", new TableColumn(0, 1, "is_enable", "INTEGER", (String) null, true));
        hashMap9.put("alphabet_index", new TableColumn(0, 1, "alphabet_index", "INTEGER", (String) null, true));
        HashSet hashSet15 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        TableSchema tableInfo9 = new TableSchema("app_alphabets", hashMap9, hashSet15, hashSet16);
        TableSchema tableInfoB9 = TableSchema.read(paramSupportDatabase.database, "app_alphabets");
        if (!tableInfo9.equals(tableInfoB9)) {
            return new ThemeApplyResult(false, "app_alphabets(com.lanravik.adapter.databse.detail.label.alphabet.AlphabetEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoB9);
        }
        HashMap hashMap10 = new HashMap(3);
        // Unlike every other app_key in these tables, this one is nullable (false), matching the
        // CREATE statement, which has no NOT NULL on app_usage.app_key.
        hashMap10.put("app_key", new TableColumn(0, 1, "app_key", "TEXT", (String) null, false));
        hashMap10.put("ts", new TableColumn(0, 1, "ts", "INTEGER", (String) null, true));
        hashMap10.put("id", new TableColumn(1, 1, "id", "INTEGER", (String) null, true));
        HashSet hashSet17 = new HashSet(0);
        HashSet hashSet18 = new HashSet(0);
        TableSchema tableInfo10 = new TableSchema("app_usage", hashMap10, hashSet17, hashSet18);
        TableSchema tableInfoB10 = TableSchema.read(paramSupportDatabase.database, "app_usage");
        if (!tableInfo10.equals(tableInfoB10)) {
            return new ThemeApplyResult(false, "app_usage(com.lanravik.adapter.databse.detail.usage.AppUsageEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoB10);
        }
        HashMap hashMap11 = new HashMap(5);
        // recent_searches is keyed by a text id, not an integer rowid, so a search written again
        // with the same id replaces the identity of that one row.
        hashMap11.put("id", new TableColumn(1, 1, "id", "TEXT", (String) null, true));
        hashMap11.put("type", new TableColumn(0, 1, "type", "INTEGER", (String) null, true));
        hashMap11.put("desc", new TableColumn(0, 1, "desc", "TEXT", (String) null, false));
        hashMap11.put("action", new TableColumn(0, 1, "action", "TEXT", (String) null, false));
        hashMap11.put("ts", new TableColumn(0, 1, "ts", "INTEGER", (String) null, true));
        HashSet hashSet19 = new HashSet(0);
        HashSet hashSet20 = new HashSet(0);
        TableSchema tableInfo11 = new TableSchema("recent_searches", hashMap11, hashSet19, hashSet20);
        TableSchema tableInfoB11 = TableSchema.read(paramSupportDatabase.database, "recent_searches");
        if (!tableInfo11.equals(tableInfoB11)) {
            return new ThemeApplyResult(false, "recent_searches(com.lanravik.adapter.databse.detail.recent.RecentSearchEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoB11);
        }
        HashMap hashMap12 = new HashMap(13);
        hashMap12.put("theme_id", new TableColumn(1, 1, "theme_id", "TEXT", (String) null, true));
        hashMap12.put("schema_version", new TableColumn(0, 1, "schema_version", "INTEGER", (String) null, true));
        // Every non-key column of the theme table is NOT NULL, including the text fields name,
        // description and the two paths.
        hashMap12.put("name", new TableColumn(0, 1, "name", "TEXT", (String) null, true));
        hashMap12.put("description", new TableColumn(0, 1, "description", "TEXT", (String) null, true));
        hashMap12.put("launcher_style", new TableColumn(0, 1, "launcher_style", "INTEGER", (String) null, true));
        hashMap12.put("theme_color", new TableColumn(0, 1, "theme_color", "INTEGER", (String) null, true));
        hashMap12.put("wallpaper_path", new TableColumn(0, 1, "wallpaper_path", "TEXT", (String) null, true));
        hashMap12.put("thumbnail_path", new TableColumn(0, 1, "thumbnail_path", "TEXT", (String) null, true));
        hashMap12.put("created_at", new TableColumn(0, 1, "created_at", "INTEGER", (String) null, true));
        hashMap12.put("updated_at", new TableColumn(0, 1, "updated_at", "INTEGER", (String) null, true));
        hashMap12.put("last_applied_at", new TableColumn(0, 1, "last_applied_at", "INTEGER", (String) null, true));
        hashMap12.put("applied_times", new TableColumn(0, 1, "applied_times", "INTEGER", (String) null, true));
        hashMap12.put("config_json", new TableColumn(0, 1, "config_json", "TEXT", (String) null, true));
        HashSet hashSet21 = new HashSet(0);
        // The index set is sized for the two indexes. Each index is non-unique (false) and lists
        // its columns with one sort order per column, all ASC.
        HashSet hashSet22 = new HashSet(2);
        hashSet22.add(new TableIndex("index_launcher_studio_themes_updated_at", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
        hashSet22.add(new TableIndex("index_launcher_studio_themes_last_applied_at", false, Arrays.asList("last_applied_at"), Arrays.asList("ASC")));
        TableSchema tableInfo12 = new TableSchema("launcher_studio_themes", hashMap12, hashSet21, hashSet22);
        TableSchema tableInfoB12 = TableSchema.read(paramSupportDatabase.database, "launcher_studio_themes");
        if (!tableInfo12.equals(tableInfoB12)) {
            return new ThemeApplyResult(false, "launcher_studio_themes(com.lanravik.adapter.databse.detail.theme.LauncherThemeEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoB12);
        }
        HashMap hashMap13 = new HashMap(7);
        hashMap13.put("folder_id", new TableColumn(1, 1, "folder_id", "INTEGER", (String) null, true));
        hashMap13.put("name", new TableColumn(0, 1, "name", "TEXT", (String) null, false));
        hashMap13.put("scope_type", new TableColumn(0, 1, "scope_type", "INTEGER", (String) null, true));
        hashMap13.put("scope_category", new TableColumn(0, 1, "scope_category", "INTEGER", (String) null, true));
        hashMap13.put("order_index", new TableColumn(0, 1, "order_index", "INTEGER", (String) null, true));
        hashMap13.put("created_at", new TableColumn(0, 1, "created_at", "INTEGER", (String) null, true));
        hashMap13.put("updated_at", new TableColumn(0, 1, "updated_at", "INTEGER", (String) null, true));
        HashSet hashSet23 = new HashSet(0);
        HashSet hashSet24 = new HashSet(1);
        // The column order scope_type, scope_category, order_index has to match the CREATE INDEX
        // statement exactly, and each column needs its own ASC entry.
        hashSet24.add(new TableIndex("index_drawer_folders_scope_type_scope_category_order_index", false, Arrays.asList("scope_type", "scope_category", "order_index"), Arrays.asList("ASC", "ASC", "ASC")));
        TableSchema tableInfo13 = new TableSchema("drawer_folders", hashMap13, hashSet23, hashSet24);
        TableSchema tableInfoB13 = TableSchema.read(paramSupportDatabase.database, "drawer_folders");
        if (!tableInfo13.equals(tableInfoB13)) {
            return new ThemeApplyResult(false, "drawer_folders(com.lanravik.adapter.databse.detail.drawerfolder.DrawerFolderEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoB13);
        }
        HashMap hashMap14 = new HashMap(4);
        hashMap14.put("folder_id", new TableColumn(1, 1, "folder_id", "INTEGER", (String) null, true));
        // Key position 2 marks app_key as the second column of the composite key, after folder_id
        // at position 1. Swapping the two positions would fail the comparison.
        hashMap14.put("app_key", new TableColumn(2, 1, "app_key", "TEXT", (String) null, true));
        hashMap14.put("item_index", new TableColumn(0, 1, "item_index", "INTEGER", (String) null, true));
        hashMap14.put("added_at", new TableColumn(0, 1, "added_at", "INTEGER", (String) null, true));
        HashSet hashSet25 = new HashSet(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. The delete action comes first here, although
        // the SQL text names ON UPDATE first.
        hashSet25.add(new TableForeignKey("drawer_folders", "CASCADE", "NO ACTION", Arrays.asList("folder_id"), Arrays.asList("folder_id")));
        HashSet hashSet26 = new HashSet(3);
        hashSet26.add(new TableIndex("index_drawer_folder_items_folder_id_item_index", false, Arrays.asList("folder_id", "item_index"), Arrays.asList("ASC", "ASC")));
        hashSet26.add(new TableIndex("index_drawer_folder_items_app_key", false, Arrays.asList("app_key"), Arrays.asList("ASC")));
        // Both an app_key index and an (app_key, folder_id) index are declared, and each must
        // exist in the database for the check to pass.
        hashSet26.add(new TableIndex("index_drawer_folder_items_app_key_folder_id", false, Arrays.asList("app_key", "folder_id"), Arrays.asList("ASC", "ASC")));
        TableSchema tableInfo14 = new TableSchema("drawer_folder_items", hashMap14, hashSet25, hashSet26);
        TableSchema tableInfoB14 = TableSchema.read(paramSupportDatabase.database, "drawer_folder_items");
        if (!tableInfo14.equals(tableInfoB14)) {
            return new ThemeApplyResult(false, "drawer_folder_items(com.lanravik.adapter.databse.detail.drawerfolder.DrawerFolderItemEntity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoB14);
        }
        // This is reached only after all twelve tables have matched. A null message marks success.
        return new ThemeApplyResult(true, null);
    }

    /**
     * The payload must be an IconShapePanel. The method sizes and pads its shapeTabs view so the
     * panel sits above whichever bottom inset is largest.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View hostView, androidx.core.view.WindowInsetsCompat insets) {
        // System bars, the navigation bar even while hidden, and the system gesture area.
        androidx.core.graphics.Insets edgeInsetsF = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        androidx.core.graphics.Insets edgeInsetsG = insets.getInsetsIgnoringVisibility(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        androidx.core.graphics.Insets edgeInsetsF2 = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemGestures());
        // The extra bottom space is the largest of the three bottoms, so overlapping insets are
        // not added together. Example: 0, 48 and 300 give 300.
        int iMax = Math.max(edgeInsetsF.bottom, Math.max(edgeInsetsG.bottom, edgeInsetsF2.bottom));
        IconShapePanel iconShapePanel = (IconShapePanel) this.payload;
        // Clamps the inset to zero so a negative value can never shrink the panel below its base
        // height.
        int iMax2 = Math.max(0, iMax);
        ViewGroup.LayoutParams layoutParams = ((IconShapeSelectorBinding) iconShapePanel.binding).shapeTabs.getLayoutParams();
        // The target height is the panel's base height plus the inset. Example: a panelHeight of
        // 200 with a bottom inset of 48 gives 248.
        int i = iconShapePanel.panelHeight + iMax2;
        // The layout params are written back only when the height has changed, so repeated inset
        // passes with the same values do not request a new layout each time.
        if (layoutParams.height != i) {
            layoutParams.height = i;
            ((IconShapeSelectorBinding) iconShapePanel.binding).shapeTabs.setLayoutParams(layoutParams);
        }
        View view = ((IconShapeSelectorBinding) iconShapePanel.binding).shapeTabs;
        // Left, top and right padding keep their current values. Only the bottom padding becomes
        // panelPaddingBottom plus the same clamped inset that was added to the height.
        view.setPadding(view.getPaddingLeft(), ((IconShapeSelectorBinding) iconShapePanel.binding).shapeTabs.getPaddingTop(), ((IconShapeSelectorBinding) iconShapePanel.binding).shapeTabs.getPaddingRight(), iconShapePanel.panelPaddingBottom + iMax2);
        // Returns the insets unconsumed, so later listeners and child views still receive them.
        return insets;
    }

    @Override
    public Object apply() {
        // The payload is returned as it is after the cast. Nothing is created here.
        return ((androidx.activity.result.a) this.payload);
    }

    // Tag 18: the popup's "resize widget" row (PopupMenuItemModel/MenuItemState run it as a Runnable).
    @Override
    public void run() {
        dispatch();
    }

    /**
     * Callers reach this both directly and through run. Which step runs depends only on the tag.
     */
    public void dispatch() {
        int eventTask = this.tag;
        Object obj = this.payload;
        switch (eventTask) {
            case 16:
                // StateHolder5.dispatch kind 27 is the same step (the first commit decompiled this
                // dispatch twice): the dock search layout's dock items are loaded for it.
                ThemePackageUtils.registerListener((DockSearchLayout) obj);
                break;
            default:
                // Every tag other than 16 takes this branch, so the payload must then be a
                // LargeFolderResizer. The menu window is removed (tryEnterEdit, as the Edit home
                // screen row does), then edit mode starts (widgets show their resize frames) before
                // the touch state is set to 10, as LauncherTouchController does.
                LauncherTouchController touchController = ((BaseLauncherActivity) (WindowHost) ((LargeFolderResizer) obj).contextHolder).launcherHost.touchController;
                // tryEnterEdit comes first, so the menu window is gone before edit mode begins.
                touchController.tryEnterEdit();
                PlayerScope imageLoadTaskD = touchController.touchState;
                ((EditModeController) imageLoadTaskD.editMode).beginEditMode();
                imageLoadTaskD.mode = 10;
                break;
        }
    }

    /**
     * A new HttpGlideUrlLoader.Factory is made on each call, and the loader it builds from the
     * given factory is returned. This method does not read the payload.
     */
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        // Tag 19: Glide's own url loader over a 500-entry url model cache (the payload's role).
        return new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Factory().build(factory);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions build() {
        // The payload may be null here, and the next line handles that case.
        com.bumptech.glide.request.RequestOptions glideRequestOptions = (com.bumptech.glide.request.RequestOptions) this.payload;
        // A null payload yields a new default RequestOptions on every call, not a shared one.
        return glideRequestOptions != null ? glideRequestOptions : new com.bumptech.glide.request.RequestOptions();
    }

    // The multimap builder's entry point (tag 25): ValueLookup passes each symbol's codes.
    public void putAllValues(Object key, Object[] values) {
        // Forwards the array as the varargs of putAll, so the null checks and the
        // create-on-first-use rule are the same for both entry points.
        putAll(key, values);
    }

    // A null value is rejected with the entry in the message, e.g. "null value in entry: a=null".
    private static void checkEntryNotNull(Object key, Object value) {
        // The key is checked before the value, so an entry where both are null reports the key.
        // Example: key null with value "x" gives "null key in entry: null=x".
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    // Adds every value under the key; the value collection is created on first use.
    public void putAll(Object key, Object... values) {
        // Arrays.asList wraps the given array without copying it. The values themselves are copied
        // into the map's collection one by one below, so the map never holds the array.
        Iterable iterable = (List) Arrays.asList(values);
        MultiMap map = (MultiMap) this.payload;
        // A null key is rejected before the map is read, and the message lists every value.
        // Example: key null with values "a" and "b" gives "null key in entry: null=[a, b]".
        if (key == null) {
            StringBuilder builder = new StringBuilder("null key in entry: null=");
            Iterator iterator = iterable.iterator();
            StringBuilder joined = new StringBuilder("[");
            boolean first = true;
            while (iterator.hasNext()) {
                if (!first) {
                    joined.append(", ");
                }
                joined.append(iterator.next());
                first = false;
            }
            String message = builder.append(joined.append(']').toString()).toString();
            throw new NullPointerException(message);
        }
        // The key's collection is fetched once and then added to directly, so no put is needed for
        // a key that already has one.
        Collection collection = (Collection) map.get(key);
        // For an existing key each value is checked and added one at a time. If a check throws, the
        // values before it stay in the collection.
        if (collection != null) {
            for (Object value : iterable) {
                checkEntryNotNull(key, value);
                collection.add(value);
            }
        } else {
            // For a new key nothing goes into the map when no values are given, so an empty
            // collection is never stored. The collection is put only after every value has passed
            // the check, so a failing check leaves the map untouched.
            Iterator iterator = iterable.iterator();
            if (iterator.hasNext()) {
                // An ArrayList is used, so duplicates are kept. Putting "a" twice under one key
                // stores it twice.
                ArrayList created = new ArrayList();
                while (iterator.hasNext()) {
                    Object value = iterator.next();
                    checkEntryNotNull(key, value);
                    created.add(value);
                }
                map.put(key, created);
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The payload must be the fragment-manager type whose deque holds the launched-fragment
        // entries.
        androidx.activity.result.ActivityResult activityResultC = (androidx.activity.result.ActivityResult) obj;
        androidx.fragment.app.p requestPermissionsLauncher = (androidx.fragment.app.p) this.payload;
        // pollLast removes the most recent entry, so each result is matched with the latest launch
        // and that entry is used only once.
        LaunchedFragmentInfo requestPermissionLauncher = (LaunchedFragmentInfo) requestPermissionsLauncher.C.pollLast();
        if (requestPermissionLauncher != null) {
            String str = requestPermissionLauncher.a;
            int i = requestPermissionLauncher.b;
            Fragment fragmentC = requestPermissionsLauncher.c.c(str);
            if (fragmentC != null) {
                // The result code and data intent from the ActivityResult are passed on together
                // with the request code kept in the entry.
                fragmentC.onActivityResult(i, activityResultC.getResultCode(), activityResultC.getData());
                return;
            } else {
                // The result is dropped and only a warning is logged when no fragment is found for
                // the stored identifier.
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
                return;
            }
        }
        // This is reached when the deque was empty. The log uses this wrapper's toString, which
        // for any tag other than 10 is Object's default class-name-and-hash form.
        Log.w("FragmentManager", "No Activities were started for result for " + this);
    }

    @Override
    public Object convert(Object obj) throws java.io.IOException {
        okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) obj;
        // charStream() builds the reader once per body and caches it; its charset is the content
        // type's, or UTF-8 when there is no content type or it names no charset.
        JsonReaderLike2 jsonReader = new JsonReaderLike2(responseBody.charStream());
        jsonReader.setStrictness(2);
        try {
            // The payload TypeAdapter reads exactly one value from the reader.
            Object obj2 = ((TypeAdapter) this.payload).read(jsonReader);
            // After the adapter reads one value, peek() must return 10; otherwise JsonIOException
            // is thrown, so a body with data left after the value is rejected instead of partly
            // accepted.
            if (jsonReader.peek() == 10) {
                return obj2;
            }
            throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
        } finally {
            // The body is closed whether reading succeeds, fails or throws.
            responseBody.close();
        }
    }

    // ViewProvider.getCount under its first-commit name: the header's state beside getView.
    @Override
    public Integer getCount() {
        // Returns a boxed Integer, so the result can be null when the controller reports no
        // current page.
        return ((SettingsController2) this.payload).currentPageIdOrNull();
    }

    @Override
    public View getView() {
        // Returns the controller's current view field as it is, without any lookup.
        return ((SettingsController2) this.payload).currentView;
    }

    @Override
    public void schedulePostLoad() {
        // Only posts a TaskRunnable9 of kind 11 with this wrapper to the main thread and returns
        // at once. The post-load work happens later, on that thread.
        ThreadUtils.runOnMainThread(new TaskRunnable9(11, this));
    }

    @Override
    public String toString() {
        switch (this.tag) {
            case 10:
                StringBuilder sb = new StringBuilder();
                // For tag 10 the payload is a flat array of alternating names and values, built by
                // the HeaderListBuilder constructor. Example: {"a","1","b","2"} gives "a: 1\nb: 2\n". With an
                // odd length the last element has no partner and is left out.
                String[] strArr = (String[]) this.payload;
                // Integer division drops a trailing unpaired element. Example: five elements give
                // 2 lines, and the fifth element is not printed.
                int length = strArr.length / 2;
                for (int i = 0; i < length; i++) {
                    int i2 = i * 2;
                    sb.append(i2 >= 0 && i2 < strArr.length ? strArr[i2] : null);
                    sb.append(": ");
                    int i3 = i2 + 1;
                    sb.append(i3 >= 0 && i3 < strArr.length ? strArr[i3] : null);
                    sb.append("\n");
                }
                return sb.toString();
            default:
                // Every other tag prints Object's default form, because no other tag's payload is
                // formatted.
                return super.toString();
        }
    }

    @Override
    public void refreshState() {
        // The fragment's current state is passed to LauncherDbHelper.refresh, and nothing else
        // happens here.
        LauncherDbHelper.refresh(((FontSettingsFragment) this.payload).getState());
    }

    @Override
    public void updateCloudFontsExpiry() {
        FontSettingsFragment fontSettingsFragment = (FontSettingsFragment) this.payload;
        // loaded is set to true afterwards even when cloudFontService is null.
        // showDownloadableFontsMessage shows its message only while loaded is true.
        if (fontSettingsFragment.cloudFontService != null) {
            // The default window is 1,800,000 ms, which is 30 minutes. It is used whenever the
            // config lookup fails or supplies no scene.
            long j = 1800000L;
            try {
                DnaAdsConfig dnaAdsConfig = RemoteConfigSource.instance.getConfig();
                // The remote scene is used only while both the ads config and its rewarded part
                // are enabled. A missing "cloud_fonts" scene falls back to the one in the default
                // config.
                if (dnaAdsConfig.enabled && dnaAdsConfig.rewarded.enabled) {
                    GridLayoutState scene = dnaAdsConfig.getScene("cloud_fonts");
                    if (scene == null) {
                        scene = DnaAdsConfig.defaultConfig.getScene("cloud_fonts");
                    }
                    if (scene != null) {
                        // scene.columnCount is converted by DnaAdsConfig.minutesToMillis, with
                        // 1,800,000 passed as that call's fallback.
                        j = DnaAdsConfig.minutesToMillis(scene.columnCount, 1800000L);
                    }
                }
            } catch (RuntimeException unused) {
            }
            // The expiry time is now plus the window. Example: a now of 1,000,000 with the default
            // window gives 2,800,000.
            long j5 = System.currentTimeMillis() + j;
            // The time is clamped at zero before it is stored, so a negative window can never
            // store a negative time. The write is asynchronous and goes under the key
            // "cloud_fonts_access_expires_at_ms".
            CacheStore.getInstance().putAsync(Math.max(0L, j5), "cloud_fonts_access_expires_at_ms");
        }
        ((FontSettingsFragment) this.payload).loaded = true;
    }

    @Override
    public void onEvent() {
        ((BackgroundTask) ((HoloGridController) this.payload).holder).run();
    }

    @Override
    public void onResult(Object obj) {
        // Tag 5 launches the app through the payload's host. Every other tag deletes that app's
        // label row on the calling thread.
        int launchParams = this.tag;
        Object activityBase = this.payload;
        switch (launchParams) {
            case 5:
                MetadataBase.launchAppWithAuth((WindowHost) ((LauncherActionDelegate) activityBase).host, null, (AppInfo) obj);
                break;
            default: {
                // The default branch expects a BackgroundTask4 whose target is the repository and
                // whose own payload is the app key string.
                AppInfo appInfo = (AppInfo) obj;
                BackgroundTask4 backgroundTask4 = (BackgroundTask4) activityBase;
                AppLabelRepository repository = (AppLabelRepository) backgroundTask4.target;
                AppLabelDao_Impl dao = (AppLabelDao_Impl) repository.store;
                String appKey = (String) backgroundTask4.payload;
                RoomDatabase db = dao.__db;
                // This throws when called on the main thread, so callers must run this branch from
                // a background thread.
                db.assertNotMainThread();
                // Statement kind 13: DELETE FROM app_labels WHERE app_key = ?
                SqliteConnectionBase deleteStatement = dao.__preparedStmtOfClearAll;
                SqlStatement statement = deleteStatement.acquire();
                if (appKey == null) {
                    // When the key is null, the statement's "app_key = ?" compares with NULL. That
                    // is never true in SQL, so no row is deleted, but the cache step below still
                    // runs.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, appKey);
                }
                try {
                    // The single delete runs inside a transaction, and it is committed only when
                    // execute returns without throwing.
                    db.beginTransaction();
                    try {
                        statement.execute();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // The release runs in the outer finally, so it runs even when the statement
                    // or endTransaction throws.
                    deleteStatement.release(statement);
                }
                // The cache is updated only after the delete has run without throwing, and only
                // for LauncherAppItem results. Other AppInfo values leave it unchanged.
                if (appInfo instanceof LauncherAppItem) {
                    repository.changeDispatcher.onChange((LauncherAppItem) appInfo);
                }
                break;
            }
        }
    }

    @Override
    public Object get() {
        // The payload must be a ValueHolder6 holding AppOptions. Its icon field is returned
        // directly.
        return ((AppOptions) ((ValueHolder6) this.payload).value).icon;
    }

    @Override
    public void onResults(List list) {
        switch (this.tag) {
            case 11: {
                // Tag 11 builds the filtered and sorted app entries on the calling thread. Only
                // the hand-off of the finished list runs on the main thread.
                ArrayList listFilterAndSortVisibleApps = WallpaperStateUtils.buildAppEntries(com.lanravik.launcher.one.home.DnaLauncherApp.instance, list);
                ThreadUtils.runOnMainThread(new UiTaskRunner(6, this, listFilterAndSortVisibleApps));
                break;
            }
            default:
                HoloSettingsController holoSettingsController = (HoloSettingsController) ((CallbackAdapter) ((MultiTypeHolder) this.payload).secondary).delegate;
                AtomicBoolean refreshRequested = HoloSettingsController.refreshRequested;
                // Every other tag posts the raw list, unchanged, to the settings controller
                // reached through the payload's secondary adapter.
                ThreadUtils.runOnMainThread(new SettingsPreviewRunnable(holoSettingsController, list, 1));
                break;
        }
    }

    @Override
    public void onDatabaseReady(LauncherDatabase launcherDatabase) {
        // Nothing is loaded while the icon theme page is paused. A call made during the pause is
        // not replayed later.
        if (!((IconThemePage) this.payload).paused) {
            IconPackVersionStore iconThemeDao = LauncherDatabase.getRepository(IconPackVersionStore.class);
            MultiDispatcher taskRunner1 = new MultiDispatcher(18, this);
            // The repository work is given to DaoBase.execute wrapped as UiTaskRunner kind 25, and
            // the MultiDispatcher of kind 18 with this wrapper is its callback.
            DaoBase.execute(new UiTaskRunner(25, iconThemeDao, taskRunner1));
        }
    }

    /**
     * The Gson instance is ignored. Only the adapter is kept, as the tag 9 payload that convert
     * reads from.
     */
    public TaggedWrapper(com.google.gson.Gson source, TypeAdapter adapter) {
        this.tag = 9;
        this.payload = adapter;
    }

    /**
     * The builder's entries are expected to alternate name, value, name, value, which is the
     * layout toString pairs up.
     */
    public TaggedWrapper(HeaderListBuilder builder) {
        this.tag = 10;
        ArrayList metaDataC = builder.entries;
        // The list is copied into a new array, so later changes to the builder do not change what
        // toString prints.
        this.payload = (String[]) metaDataC.toArray(new String[metaDataC.size()]);
    }

    /**
     * The general constructor does no checking. The caller must give a payload of the type that
     * the methods used with this tag cast to.
     */
    public TaggedWrapper(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public void showDownloadableFontsMessage() {
        FontSettingsFragment fontSettingsFragment = (FontSettingsFragment) this.payload;
        // The flag is cleared before the page is pushed, so each updateCloudFontsExpiry allows the
        // message to be shown at most once.
        if (fontSettingsFragment.loaded) {
            fontSettingsFragment.loaded = false;
            fontSettingsFragment.pushPage(R.string.downloadable_fonts);
        }
    }

    /**
     * The body is empty, so scale changes are ignored.
     */
    @Override // PreviewScaleListener: no tag's wrapper is set on a preview frame
    public void onPreviewScaleChanged(float scale) {
    }
}
