/*
 * Wraps one untyped target object behind many callback interfaces, with the int type telling the
 * constructor what target to build and telling accept, onDatabaseReady and onResult which branch
 * to run. Most instance methods cast target to the class they expect, so each holder answers only
 * those callbacks that fit the target it was built with; any other call throws ClassCastException.
 * Two static helpers create the launcher database schema and check a live database against that
 * same schema. A deque of timed ratio samples is filled by addMovementSample and read by
 * computeVelocity, and a marked buffered stream is rewound by getAndReset and let go by
 * flushBuffer.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;

public final class MultiTypeHolder3 implements ListCallback, Callback2, DatabaseReadyCallback, ResultListener4, DataFetcher2, ObservableCallback, LabelProvider, MenuListener, SearchCallback, StateCallbacks, StateListener3, OnItemClickListener, Consumer3, ResultCallback8, LookupSource, PreferenceListener {
    /**
     * Picks the behaviour of a holder: constructors set it, and accept, onDatabaseReady and
     * onResult switch on it (for example 9 means label decay and 4 means icon-pack setup), so a
     * new value needs a branch wherever it is switched on.
     */
    public final int type;
    /**
     * Its runtime class depends on type or on what the caller passed, and methods cast it without
     * checking; being public, callers may also swap it after construction.
     */
    public Object target;

    /**
     * Only types 18 and 26 build a target here: 18 gets an empty deque for the movement samples
     * and 26 a TimedCache built with 500L. Any other type leaves target null until a caller
     * assigns it.
     */
    public MultiTypeHolder3(int type) {
        this.type = type;
        switch (type) {
            case 18:
                target = new ArrayDeque();
                break;
            case 26:
                target = new TimedCache(500L);
                break;
        }
    }

    /**
     * Type 7 wraps the stream in a pooled buffered stream and marks it at once, so the first bytes
     * read can be read again later.
     */
    public MultiTypeHolder3(InputStream inputStream, ArrayPool pool) {
        this.type = 7;
        RecyclableBufferedInputStream buffered = new RecyclableBufferedInputStream(inputStream, pool);
        this.target = buffered;
        // 5242880 bytes is 5 MiB; getAndReset can rewind only while no more than this many bytes
        // have been read since this mark.
        buffered.mark(5242880);
    }

    /**
     * Generic form used by wrap and by callers that build the target themselves and pick the type
     * to match it.
     */
    public MultiTypeHolder3(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 5 keeps the float inside a FloatBox, so the target is a mutable box and not a boxed
     * Float.
     */
    public MultiTypeHolder3(float value) {
        this.type = 5;
        this.target = new FloatBox(value);
    }

    /**
     * Gives type 8 for a non-null instance. For null it reports through ErrorReporter5.fail and,
     * if that call returns, hands back null, so callers that go on must expect null.
     */
    public static MultiTypeHolder3 wrap(Object instance) {
        if (instance != null) return new MultiTypeHolder3(8, instance);
        ErrorReporter5.fail("instance cannot be null");
        return null;
    }

    /**
     * Builds twelve app tables, their six indexes and the master table on the given connection.
     * Each statement uses IF NOT EXISTS, so a second run leaves existing tables and rows as they
     * are, and a changed column list is not applied to an old table by this method.
     */
    public static void createTables(SqliteDbConnection db) {
        final SQLiteDatabase database = db.database;
        // Every column here must match the expected map in validateSchema exactly (type, NOT NULL,
        // default and key position), or validation reports a mismatch for this table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_labels` (`label` TEXT, `custom_label` TEXT, `custom_icon_path` TEXT DEFAULT '', `lang` TEXT, `sort_key` TEXT, `category` INTEGER NOT NULL, `category_check_time` INTEGER NOT NULL, `custom_category` TEXT, `color` INTEGER NOT NULL, `custom_color` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `freq` INTEGER NOT NULL, `install_time` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `is_single` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `app_key` TEXT NOT NULL, `component` TEXT, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`app_key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_icons` (`background` BLOB, `foreground` BLOB, `monochrome` BLOB, `color` INTEGER NOT NULL, `app_key` TEXT NOT NULL, `component` TEXT, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`app_key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `resources` (`res_type` INTEGER NOT NULL, `res_item` BLOB, `color` INTEGER NOT NULL, `icon_pack_pkg` TEXT, `icon_pack_version` INTEGER NOT NULL, `component` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_categories` (`category` INTEGER NOT NULL, `is_deletable` INTEGER NOT NULL, `cloud_tag` TEXT, `name` TEXT, `custom_name` TEXT, `category_index` INTEGER NOT NULL, `is_enable` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`category`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `home_metadata` (`launcher_style` INTEGER NOT NULL, `owner` TEXT, `meta_type` INTEGER NOT NULL, `container_type` INTEGER NOT NULL, `container_id` INTEGER NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `gravity` INTEGER NOT NULL, `paddings` INTEGER NOT NULL, `meta_index` INTEGER NOT NULL, `label` TEXT, `component` TEXT, `user` INTEGER NOT NULL, `core` TEXT, `cell_h` REAL NOT NULL, `cell_v` REAL NOT NULL, `span_h` REAL NOT NULL, `span_v` REAL NOT NULL, `custom_label` TEXT DEFAULT '', `custom_icon_path` TEXT DEFAULT '', `is_visible` INTEGER NOT NULL DEFAULT 1, `is_locked` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `is_single` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `icon_packs` (`pkg_name` TEXT NOT NULL, `activity_name` TEXT, `name` TEXT, `version` INTEGER NOT NULL, `is_enable` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `all_count` INTEGER NOT NULL, `matched_count` INTEGER NOT NULL, `applied_background` INTEGER NOT NULL, `backgrounds` TEXT, `mask` INTEGER NOT NULL, `overlay` INTEGER NOT NULL, PRIMARY KEY(`pkg_name`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_alphabets` (`alphabet` TEXT NOT NULL, `is_enable` INTEGER NOT NULL, `alphabet_index` INTEGER NOT NULL, PRIMARY KEY(`alphabet`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_usage` (`app_key` TEXT, `ts` INTEGER NOT NULL, `source` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `desc` TEXT, `action` TEXT, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `launcher_studio_themes` (`theme_id` TEXT NOT NULL, `schema_version` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `launcher_style` INTEGER NOT NULL, `theme_color` INTEGER NOT NULL, `wallpaper_path` TEXT NOT NULL, `thumbnail_path` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_applied_at` INTEGER NOT NULL, `applied_times` INTEGER NOT NULL, `config_json` TEXT NOT NULL, PRIMARY KEY(`theme_id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_launcher_studio_themes_updated_at` ON `launcher_studio_themes` (`updated_at`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_launcher_studio_themes_last_applied_at` ON `launcher_studio_themes` (`last_applied_at`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `drawer_folders` (`folder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `scope_type` INTEGER NOT NULL, `scope_category` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folders_scope_type_scope_category_order_index` ON `drawer_folders` (`scope_type`, `scope_category`, `order_index`)");
        // ON DELETE CASCADE removes a folder's item rows when the folder row is deleted, which
        // SQLite does only while foreign-key enforcement is on for the connection.
        database.execSQL("CREATE TABLE IF NOT EXISTS `drawer_folder_items` (`folder_id` INTEGER NOT NULL, `app_key` TEXT NOT NULL, `item_index` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, PRIMARY KEY(`folder_id`, `app_key`), FOREIGN KEY(`folder_id`) REFERENCES `drawer_folders`(`folder_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folder_items_folder_id_item_index` ON `drawer_folder_items` (`folder_id`, `item_index`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folder_items_app_key` ON `drawer_folder_items` (`app_key`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_drawer_folder_items_app_key_folder_id` ON `drawer_folder_items` (`app_key`, `folder_id`)");
        // The master table holds one row with id 42; INSERT OR REPLACE overwrites that row on each
        // run instead of adding a second one.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7700507c0c60b69ca3c268ac6cace7')");
    }

    /**
     * Checks the tables in a fixed order and stops at the first one whose expected schema differs
     * from the one read back, returning false with a message that shows both. Only when all twelve
     * match does it return true with a null message; the master table row is not checked here.
     */
    public static ValidationResult validateSchema(SqliteDbConnection db) {
        // Expected columns of app_labels, keyed by name; the capacity 23 equals the column count,
        // and the last TableColumn argument is true exactly where the CREATE statement says NOT
        // NULL.
        HashMap hashMap = new HashMap(23);
        hashMap.put("label", new TableColumn(0, 1, "label", "TEXT", null, false));
        hashMap.put("custom_label", new TableColumn(0, 1, "custom_label", "TEXT", null, false));
        // The default is held as SQL text, so the empty-string default of the CREATE statement
        // appears as the two quote characters and not as an empty Java string.
        hashMap.put("custom_icon_path", new TableColumn(0, 1, "custom_icon_path", "TEXT", "''", false));
        hashMap.put("lang", new TableColumn(0, 1, "lang", "TEXT", null, false));
        hashMap.put("sort_key", new TableColumn(0, 1, "sort_key", "TEXT", null, false));
        hashMap.put("category", new TableColumn(0, 1, "category", "INTEGER", null, true));
        hashMap.put("category_check_time", new TableColumn(0, 1, "category_check_time", "INTEGER", null, true));
        hashMap.put("custom_category", new TableColumn(0, 1, "custom_category", "TEXT", null, false));
        hashMap.put("color", new TableColumn(0, 1, "color", "INTEGER", null, true));
        hashMap.put("custom_color", new TableColumn(0, 1, "custom_color", "INTEGER", null, true));
        hashMap.put("is_enabled", new TableColumn(0, 1, "is_enabled", "INTEGER", null, true));
        hashMap.put("is_locked", new TableColumn(0, 1, "is_locked", "INTEGER", null, true));
        hashMap.put("freq", new TableColumn(0, 1, "freq", "INTEGER", null, true));
        hashMap.put("install_time", new TableColumn(0, 1, "install_time", "INTEGER", null, true));
        hashMap.put("is_main", new TableColumn(0, 1, "is_main", "INTEGER", null, true));
        hashMap.put("is_single", new TableColumn(0, 1, "is_single", "INTEGER", null, true));
        hashMap.put("visibility", new TableColumn(0, 1, "visibility", "INTEGER", null, true));
        // The first TableColumn argument is the column's position in the primary key, 0 when it is
        // not part of the key.
        hashMap.put("app_key", new TableColumn(1, 1, "app_key", "TEXT", null, true));
        hashMap.put("component", new TableColumn(0, 1, "component", "TEXT", null, false));
        hashMap.put("pkg", new TableColumn(0, 1, "pkg", "TEXT", null, false));
        hashMap.put("activity", new TableColumn(0, 1, "activity", "TEXT", null, false));
        hashMap.put("user", new TableColumn(0, 1, "user", "INTEGER", null, true));
        hashMap.put("version", new TableColumn(0, 1, "version", "INTEGER", null, true));
        // Both empty sets mean this table is expected to have no foreign keys and no indexes; an
        // index added in the database would make the comparison fail.
        TableSchema tableInfo = new TableSchema("app_labels", hashMap, new HashSet(0), new HashSet(0));
        // Reads what the database really has for this table; if the table is missing, the result
        // cannot equal the expected schema and validation fails here.
        TableSchema read = AppUtils6.readTableSchema(db, "app_labels");
        if (!tableInfo.equals(read)) {
            return new ValidationResult(false, "app_labels(com.lanravik.adapter.databse.detail.label.LabelEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(10);
        hashMap2.put("background", new TableColumn(0, 1, "background", "BLOB", null, false));
        hashMap2.put("foreground", new TableColumn(0, 1, "foreground", "BLOB", null, false));
        hashMap2.put("monochrome", new TableColumn(0, 1, "monochrome", "BLOB", null, false));
        hashMap2.put("color", new TableColumn(0, 1, "color", "INTEGER", null, true));
        hashMap2.put("app_key", new TableColumn(1, 1, "app_key", "TEXT", null, true));
        hashMap2.put("component", new TableColumn(0, 1, "component", "TEXT", null, false));
        hashMap2.put("pkg", new TableColumn(0, 1, "pkg", "TEXT", null, false));
        hashMap2.put("activity", new TableColumn(0, 1, "activity", "TEXT", null, false));
        hashMap2.put("user", new TableColumn(0, 1, "user", "INTEGER", null, true));
        hashMap2.put("version", new TableColumn(0, 1, "version", "INTEGER", null, true));
        TableSchema tableInfo2 = new TableSchema("app_icons", hashMap2, new HashSet(0), new HashSet(0));
        TableSchema read2 = AppUtils6.readTableSchema(db, "app_icons");
        if (!tableInfo2.equals(read2)) {
            return new ValidationResult(false, "app_icons(com.lanravik.adapter.databse.detail.icon.app.AppIconEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(7);
        hashMap3.put("res_type", new TableColumn(0, 1, "res_type", "INTEGER", null, true));
        hashMap3.put("res_item", new TableColumn(0, 1, "res_item", "BLOB", null, false));
        hashMap3.put("color", new TableColumn(0, 1, "color", "INTEGER", null, true));
        hashMap3.put("icon_pack_pkg", new TableColumn(0, 1, "icon_pack_pkg", "TEXT", null, false));
        hashMap3.put("icon_pack_version", new TableColumn(0, 1, "icon_pack_version", "INTEGER", null, true));
        hashMap3.put("component", new TableColumn(0, 1, "component", "TEXT", null, false));
        // The AUTOINCREMENT id is the key, so it sits at key position 1 and is flagged not null,
        // just as the CREATE statement declares it.
        hashMap3.put("id", new TableColumn(1, 1, "id", "INTEGER", null, true));
        TableSchema tableInfo3 = new TableSchema("resources", hashMap3, new HashSet(0), new HashSet(0));
        TableSchema read3 = AppUtils6.readTableSchema(db, "resources");
        if (!tableInfo3.equals(read3)) {
            return new ValidationResult(false, "resources(com.lanravik.adapter.databse.detail.icon.res.ResourceEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(8);
        hashMap4.put("category", new TableColumn(1, 1, "category", "INTEGER", null, true));
        hashMap4.put("is_deletable", new TableColumn(0, 1, "is_deletable", "INTEGER", null, true));
        hashMap4.put("cloud_tag", new TableColumn(0, 1, "cloud_tag", "TEXT", null, false));
        hashMap4.put("name", new TableColumn(0, 1, "name", "TEXT", null, false));
        hashMap4.put("custom_name", new TableColumn(0, 1, "custom_name", "TEXT", null, false));
        hashMap4.put("category_index", new TableColumn(0, 1, "category_index", "INTEGER", null, true));
        hashMap4.put("is_enable", new TableColumn(0, 1, "is_enable", "INTEGER", null, true));
        hashMap4.put("icon", new TableColumn(0, 1, "icon", "TEXT", null, false));
        TableSchema tableInfo4 = new TableSchema("app_categories", hashMap4, new HashSet(0), new HashSet(0));
        TableSchema read4 = AppUtils6.readTableSchema(db, "app_categories");
        if (!tableInfo4.equals(read4)) {
            return new ValidationResult(false, "app_categories(com.lanravik.adapter.databse.detail.category.CategoryEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        HashMap hashMap5 = new HashMap(25);
        hashMap5.put("launcher_style", new TableColumn(0, 1, "launcher_style", "INTEGER", null, true));
        hashMap5.put("owner", new TableColumn(0, 1, "owner", "TEXT", null, false));
        hashMap5.put("meta_type", new TableColumn(0, 1, "meta_type", "INTEGER", null, true));
        hashMap5.put("container_type", new TableColumn(0, 1, "container_type", "INTEGER", null, true));
        hashMap5.put("container_id", new TableColumn(0, 1, "container_id", "INTEGER", null, true));
        hashMap5.put("row", new TableColumn(0, 1, "row", "INTEGER", null, true));
        hashMap5.put("column", new TableColumn(0, 1, "column", "INTEGER", null, true));
        hashMap5.put("gravity", new TableColumn(0, 1, "gravity", "INTEGER", null, true));
        hashMap5.put("paddings", new TableColumn(0, 1, "paddings", "INTEGER", null, true));
        hashMap5.put("meta_index", new TableColumn(0, 1, "meta_index", "INTEGER", null, true));
        hashMap5.put("label", new TableColumn(0, 1, "label", "TEXT", null, false));
        hashMap5.put("component", new TableColumn(0, 1, "component", "TEXT", null, false));
        hashMap5.put("user", new TableColumn(0, 1, "user", "INTEGER", null, true));
        hashMap5.put("core", new TableColumn(0, 1, "core", "TEXT", null, false));
        hashMap5.put("cell_h", new TableColumn(0, 1, "cell_h", "REAL", null, true));
        hashMap5.put("cell_v", new TableColumn(0, 1, "cell_v", "REAL", null, true));
        hashMap5.put("span_h", new TableColumn(0, 1, "span_h", "REAL", null, true));
        hashMap5.put("span_v", new TableColumn(0, 1, "span_v", "REAL", null, true));
        hashMap5.put("custom_label", new TableColumn(0, 1, "custom_label", "TEXT", "''", false));
        hashMap5.put("custom_icon_path", new TableColumn(0, 1, "custom_icon_path", "TEXT", "''", false));
        // This default is the text 1, matching DEFAULT 1 in the CREATE statement; home_metadata
        // has three columns with defaults and each must be spelled as it is there.
        hashMap5.put("is_visible", new TableColumn(0, 1, "is_visible", "INTEGER", "1", true));
        hashMap5.put("is_locked", new TableColumn(0, 1, "is_locked", "INTEGER", null, true));
        hashMap5.put("is_main", new TableColumn(0, 1, "is_main", "INTEGER", null, true));
        hashMap5.put("is_single", new TableColumn(0, 1, "is_single", "INTEGER", null, true));
        hashMap5.put("id", new TableColumn(1, 1, "id", "INTEGER", null, true));
        TableSchema tableInfo5 = new TableSchema("home_metadata", hashMap5, new HashSet(0), new HashSet(0));
        TableSchema read5 = AppUtils6.readTableSchema(db, "home_metadata");
        if (!tableInfo5.equals(read5)) {
            return new ValidationResult(false, "home_metadata(com.lanravik.adapter.databse.detail.workspace.MetaEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        HashMap hashMap6 = new HashMap(12);
        hashMap6.put("pkg_name", new TableColumn(1, 1, "pkg_name", "TEXT", null, true));
        hashMap6.put("activity_name", new TableColumn(0, 1, "activity_name", "TEXT", null, false));
        hashMap6.put("name", new TableColumn(0, 1, "name", "TEXT", null, false));
        hashMap6.put("version", new TableColumn(0, 1, "version", "INTEGER", null, true));
        hashMap6.put("is_enable", new TableColumn(0, 1, "is_enable", "INTEGER", null, true));
        hashMap6.put("priority", new TableColumn(0, 1, "priority", "INTEGER", null, true));
        hashMap6.put("all_count", new TableColumn(0, 1, "all_count", "INTEGER", null, true));
        hashMap6.put("matched_count", new TableColumn(0, 1, "matched_count", "INTEGER", null, true));
        hashMap6.put("applied_background", new TableColumn(0, 1, "applied_background", "INTEGER", null, true));
        hashMap6.put("backgrounds", new TableColumn(0, 1, "backgrounds", "TEXT", null, false));
        hashMap6.put("mask", new TableColumn(0, 1, "mask", "INTEGER", null, true));
        hashMap6.put("overlay", new TableColumn(0, 1, "overlay", "INTEGER", null, true));
        TableSchema tableInfo6 = new TableSchema("icon_packs", hashMap6, new HashSet(0), new HashSet(0));
        TableSchema read6 = AppUtils6.readTableSchema(db, "icon_packs");
        if (!tableInfo6.equals(read6)) {
            return new ValidationResult(false, "icon_packs(com.lanravik.adapter.databse.detail.icon.pack.IconPackEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
        }
        HashMap hashMap7 = new HashMap(3);
        hashMap7.put("alphabet", new TableColumn(1, 1, "alphabet", "TEXT", null, true));
        hashMap7.put("is_enable", new TableColumn(0, 1, "is_enable", "INTEGER", null, true));
        hashMap7.put("alphabet_index", new TableColumn(0, 1, "alphabet_index", "INTEGER", null, true));
        TableSchema tableInfo7 = new TableSchema("app_alphabets", hashMap7, new HashSet(0), new HashSet(0));
        TableSchema read7 = AppUtils6.readTableSchema(db, "app_alphabets");
        if (!tableInfo7.equals(read7)) {
            return new ValidationResult(false, "app_alphabets(com.lanravik.adapter.databse.detail.label.alphabet.AlphabetEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
        }
        HashMap hashMap8 = new HashMap(4);
        hashMap8.put("app_key", new TableColumn(0, 1, "app_key", "TEXT", null, false));
        hashMap8.put("ts", new TableColumn(0, 1, "ts", "INTEGER", null, true));
        // source is the only column of app_usage with a default, and app_key is the only nullable
        // one because it is not the key here.
        hashMap8.put("source", new TableColumn(0, 1, "source", "INTEGER", "0", true));
        hashMap8.put("id", new TableColumn(1, 1, "id", "INTEGER", null, true));
        TableSchema tableInfo8 = new TableSchema("app_usage", hashMap8, new HashSet(0), new HashSet(0));
        TableSchema read8 = AppUtils6.readTableSchema(db, "app_usage");
        if (!tableInfo8.equals(read8)) {
            return new ValidationResult(false, "app_usage(com.lanravik.adapter.databse.detail.usage.AppUsageEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
        }
        HashMap hashMap9 = new HashMap(5);
        hashMap9.put("id", new TableColumn(1, 1, "id", "TEXT", null, true));
        hashMap9.put("type", new TableColumn(0, 1, "type", "INTEGER", null, true));
        hashMap9.put("desc", new TableColumn(0, 1, "desc", "TEXT", null, false));
        hashMap9.put("action", new TableColumn(0, 1, "action", "TEXT", null, false));
        hashMap9.put("ts", new TableColumn(0, 1, "ts", "INTEGER", null, true));
        TableSchema tableInfo9 = new TableSchema("recent_searches", hashMap9, new HashSet(0), new HashSet(0));
        TableSchema read9 = AppUtils6.readTableSchema(db, "recent_searches");
        if (!tableInfo9.equals(read9)) {
            return new ValidationResult(false, "recent_searches(com.lanravik.adapter.databse.detail.recent.RecentSearchEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
        }
        HashMap hashMap10 = new HashMap(13);
        hashMap10.put("theme_id", new TableColumn(1, 1, "theme_id", "TEXT", null, true));
        hashMap10.put("schema_version", new TableColumn(0, 1, "schema_version", "INTEGER", null, true));
        hashMap10.put("name", new TableColumn(0, 1, "name", "TEXT", null, true));
        hashMap10.put("description", new TableColumn(0, 1, "description", "TEXT", null, true));
        hashMap10.put("launcher_style", new TableColumn(0, 1, "launcher_style", "INTEGER", null, true));
        hashMap10.put("theme_color", new TableColumn(0, 1, "theme_color", "INTEGER", null, true));
        hashMap10.put("wallpaper_path", new TableColumn(0, 1, "wallpaper_path", "TEXT", null, true));
        hashMap10.put("thumbnail_path", new TableColumn(0, 1, "thumbnail_path", "TEXT", null, true));
        hashMap10.put("created_at", new TableColumn(0, 1, "created_at", "INTEGER", null, true));
        hashMap10.put("updated_at", new TableColumn(0, 1, "updated_at", "INTEGER", null, true));
        hashMap10.put("last_applied_at", new TableColumn(0, 1, "last_applied_at", "INTEGER", null, true));
        hashMap10.put("applied_times", new TableColumn(0, 1, "applied_times", "INTEGER", null, true));
        hashMap10.put("config_json", new TableColumn(0, 1, "config_json", "TEXT", null, true));
        // Indexes take part in the comparison for this table, so each name, uniqueness flag,
        // column list and ASC order must match the two CREATE INDEX statements.
        HashSet hashSet = new HashSet(2);
        hashSet.add(new TableIndex("index_launcher_studio_themes_updated_at", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
        hashSet.add(new TableIndex("index_launcher_studio_themes_last_applied_at", false, Arrays.asList("last_applied_at"), Arrays.asList("ASC")));
        TableSchema tableInfo10 = new TableSchema("launcher_studio_themes", hashMap10, new HashSet(0), hashSet);
        TableSchema read10 = AppUtils6.readTableSchema(db, "launcher_studio_themes");
        if (!tableInfo10.equals(read10)) {
            return new ValidationResult(false, "launcher_studio_themes(com.lanravik.adapter.databse.detail.theme.LauncherThemeEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
        }
        HashMap hashMap11 = new HashMap(7);
        hashMap11.put("folder_id", new TableColumn(1, 1, "folder_id", "INTEGER", null, true));
        hashMap11.put("name", new TableColumn(0, 1, "name", "TEXT", null, false));
        hashMap11.put("scope_type", new TableColumn(0, 1, "scope_type", "INTEGER", null, true));
        hashMap11.put("scope_category", new TableColumn(0, 1, "scope_category", "INTEGER", null, true));
        hashMap11.put("order_index", new TableColumn(0, 1, "order_index", "INTEGER", null, true));
        hashMap11.put("created_at", new TableColumn(0, 1, "created_at", "INTEGER", null, true));
        hashMap11.put("updated_at", new TableColumn(0, 1, "updated_at", "INTEGER", null, true));
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableIndex("index_drawer_folders_scope_type_scope_category_order_index", false, Arrays.asList("scope_type", "scope_category", "order_index"), Arrays.asList("ASC", "ASC", "ASC")));
        TableSchema tableInfo11 = new TableSchema("drawer_folders", hashMap11, new HashSet(0), hashSet2);
        TableSchema read11 = AppUtils6.readTableSchema(db, "drawer_folders");
        if (!tableInfo11.equals(read11)) {
            return new ValidationResult(false, "drawer_folders(com.lanravik.adapter.databse.detail.drawerfolder.DrawerFolderEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
        }
        HashMap hashMap12 = new HashMap(4);
        hashMap12.put("folder_id", new TableColumn(1, 1, "folder_id", "INTEGER", null, true));
        // Key position 2 makes app_key the second part of the composite key after folder_id,
        // following PRIMARY KEY(folder_id, app_key).
        hashMap12.put("app_key", new TableColumn(2, 1, "app_key", "TEXT", null, true));
        hashMap12.put("item_index", new TableColumn(0, 1, "item_index", "INTEGER", null, true));
        hashMap12.put("added_at", new TableColumn(0, 1, "added_at", "INTEGER", null, true));
        HashSet hashSet3 = new HashSet(1);
        // Arguments run table, on-delete action, on-update action, then local and referenced
        // columns, matching ON UPDATE NO ACTION ON DELETE CASCADE in the CREATE statement.
        hashSet3.add(new TableForeignKey("drawer_folders", "CASCADE", "NO ACTION", Arrays.asList("folder_id"), Arrays.asList("folder_id")));
        HashSet hashSet4 = new HashSet(3);
        hashSet4.add(new TableIndex("index_drawer_folder_items_folder_id_item_index", false, Arrays.asList("folder_id", "item_index"), Arrays.asList("ASC", "ASC")));
        hashSet4.add(new TableIndex("index_drawer_folder_items_app_key", false, Arrays.asList("app_key"), Arrays.asList("ASC")));
        hashSet4.add(new TableIndex("index_drawer_folder_items_app_key_folder_id", false, Arrays.asList("app_key", "folder_id"), Arrays.asList("ASC", "ASC")));
        TableSchema tableInfo12 = new TableSchema("drawer_folder_items", hashMap12, hashSet3, hashSet4);
        TableSchema read12 = AppUtils6.readTableSchema(db, "drawer_folder_items");
        if (!tableInfo12.equals(read12)) {
            return new ValidationResult(false, "drawer_folder_items(com.lanravik.adapter.databse.detail.drawerfolder.DrawerFolderItemEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + read12);
        }
        // Reached only when all twelve tables matched.
        return new ValidationResult(true, null);
    }

    /**
     * Needs a DragCell target and stops it, the same call that onDetach makes.
     */
    public void onDestroy() {
        DragCell.stop((DragCell) this.target);
    }

    /**
     * Keeps the deque ordered by time: a sample older than the last one is dropped, and one at the
     * same time replaces the last entry instead of adding a duplicate time, which keeps the time
     * gaps used in computeVelocity above zero.
     */
    public void addMovementSample(float ratio, long sampleTime) {
        ArrayDeque listDeque = (ArrayDeque) this.target;
        if (!listDeque.isEmpty() && sampleTime <= ((RatioKey) listDeque.getLast()).id) {
            if (sampleTime < ((RatioKey) listDeque.getLast()).id) return;
            listDeque.removeLast();
        }
        listDeque.addLast(new RatioKey(ratio, sampleTime));
        // Drop samples older than 100 ms, keeping the deque below 128 entries
        while (listDeque.size() > 2) {
            // Removes the oldest sample and puts it back only when the new oldest is already
            // inside the window and size allows, so one sample at or before the 100 ms boundary
            // stays as an anchor. Example at time 180 with samples 0, 50, 120, 180: 0 goes, 50
            // goes, then 120 is inside (120 > 80) so 50 returns, leaving 50, 120, 180.
            RatioKey first = (RatioKey) listDeque.removeFirst();
            if (((RatioKey) listDeque.getFirst()).id > sampleTime - 100 && listDeque.size() < 128) {
                listDeque.addFirst(first);
                break;
            }
        }
    }

    /**
     * Needs a MutableValue target; releases the held item and clears the slot, and does nothing
     * when the slot is already empty.
     */
    public void clearTarget() {
        MutableValue ref = (MutableValue) this.target;
        Deletable card = (Deletable) ref.getValue();
        if (card != null) {
            card.release();
            ref.value = null;
        }
    }

    /**
     * Cancels a touch in progress on the controller target: the pending long press is dropped, the
     * drag pointer goes back to id -1 at the origin with time 0, the top view loses its pressed
     * state, and the controller resets last.
     */
    public void cancelTouch(MotionEvent motionEvent) {
        LauncherTouchController shelfTouchController = (LauncherTouchController) this.target;
        ThreadUtils.cancelRunnable(shelfTouchController.longPressHandler);
        PointerState freeformDragInfo = shelfTouchController.dragHandler;
        freeformDragInfo.pointerId = -1;
        freeformDragInfo.downTime = 0L;
        freeformDragInfo.point.set(0.0f, 0.0f);
        ObservableValue ref = shelfTouchController.topViewHolder;
        View view = (View) ref.getValue();
        if (view != null) view.setPressed(false);
        View v = (View) ref.getValue();
        if (v instanceof Deletable) {
            Deletable card = (Deletable) v;
            int[] windowOffset = AnimUtils.getWindowOffset(v);
            PageManager pageManager = shelfTouchController.motionEventHelper;
            pageManager.getClass();
            // The event is copied shifted by the negated window offset of the view, so the card
            // receives coordinates in its own frame and not in window coordinates.
            MotionEvent copyOffsetEvent = PageManager.copyOffsetEvent(motionEvent, -windowOffset[0], -windowOffset[1]);
            // Action 3 is MotionEvent.ACTION_CANCEL, which ends the card's own gesture handling.
            copyOffsetEvent.setAction(3);
            try {
                card.getView().dispatchTouchEvent(copyOffsetEvent);
            } finally {
                // The copy belongs to this method, so it is recycled even when dispatch throws.
                copyOffsetEvent.recycle();
            }
        }
        shelfTouchController.resetState();
    }

    /**
     * Finds the item under the drag point in the secondary grid and makes it the selected target;
     * the previous target is released before the new one is stored and told it is selected.
     */
    public void updateDragTarget(GridDragManager gridDragManager, Stack stack, ProximityTarget dragCell) {
        GridWrapper gridPersistence = gridDragManager.secondaryGrid;
        Deletable primaryView = gridPersistence.getItemAt(dragCell.getX(), dragCell.getY());
        MutableValue ref = (MutableValue) this.target;
        Deletable card = (Deletable) ref.getValue();
        // Nothing changes when no item is under the point, when the item is already in the stack
        // being dragged, or when it is already the current target.
        if (primaryView == null || stack.contains(primaryView) || primaryView == card) return;
        if (card != null) card.release();
        ref.setValue(primaryView);
        primaryView.onSelected();
    }

    /**
     * Returns the rate of change of ratio per second across the last 100 time units, computed as
     * older ratio minus newest ratio, so a falling ratio gives a positive result. It returns 0
     * with fewer than two samples.
     */
    public float computeVelocity() {
        ArrayDeque history = (ArrayDeque) this.target;
        if (history.size() < 2) return 0.0f;
        RatioKey head = (RatioKey) history.getFirst();
        RatioKey key1 = (RatioKey) history.getLast();
        // The window starts 100 units before the newest sample, but never before the oldest one
        // kept.
        long cutoff = Math.max(head.id, key1.id - 100L);
        float currentRatio = head.ratio;
        if (cutoff > head.id) {
            // When the window starts after the oldest sample, the ratio at the window start is
            // found by straight-line interpolation between the oldest and second samples. Example
            // with (50, 0.2), (120, 0.5), (180, 0.8): the window starts at 80 and the ratio there
            // is 0.2 + 30 * 0.3 / 70, about 0.329.
            RatioKey anchor = (RatioKey) history.stream().skip(1L).findFirst().orElse(head);
            long startId = head.id;
            currentRatio += (cutoff - startId) * (anchor.ratio - currentRatio) / (anchor.id - startId);
        }
        long lastId = key1.id;
        // A window of zero length would divide by zero, so 0 is returned instead.
        if (cutoff == lastId) return 0.0f;

        float deltaRatio = currentRatio - key1.ratio;
        long deltaTime = lastId - cutoff;

        // Continuing the example: (0.329 - 0.8) * 1000 / 100 gives about -4.71.
        float velocity = deltaRatio * 1000.0f / deltaTime;

        // Clamp velocity
        if (velocity < -6000.0f) {
            velocity = -6000.0f;
        } else if (velocity > 6000.0f) {
            velocity = 6000.0f;
        }

        return velocity;
    }

    @Override
    public void onQueryChanged(String str) {
        // Scrolls the picker list so the first item matching the query sits at the top with no
        // offset. A negative position means no match and leaves the list as it is, and a layout
        // manager that is not linear is not scrolled.
        LockedAppsAddPage myAppsSelectPage = (LockedAppsAddPage) this.target;
        RecyclerView.LayoutManager layoutManager = ((LockedAppsAddBinding) myAppsSelectPage.binding).pickerList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = myAppsSelectPage.colorSet.findPosition(str);
            if (position >= 0) linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void flushBuffer() {
        ((RecyclableBufferedInputStream) this.target).release();
    }

    /**
     * Needs a DragCell target and pauses it, as onDestroyView does.
     */
    public void onPause() {
        DragCell.pause((DragCell) this.target);
    }

    /**
     * Rewinds the stream to the mark set in the type 7 constructor and returns the same stream
     * object, so a reader can start again from the first byte.
     */
    @Override
    public Object getAndReset() {
        RecyclableBufferedInputStream bufferedInput = (RecyclableBufferedInputStream) this.target;
        try {
            bufferedInput.reset();
        } catch (IOException e) {
            // The mark was lost (more than the mark limit was read): the stream can't rewind.
            throw new UncheckedIOException(e);
        }
        return bufferedInput;
    }

    @Override
    public int indexOf(Object obj) {
        LauncherAppItem item = (LauncherAppItem) obj;
        return 0;
    }

    /**
     * Each suppress flag is checked, cleared, then acted on, so the carousel setting and the
     * pending switch are applied once even when onStart runs again. The carousel item is refreshed
     * after the setting change so it shows the new value.
     */
    @Override
    public void onStart() {
        LauncherUtils.ensureInitialized();
        MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
        if (metroTileConfigFragment.suppressGroupingListener) {
            metroTileConfigFragment.suppressGroupingListener = false;
            MetroSettings settings = MetroTileConfigFragment.getSettings();
            Boolean bool = Boolean.TRUE;
            // Turns the carousel on and reports its key, so listeners see the change right away.
            settings.carouselEnabled.setValue(bool);
            metroTileConfigFragment.reportKeyChange(settings.carouselEnabled.key);
        }
        metroTileConfigFragment.updateCarouselItem();
        metroTileConfigFragment.updateActionCenterItem();
        if (metroTileConfigFragment.suppressSwitchListener) {
            metroTileConfigFragment.suppressSwitchListener = false;
            metroTileConfigFragment.applyPendingSwitch(ResourceIds.PENDING_SWITCH);
        }
    }

    @Override
    public void accept(Object obj) {
        // Type 9 is the label-frequency decay (TaskRunnable8 kind 22): the loaded labels.
        if (this.type == 9) {
            onResult((List) obj);
            return;
        }
        LauncherItemEntity homeMetadata = (LauncherItemEntity) obj;
        if (!((Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "minimal_pinned_apps_initial_prompt_handled")).booleanValue() && homeMetadata != null) {
            ThreadUtils.runOnMainDelayed(new ActionListener(12, this), 700L);
        }
    }

    @Override
    public void onResults(ArrayList arrayList) {
        ThreadUtils.runOnMain(new MultiTaskRunnable2(26, this, arrayList));
    }

    /**
     * Returns the target as stored, with no cast, whatever its class.
     */
    public Object get() {
        return this.target;
    }

    @Override
    public void onEvent() {
        ((OptionsConsumer) this.target).host.run();
    }

    @Override
    public String labelOf(Object obj) {
        LauncherAppItem item = (LauncherAppItem) obj;
        Object primaryItem = ((MultiTypeHolder2) this.target).third;
        return item.getLabel();
    }

    /**
     * Asks the wrapped LookupSource and wraps its answer, so a null result becomes an empty
     * Optional instead of null.
     */
    @Override
    public Object findOptional(Object obj) {
        Object key = obj;
        return Optional.ofNullable(((LookupSource) this.target).findOptional(key));
    }

    /**
     * Dims the item container slightly when toggled on and returns it to full opacity when off,
     * passing the same 350 value in both cases.
     */
    @Override
    public void onToggled(boolean toggled) {
        View container = ((LinearListContainer) this.target).findViewById(R.id.item_container);
        if (toggled) {
            AnimationHelper.setAlphaLater(container, 0.965f, 350);
        } else {
            AnimationHelper.setAlphaLater(container, 1.0f, 350);
        }
    }

    /**
     * Scans every entry and makes a new DefaultInitializer when an entry's type equals the class;
     * the loop does not stop at a match, so a later match replaces the earlier one. With no match
     * it logs an error and returns null.
     */
    @Override
    public CloseableStore createWithExtras(Class cls, OrderedRegistry scope) {
        InitializerEntry[] initializerEntryArr = (InitializerEntry[]) this.target;
        int resetType = initializerEntryArr.length;
        DefaultInitializer defaultInitializer = null;
        for (int key = 0; key < resetType; key++) {
            InitializerEntry initializerEntry = initializerEntryArr[key];
            if (initializerEntry.type.equals(cls)) defaultInitializer = new DefaultInitializer();
        }
        if (defaultInitializer == null) {
            Logger3.error("No initializer set for given class ".concat(cls.getName()));
            return null;
        }
        return defaultInitializer;
    }

    public void noop() {
    }

    /**
     * Clears both suppress flags so that a later onStart does not apply the carousel or pending
     * switch.
     */
    @Override
    public void onHide() {
        MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
        metroTileConfigFragment.suppressGroupingListener = false;
        metroTileConfigFragment.suppressSwitchListener = false;
    }

    /**
     * Only a DockGridLayout gets the padding of the primary space; the method returns false on
     * both paths.
     */
    public boolean onDragStart(View view, int x, int y) {
        if (view instanceof DockGridLayout) {
            final DockGridLayout gridLayout = (DockGridLayout) view;
            ((BaseSpace) ((TaskDispatcher2) this.target).primary).applyPadding(gridLayout);
            return false;
        }
        return false;
    }

    /**
     * Clears both suppress flags like onHide, then opens the billing manager with the context of
     * the host fragment.
     */
    @Override
    public void onDismiss() {
        MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
        metroTileConfigFragment.suppressGroupingListener = false;
        metroTileConfigFragment.suppressSwitchListener = false;
        Object amuletSettings = metroTileConfigFragment.host;
        BillingNavigator.openBillingManager(((FragmentHost) amuletSettings).getContext());
    }

    /**
     * database.getClass() throws NullPointerException for a null database before any repository is
     * used.
     */
    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        switch (this.type) {
            case 4:
                final IconPackState configHolder = (IconPackState) this.target;
                database.getClass();
                // Type 4 stores the icon-pack version store on the holder before the task is
                // built, so the task can reach it through the holder.
                IconPackVersionStore iconPackVersionRepository = LauncherDatabase.getRepository(IconPackVersionStore.class);
                configHolder.store = iconPackVersionRepository;
                Set keys = configHolder.entries.keySet();
                // The task receives the holder and the key set of its entries, and it is handed to
                // the main thread instead of running here.
                final TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(configHolder, keys, false, 17);
                iconPackVersionRepository.getClass();
                AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(7, iconPackVersionRepository, taskDispatcher2));
                return;
            default:
                database.getClass();
                final HomeMetadataRepository metaRepo = LauncherDatabase.getRepository(HomeMetadataRepository.class);
                // Every other type loads home metadata for the range 1 to 203, and the
                // WidgetStackHandler built with kind 22 receives the result.
                metaRepo.loadInRange(1, 203, new WidgetStackHandler(22, this));
                return;
        }
    }

    /**
     * Launches the app first, then builds a two-part task: the primary LoadTask loads the icon
     * with the same entity, cache and mode, and the secondary WorkerTask gets the handler and
     * shaped icon. Both parts are set before dispatch.
     */
    public void onPackageAdded() {
        BannerLoadState bannerLoadState = (BannerLoadState) this.target;
        AppActionHandler appActionHandler = (AppActionHandler) bannerLoadState.handler;
        LauncherActivityInfo info = (LauncherActivityInfo) bannerLoadState.info;
        IconPackManager appQuery = (IconPackManager) bannerLoadState.appQuery;
        AppActionHandler.launchApp(appActionHandler, info, appQuery, bannerLoadState.mode);
        AppIconCache appIconCache = (AppIconCache) bannerLoadState.iconCache;
        LauncherActivityInfo info2 = (LauncherActivityInfo) bannerLoadState.info;
        AppIconEntity appIconEntity = (AppIconEntity) bannerLoadState.iconEntity;
        ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) bannerLoadState.shapedIcon;
        int iType = bannerLoadState.mode;
        final ExecutorHolder handler = ThreadUtils.mainHandler;
        final TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(2);
        taskDispatcher2.secondary = new WorkerTask(appActionHandler, shapedIconDrawable);
        taskDispatcher2.primary = new LoadTask(iType, appActionHandler, appIconEntity, appIconCache, shapedIconDrawable, appQuery, info2);
        taskDispatcher2.dispatch();
    }

    @Override
    public void onItemClick(View view) {
        ListStylePage menuPage = (ListStylePage) this.target;
        StyleButtons modeStyleBinding = (StyleButtons) menuPage.binding;
        // The high bit marks the mode as chosen by the user
        if (view == modeStyleBinding.first) {
            // Masking the high bit gives modes 1 to 4; for example, the third button stores
            // -2147483645, and -2147483645 & 0x7fffffff is 3.
            menuPage.selectedMode = -2147483647;
        } else if (view == modeStyleBinding.second) {
            menuPage.selectedMode = -2147483646;
        } else if (view == modeStyleBinding.third) {
            menuPage.selectedMode = -2147483645;
        } else if (view == modeStyleBinding.fourth) {
            menuPage.selectedMode = -2147483644;
        }
        // A view that matches none of the four buttons leaves selectedMode as it was, so the
        // previous style is applied again.
        int newStyle = menuPage.selectedMode & 0x7fffffff;
        // The fragment's cached selection and preview are updated before the setting is saved, and
        // the page is refreshed last from the saved value.
        MinimalSettingsFragment mkSettingsFragment = menuPage.mkSettingsFragment;
        mkSettingsFragment.cachedSelection = newStyle;
        mkSettingsFragment.updatePreview();
        menuPage.model.settings.setStyle(newStyle);
        menuPage.refresh(menuPage.model.settings.value);
    }

    @Override
    public void onPreferencesChanged(LinkedHashSet linkedHashSet) {
        SettingsController2 manager = ((SettingsController2) this.target);
        LauncherPrefs launcherPrefs;
        try {
            // When the service registry cannot provide the prefs, the change is dropped without
            // any effect.
            launcherPrefs = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
        } catch (RuntimeException e) {
            return;
        }
        final boolean launcherStyleChanged = linkedHashSet.contains(launcherPrefs.launcherStyle.key);
        // Two keys count as a theme color change: the color itself and its source.
        final boolean themeColorChanged = linkedHashSet.contains("theme_color") || linkedHashSet.contains("theme_color_source");
        if (launcherStyleChanged || themeColorChanged) {
            CompositeHolder multiTypeHolder = manager.pageManager;
            if (multiTypeHolder != null) {
                ((HashMap) multiTypeHolder.secondary).values().forEach(new ArgumentConsumer(2, linkedHashSet));
            }
            // A style change alone reaches only the pages, while a color change also redraws the
            // current page.
            if (themeColorChanged) {
                manager.refreshCurrentPage();
            }
        }
    }

    @Override
    public void onResult(List list) {
        switch (this.type) {
            // Type 1 saves the changed item asynchronously and sets the shared flag to true only
            // when the lookup found more than one row; with one row or none, nothing changes.
            case 1:
                MultiTypeHolder2 metaRepo = (MultiTypeHolder2) this.target;
                if (list.size() > 1) {
                    HomeMetadataRepository metaRepository = (HomeMetadataRepository) metaRepo.second;
                    LauncherItemEntity changedMeta = (LauncherItemEntity) metaRepo.third;
                    metaRepository.getClass();
                    HomeMetadataRepository.saveAsync(changedMeta, null);
                    ((ValueHolder4) metaRepo.first).value = Boolean.TRUE;
                }
                break;
            case 9:
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    LauncherAppItem item = (LauncherAppItem) it.next();
                    // Each frequency shrinks by 20% and the fraction is dropped, so 7 becomes 5
                    // (from 5.6) and 1 becomes 0.
                    item.freq = (int) (item.freq * 0.8f);
                }
                ((AppLabelRepository) this.target).saveLabels(list, null);
                break;
            default:
                ImageLoader imageLoader = (ImageLoader) this.target;
                WidgetStackHandler listener = (WidgetStackHandler) imageLoader.target;
                // A null list is counted as zero items instead of throwing.
                int size = list == null ? 0 : list.size();

                Runnable task = new CallbackTask(listener, size, 16);
                ((MinimalSettingsBinding) ((MinimalSettingsFragment) listener.delegate).binding).container.post(task);
                break;
        }
    }

    /**
     * Same as onDestroy: stops the DragCell target.
     */
    public void onDetach() {
        DragCell.stop((DragCell) this.target);
    }

    /**
     * Same as onPause: pauses the DragCell target and does not stop it.
     */
    public void onDestroyView() {
        DragCell.pause((DragCell) this.target);
    }
}
