/*
 * Serves several unrelated roles through eight untyped fields whose meaning depends on which
 * constructor built the instance. Built from a LauncherDatabase_Impl, it is a data-access object
 * for the launcher_studio_themes table: it wraps each write in a transaction and maps query rows
 * into SettingsData. Built with no arguments, it coalesces font loads: loadFontAsync queues
 * callbacks under a lock on the database field, loadFont resolves a Typeface, and onFontLoaded
 * either caches it and posts the queued callbacks to the main thread or restarts for a newer
 * request. Built from explicit objects, it assembles ConsentComponents from providers, handles
 * consent form commands against a ConsentFormState, or forwards consent URLs to an action
 * dispatcher. Each method casts the fields to the types its role expects, so calling a method from
 * another role fails at one of those casts.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class HandlerSet implements BaseDao, EventTarget, ObjectProvider {
    /**
     * Its meaning depends on the role. It is the database for the DAO methods, the lock object for
     * the font fields, and, in the consent roles, whatever the first constructor argument was.
     */
    public final Object database;
    public Object executor;
    public Object themeUpdater;
    public Object clearThemesStatement;
    public final Object fontState;
    public Object lastAppliedStatement;
    public Object themeDao;
    public Object themeDeleter;

    public HandlerSet(LauncherDatabase_Impl db) {
        this.database = db;
        // The write methods use themeDao for inserts, themeDeleter for updates and executor for
        // deletes. The statement providers in themeUpdater, clearThemesStatement and
        // lastAppliedStatement back deleteThemeById, clearThemes and updateLastApplied.
        this.themeDao = new EntityUpsertAdapter(db, 8);
        this.themeDeleter = new EntityDeleteUpdateAdapter(db, 14);
        this.executor = new EntityDeleteUpdateAdapter(db, 15);
        this.themeUpdater = new LauncherStatementProvider(db, 19);
        this.clearThemesStatement = new LauncherStatementProvider(db, 20);
        new LauncherStatementProvider(db, 21);
        this.fontState = new LauncherStatementProvider(db, 22);
        this.lastAppliedStatement = new LauncherStatementProvider(db, 23);
    }

    /**
     * Builds a font request from the current cloud-font width, weight and italic settings and
     * hands it, together with the callback, to InfoDao.requestFont. loadFont calls this for font
     * type 1, with a FontLoadCallback bound to the font name and key.
     */
    public static void loadAd(String fontName, FutureUtil callback) {
        FontSettings fontSettings = AppComponents.components.serviceContainer.get(FontSettings.class);
        ColorQuantizer request = new ColorQuantizer(fontName);
        // Unboxing assumes the width setting holds a value; a null Integer here would throw
        // NullPointerException.
        request.setWidth(((Integer) fontSettings.fontWidthSetting.getValue()).intValue());
        request.setWeight((Integer) fontSettings.fontWeightSetting.getValue());
        request.setItalic((Float) fontSettings.fontItalicSetting.getValue());
        request.fifth = Boolean.TRUE;
        InfoDao.requestFont(request, callback);
    }

    @Override
    public long[] insertAll(List list) {
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        // This blocking call is refused from inside a suspending transaction. The begin /
        // setTransactionSuccessful / end sequence commits only if the adapter call returns
        // normally; a throw skips setTransactionSuccessful, so endTransaction rolls the batch
        // back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long[] ids = ((EntityUpsertAdapter) this.themeDao).insertAndReturnIdsArray(list);
            db.setTransactionSuccessful();
            return ids;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateAll(List list) {
        // Uses the same adapter as update(); delete() and deleteAll() share the delete adapter.
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        // Because all elements share one transaction, a failure on any element also undoes the
        // updates already made for earlier elements.
        db.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) this.themeDeleter).handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(Object entity) {
        // Casting first means that a non-SettingsData argument throws ClassCastException before
        // any transaction is opened.
        SettingsData settingsData = (SettingsData) entity;
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) this.executor).handle(settingsData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long insert(Object entity) {
        SettingsData settingsData = (SettingsData) entity;
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = ((EntityUpsertAdapter) this.themeDao).insertAndReturnId(settingsData);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(Object entity) {
        SettingsData settingsData = (SettingsData) entity;
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) this.themeDeleter).handle(settingsData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List list) {
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) this.executor).handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean handleAction(JSONObject args, String command) {
        ConsentFormState consentState = (ConsentFormState) this.fontState;
        switch (command) {
            case "load_complete": {
                // getAndSet(null) consumes the pending load callback, so a repeated load_complete
                // finds null and returns without notifying a second time.
                FormLoadCallback pending = (FormLoadCallback) consentState.pendingCallback.getAndSet(null);
                if (pending == null) {
                    return true;
                }
                // When the form is neither loading nor shown, an event goes to the error
                // dispatcher before the callback receives the state.
                if (!consentState.loading && !consentState.shown) {
                    consentState.errorDispatcher.dispatch(
                            (Queue) consentState.errorDispatcher.queue.get(), 4, 5, null);
                }
                pending.onLoaded(consentState);
                return true;
            }
            case "configure_app_assets": {
                // The configuration task runs on the executor held in this field, so handleAction
                // returns true before the task finishes.
                Runnable assetConfigTask = new AssetConfigTask(this, 1);
                ((Executor) this.executor).execute(assetConfigTask);
                return true;
            }
            case "browser": {
                // The url goes to Uri.parse and startActivity even when it is empty or has no
                // scheme. If no activity can handle it, ActivityNotFoundException is caught, so
                // the command still reports true.
                String url = args.optString("url");
                // result unused
                TextUtils.isEmpty(url);
                Uri uri = Uri.parse(url);
                if (uri.getScheme() == null) {
                    // message is built but not used
                    "Action[browser]: empty scheme: ".concat(String.valueOf(url));
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ((ActivityHost) this.themeDao).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // message is built but not used
                    "Action[browser]: can not open url: ".concat(String.valueOf(url));
                }
                return true;
            }
            case "dismiss": {
                // Statuses map to stored values: the five consent-signal or personalization
                // strings give 3, and CONSENT_SIGNAL_NOT_REQUIRED gives 1. Any other value,
                // including a missing status, takes the error branch.
                String consentStatus = args.optString("status");
                int status;
                switch (consentStatus) {
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    case "personalized":
                    case "CONSENT_SIGNAL_SUFFICIENT":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    case "non_personalized":
                        status = 3;
                        break;
                    case "CONSENT_SIGNAL_NOT_REQUIRED":
                        status = 1;
                        break;
                    // The error branch tears down the dialog, the activity and the lifecycle
                    // watcher exactly as the success path does, but it reports a ConsentError
                    // instead of storing a status.
                    default: {
                        ConsentError consentError = new ConsentError(1, "We are getting something wrong with the webview.");
                        Dialog dialog = consentState.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            consentState.dialog = null;
                        }
                        consentState.activityHolder.activity = null;
                        // getAndSet(null) ensures the watcher is unregistered at most once, even
                        // if dismiss arrives more than once.
                        LifecycleWatcher watcher = (LifecycleWatcher) consentState.lifecycleWatcherRef.getAndSet(null);
                        if (watcher != null) {
                            watcher.owner.application.unregisterActivityLifecycleCallbacks(watcher);
                        }
                        ConsentCallback callback = (ConsentCallback) consentState.formCallback.getAndSet(null);
                        // If the form callback was already consumed, the error is dropped.
                        // Otherwise both the state's error listener and the callback receive it.
                        if (callback == null) {
                            return true;
                        }
                        consentState.notifyError(consentError);
                        callback.onResult(consentError.asError());
                        return true;
                    }
                }
                Dialog dialog = consentState.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    consentState.dialog = null;
                }
                consentState.activityHolder.activity = null;
                LifecycleWatcher watcher = (LifecycleWatcher) consentState.lifecycleWatcherRef.getAndSet(null);
                if (watcher != null) {
                    watcher.owner.application.unregisterActivityLifecycleCallbacks(watcher);
                }
                ConsentCallback callback = (ConsentCallback) consentState.formCallback.getAndSet(null);
                // Without a waiting callback, the status is not persisted at all.
                if (callback == null) {
                    return true;
                }
                // commit() writes synchronously before onResult runs, so code triggered by the
                // callback already reads the new consent_status.
                consentState.storage.preferences.edit().putInt("consent_status", status).commit();
                callback.onResult(null);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Returns the row count of the theme table, or 0 when the cursor has no first row. The finally
     * block closes the cursor and releases the query even if reading throws.
     */
    public int countThemes() {
        int count = 0;
        SqliteStatement2 query = SqliteStatement2.obtain(0, "SELECT COUNT(*) FROM launcher_studio_themes");
        LauncherDatabase_Impl themeDatabase = (LauncherDatabase_Impl) this.database;
        themeDatabase.assertNotSuspendingTransaction();
        Cursor cursor = LauncherCompatUtils.queryCursor(themeDatabase, query);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void clearThemes() {
        // Runs the statement from clearThemesStatement inside a transaction. The acquire/release
        // pair hands the statement back to its provider even if execution throws.
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        LauncherStatementProvider clearThemesStmt = (LauncherStatementProvider) this.clearThemesStatement;
        SqlStatement statement = clearThemesStmt.acquire();
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            clearThemesStmt.release(statement);
        }
    }

    /**
     * Binds the id, or SQL NULL for a null id, to the statement from themeUpdater and returns the
     * affected row count from executeUpdateDelete.
     */
    public int deleteThemeById(String themeId) {
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        LauncherStatementProvider deleteByIdStmt = (LauncherStatementProvider) this.themeUpdater;
        SqlStatement statement = deleteByIdStmt.acquire();
        if (themeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, themeId);
        }
        try {
            db.beginTransaction();
            try {
                int rows = statement.executeUpdateDelete();
                db.setTransactionSuccessful();
                return rows;
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteByIdStmt.release(statement);
        }
    }

    /**
     * Called with the key that the finished load was started for. Example: a load for key A is in
     * flight when loadFontAsync asks for B, so clearThemesStatement becomes B. When A completes, A
     * differs from B, the in-flight marker moves to B and loadFont(B) starts. The callbacks queued
     * for both requests wait until B completes.
     */
    public void onFontLoaded(String key, Typeface typeface, boolean cacheTypeface) {
        String pendingKey = null;
        String pendingFontName = null;
        java.util.ArrayList arrayList = null;
        synchronized (this.database) {
            // clearThemesStatement holds the newest requested key, and executor holds the key
            // currently being loaded (null when idle).
            if (!TextUtils.equals(key, (String) this.clearThemesStatement)) {
                // a newer font was requested meanwhile, load that one instead
                pendingKey = (String) this.clearThemesStatement;
                this.executor = pendingKey;
                pendingFontName = (String) this.themeUpdater;
            } else {
                this.executor = null;
                // A null typeface, or cacheTypeface set to false, leaves the previous cached
                // typeface and key in place, yet the waiting callbacks are still released.
                if (cacheTypeface && typeface != null) {
                    this.themeDeleter = typeface;
                    this.themeDao = key;
                }
                // Copying and clearing under the lock lets the callbacks be posted after the lock
                // is released, while new requests queue into the now-empty list.
                arrayList = new java.util.ArrayList((java.util.ArrayList) this.fontState);
                ((java.util.ArrayList) this.fontState).clear();
            }
        }
        // The restart happens outside the synchronized block, and the queued callbacks stay queued
        // for the newer load.
        if (pendingFontName != null && pendingKey != null) {
            loadFont(pendingFontName, pendingKey);
            return;
        }
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ThreadUtils.runOnMainThread((Runnable) it.next());
            }
        }
    }

    /**
     * Posts the cached typeface to the consumer on the main thread if one exists. Otherwise it
     * routes a dispatcher task through loadFontAsync, which runs it once a font is ready.
     */
    public void loadTypeface(ItemConsumer consumer) {
        Typeface typeface = (Typeface) this.themeDeleter;
        if (typeface != null) {
            ThreadUtils.runOnMainThread(new TaskDispatcher(3, consumer, typeface));
            return;
        }
        loadFontAsync(new TaskDispatcher(4, this, consumer));
    }

    /**
     * Builds a key from the font type and its settings, so a change in any part forces a new load.
     * Example: a cloud font Roboto with width 100, weight 400 and italic 0.0 yields
     * cloud|Roboto|100|400|0.0, while a system font yields system| followed by its name.
     */
    public void loadFontAsync(Runnable runnable) {
        String fontKey;
        FontSettings fontSettings = AppComponents.components.serviceContainer.get(FontSettings.class);
        String fontName = fontSettings.getFontName(true);
        int fontType = fontSettings.getFontType(true);
        String nameForKey = fontSettings.getFontName(true);
        if (fontType == 1) {
            fontKey = ConcatHelpers.buildTwo("cloud|", nameForKey, "|").append(fontSettings.fontWidthSetting.getValue()).append("|")
                    .append(fontSettings.fontWeightSetting.getValue()).append("|").append(fontSettings.fontItalicSetting.getValue()).toString();
        } else if (fontType == 2) {
            fontKey = ConcatHelpers.buildTwo("local|", nameForKey, "|").append((String) fontSettings.customFontPathSetting.getValue()).toString();
        } else {
            fontKey = ConcatHelpers.concatTwo("system|", nameForKey);
        }
        // This fast path runs when the cached typeface was loaded for exactly this key: the
        // callback is posted without taking the lock or loading anything.
        if (TextUtils.equals((String) this.themeDao, fontKey) && (Typeface) this.themeDeleter != null) {
            ThreadUtils.runOnMainThread(runnable);
            return;
        }
        // Records the newest request and queues the callback. If a load is already in flight
        // (executor non-null), it returns, and onFontLoaded later sees the changed key and
        // reloads, so overlapping requests share one load chain.
        synchronized (this.database) {
            this.themeUpdater = fontName;
            this.clearThemesStatement = fontKey;
            ((java.util.ArrayList) this.fontState).add(runnable);
            if ((String) this.executor != null) {
                return;
            }
            this.executor = fontKey;
        }
        loadFont(fontName, fontKey);
    }

    /**
     * Note the binding order: firstBinding goes to placeholder 1, secondBinding to placeholder 2
     * and the theme id (or NULL) to placeholder 3, which is the reverse of the parameter order for
     * the two longs.
     */
    public void updateLastApplied(String themeId, long secondBinding, long firstBinding) {
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        LauncherStatementProvider updateStmt = (LauncherStatementProvider) this.lastAppliedStatement;
        SqlStatement statement = updateStmt.acquire();
        statement.bindLong(1, firstBinding);
        statement.bindLong(2, secondBinding);
        if (themeId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, themeId);
        }
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateStmt.release(statement);
        }
    }

    /**
     * The row whose last_applied_at is largest and positive comes first (ties broken by
     * updated_at), and the rest follow by updated_at, then applied_times, both descending.
     * Example: A(last 50, updated 10), B(last 0, updated 90) and C(last 20, updated 95) come back
     * as A, C, B.
     */
    public ArrayList<SettingsData> getAllThemes() {
        SqliteStatement2 query = SqliteStatement2.obtain(0, "SELECT * FROM launcher_studio_themes ORDER BY CASE WHEN theme_id = (SELECT theme_id FROM launcher_studio_themes WHERE last_applied_at > 0 ORDER BY last_applied_at DESC, updated_at DESC LIMIT 1) THEN 0 ELSE 1 END, updated_at DESC, applied_times DESC");
        LauncherDatabase_Impl themeDatabase = (LauncherDatabase_Impl) this.database;
        themeDatabase.assertNotSuspendingTransaction();
        Cursor cursor = LauncherCompatUtils.queryCursor(themeDatabase, query);
        try {
            // Column indices are resolved by name once, before the loop, so the mapping does not
            // depend on the column order returned by SELECT *.
            int idColumn = MiscUtils.getColumnIndexOrThrow("theme_id", cursor);
            int schemaVersionColumn = MiscUtils.getColumnIndexOrThrow("schema_version", cursor);
            int nameColumn = MiscUtils.getColumnIndexOrThrow("name", cursor);
            int descriptionColumn = MiscUtils.getColumnIndexOrThrow("description", cursor);
            int styleColumn = MiscUtils.getColumnIndexOrThrow("launcher_style", cursor);
            int colorColumn = MiscUtils.getColumnIndexOrThrow("theme_color", cursor);
            int wallpaperColumn = MiscUtils.getColumnIndexOrThrow("wallpaper_path", cursor);
            int thumbnailColumn = MiscUtils.getColumnIndexOrThrow("thumbnail_path", cursor);
            int createdAtColumn = MiscUtils.getColumnIndexOrThrow("created_at", cursor);
            int updatedAtColumn = MiscUtils.getColumnIndexOrThrow("updated_at", cursor);
            int lastAppliedColumn = MiscUtils.getColumnIndexOrThrow("last_applied_at", cursor);
            int appliedTimesColumn = MiscUtils.getColumnIndexOrThrow("applied_times", cursor);
            int configColumn = MiscUtils.getColumnIndexOrThrow("config_json", cursor);
            ArrayList themes = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SettingsData settingsData = new SettingsData();
                // Text columns are checked with isNull so that a NULL becomes a null field; the
                // numeric columns are read without a null check.
                if (cursor.isNull(idColumn)) {
                    settingsData.id = null;
                } else {
                    settingsData.id = cursor.getString(idColumn);
                }
                // Some column and field names differ: schema_version fills type, applied_times
                // fills usageCount and config_json fills settingsJson.
                settingsData.type = cursor.getInt(schemaVersionColumn);
                if (cursor.isNull(nameColumn)) {
                    settingsData.name = null;
                } else {
                    settingsData.name = cursor.getString(nameColumn);
                }
                if (cursor.isNull(descriptionColumn)) {
                    settingsData.description = null;
                } else {
                    settingsData.description = cursor.getString(descriptionColumn);
                }
                settingsData.launcherStyle = cursor.getInt(styleColumn);
                settingsData.themeColor = cursor.getInt(colorColumn);
                if (cursor.isNull(wallpaperColumn)) {
                    settingsData.wallpaperPath = null;
                } else {
                    settingsData.wallpaperPath = cursor.getString(wallpaperColumn);
                }
                if (cursor.isNull(thumbnailColumn)) {
                    settingsData.thumbnailPath = null;
                } else {
                    settingsData.thumbnailPath = cursor.getString(thumbnailColumn);
                }
                settingsData.createdAt = cursor.getLong(createdAtColumn);
                settingsData.updatedAt = cursor.getLong(updatedAtColumn);
                settingsData.lastAppliedAt = cursor.getLong(lastAppliedColumn);
                settingsData.usageCount = cursor.getInt(appliedTimesColumn);
                if (cursor.isNull(configColumn)) {
                    settingsData.settingsJson = null;
                } else {
                    settingsData.settingsJson = cursor.getString(configColumn);
                }
                themes.add(settingsData);
            }
            return themes;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first row whose theme_id equals the argument, or null when none matches. A null
     * id binds NULL, and since NULL = NULL is never true in SQL, the result is then null.
     */
    public SettingsData getThemeById(String themeId) {
        SettingsData settingsData;
        LauncherDatabase_Impl db = (LauncherDatabase_Impl) this.database;
        SqliteStatement2 query = SqliteStatement2.obtain(1, "SELECT * FROM launcher_studio_themes WHERE theme_id = ? LIMIT 1");
        if (themeId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, themeId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = LauncherCompatUtils.queryCursor(db, query);
        try {
            int idColumn = MiscUtils.getColumnIndexOrThrow("theme_id", cursor);
            int schemaVersionColumn = MiscUtils.getColumnIndexOrThrow("schema_version", cursor);
            int nameColumn = MiscUtils.getColumnIndexOrThrow("name", cursor);
            int descriptionColumn = MiscUtils.getColumnIndexOrThrow("description", cursor);
            int styleColumn = MiscUtils.getColumnIndexOrThrow("launcher_style", cursor);
            int colorColumn = MiscUtils.getColumnIndexOrThrow("theme_color", cursor);
            int wallpaperColumn = MiscUtils.getColumnIndexOrThrow("wallpaper_path", cursor);
            int thumbnailColumn = MiscUtils.getColumnIndexOrThrow("thumbnail_path", cursor);
            int createdAtColumn = MiscUtils.getColumnIndexOrThrow("created_at", cursor);
            int updatedAtColumn = MiscUtils.getColumnIndexOrThrow("updated_at", cursor);
            int lastAppliedColumn = MiscUtils.getColumnIndexOrThrow("last_applied_at", cursor);
            int appliedTimesColumn = MiscUtils.getColumnIndexOrThrow("applied_times", cursor);
            int configColumn = MiscUtils.getColumnIndexOrThrow("config_json", cursor);
            if (cursor.moveToFirst()) {
                SettingsData loaded = new SettingsData();
                if (cursor.isNull(idColumn)) {
                    loaded.id = null;
                } else {
                    loaded.id = cursor.getString(idColumn);
                }
                loaded.type = cursor.getInt(schemaVersionColumn);
                if (cursor.isNull(nameColumn)) {
                    loaded.name = null;
                } else {
                    loaded.name = cursor.getString(nameColumn);
                }
                if (cursor.isNull(descriptionColumn)) {
                    loaded.description = null;
                } else {
                    loaded.description = cursor.getString(descriptionColumn);
                }
                loaded.launcherStyle = cursor.getInt(styleColumn);
                loaded.themeColor = cursor.getInt(colorColumn);
                if (cursor.isNull(wallpaperColumn)) {
                    loaded.wallpaperPath = null;
                } else {
                    loaded.wallpaperPath = cursor.getString(wallpaperColumn);
                }
                if (cursor.isNull(thumbnailColumn)) {
                    loaded.thumbnailPath = null;
                } else {
                    loaded.thumbnailPath = cursor.getString(thumbnailColumn);
                }
                loaded.createdAt = cursor.getLong(createdAtColumn);
                loaded.updatedAt = cursor.getLong(updatedAtColumn);
                loaded.lastAppliedAt = cursor.getLong(lastAppliedColumn);
                loaded.usageCount = cursor.getInt(appliedTimesColumn);
                if (cursor.isNull(configColumn)) {
                    loaded.settingsJson = null;
                } else {
                    loaded.settingsJson = cursor.getString(configColumn);
                }
                settingsData = loaded;
            } else {
                settingsData = null;
            }
            return settingsData;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void startObserving() {
        // Registers a MultiCallback bound to this instance with the default fingerprint policy,
        // passing the database field, cast to a list, as the first argument.
        ApkSigningBlockVerifier.getDefaultFingerprintPolicy().observe(
                (java.util.ArrayList) this.database, new MultiCallback(10, this));
    }

    /**
     * Resolves a typeface for the current font type. Type 1 starts the asynchronous cloud request
     * and returns, with the result arriving through FontLoadCallback. Type 2 reads the custom font
     * file. Type 0 matches the name against the first four entries of sys_font_arr. Any other
     * type, an unmatched name or a thrown error leaves the typeface null.
     */
    public void loadFont(String fontName, String fontKey) {
        Typeface typeface = null;
        FontSettings fontSettings = AppComponents.components.serviceContainer.get(FontSettings.class);
        int fontType = fontSettings.getFontType(true);
        if (fontType == 1) {
            loadAd(fontName, new FontLoadCallback(this, fontName, fontKey));
            return;
        }
        try {
            if (fontType == 2) {
                typeface = Typeface.createFromFile((String) fontSettings.customFontPathSetting.getValue());
            } else if (fontType == 0) {
                String[] stringArray = DnaLauncherApp.instance.getResources().getStringArray(R.array.sys_font_arr);
                if (TextUtils.equals(fontName, stringArray[0])) {
                    typeface = Typeface.DEFAULT;
                } else if (TextUtils.equals(fontName, stringArray[1])) {
                    typeface = Typeface.SERIF;
                } else if (TextUtils.equals(fontName, stringArray[2])) {
                    typeface = Typeface.SANS_SERIF;
                } else if (TextUtils.equals(fontName, stringArray[3])) {
                    typeface = Typeface.MONOSPACE;
                }
            }
        } catch (Throwable ignored) {
            // keep whatever typeface was resolved, possibly null
        }
        // Non-cloud types always reach onFontLoaded, even with a null typeface, so the queued
        // callbacks are released; only the caching is skipped.
        onFontLoaded(fontKey, typeface, typeface != null);
    }

    /**
     * Assembles ConsentComponents from the providers passed to the eight-object constructor,
     * calling get() or create() on each one. The main handler and render delegate come from
     * MainThreadUtils and are checked for null first.
     */
    public ConsentComponents createFontManager() {
        Application application = (Application) ((ApplicationHolder) this.database).value;
        ConsentDataSource dataSource = (ConsentDataSource) ((InstanceProvider) this.themeDao).get();
        Handler mainHandler = MainThreadUtils.mainHandler;
        BundleUtils.requireNonNull(mainHandler);
        RenderDelegate renderDelegate = MainThreadUtils.renderDelegate;
        BundleUtils.requireNonNull(renderDelegate);
        ConsentStorage storage = (ConsentStorage) ((InstanceProvider) this.themeDeleter).get();
        ConsentFormLoader consentFormLoader = (ConsentFormLoader) ((InstanceProvider) this.executor).get();
        IndexedTuple indexedTuple = (IndexedTuple) ((ObjectSupplier) this.themeUpdater).get();
        ActivityRoot scriptEnvironment = ((SharedState) this.clearThemesStatement).create();
        ActionDispatcher actionDispatcher = (ActionDispatcher) ((InstanceProvider) this.fontState).get();
        ErrorDispatcher errorDispatcher = (ErrorDispatcher) ((InstanceProvider) this.lastAppliedStatement).get();
        return new ConsentComponents(application, mainHandler, renderDelegate, storage, consentFormLoader, indexedTuple, scriptEnvironment, actionDispatcher, errorDispatcher);
    }

    public void handleConsentAction(String url) {
        // message is built but not used
        "Receive consent action: ".concat(String.valueOf(url));
        // Query parameters missing from the url come back as null. An opaque url makes
        // getQueryParameter throw UnsupportedOperationException.
        Uri uri = Uri.parse(url);
        String actName = uri.getQueryParameter("action");
        String actArg = uri.getQueryParameter("args");
        ActionDispatcher dispatcher = (ActionDispatcher) this.themeUpdater;
        // The queued task receives the action name, its argument and two event targets, this
        // handler and the shared state, and runs on the dispatcher's executor instead of the
        // caller's thread.
        Runnable task = new CapturingRunnable(29, actName, actArg,
                new EventTarget[] { this, (SharedState) this.clearThemesStatement}, false);
        dispatcher.executor.execute(task);
    }

    @Override
    public Executor getExecutor() {
        Handler handler = (Handler)themeDeleter;
        Objects.requireNonNull(handler);
        return new HandlerBackedExecutor(handler, 7);
    }

    /**
     * Font-loader role: database becomes a private lock object and fontState the list of waiting
     * callbacks. executor, themeUpdater and clearThemesStatement start null, meaning no load is in
     * flight and nothing has been requested; the cached key and typeface fields also start null.
     */
    public HandlerSet() {
        this.database = new Object();
        this.executor = null;
        this.themeUpdater = null;
        this.clearThemesStatement = null;
        this.fontState = new java.util.ArrayList();
        this.lastAppliedStatement = new WeakHashMap();
    }

    /**
     * Stores the eight objects as given; their types are checked only by the casts in the methods
     * that use them.
     */
    public HandlerSet(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth) {
        this.database = first;
        this.themeDao = second;
        this.themeDeleter = third;
        this.executor = fourth;
        this.themeUpdater = fifth;
        this.clearThemesStatement = sixth;
        this.fontState = seventh;
        this.lastAppliedStatement = eighth;
    }

    public HandlerSet(Context context, ConsentSource source, SharedState sharedState, ConsentConfig config, WorkDatabase workDatabase, WorkDefinition workDefinition, java.util.ArrayList list) {
        // The getClass() calls act as null checks: a null context or config throws
        // NullPointerException before any field is set.
        context.getClass();
        config.getClass();
        this.database = source;
        this.themeDao = sharedState;
        this.themeDeleter = config;
        this.executor = workDatabase;
        this.themeUpdater = workDefinition;
        this.clearThemesStatement = list;
        // The application context is stored instead of the context passed in, so a passed Activity
        // is not held by this object.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.fontState = applicationContext;
        this.lastAppliedStatement = new TaggedHolder(18);
    }
}
