/*
 * Reads and writes launcher items in the home_metadata table through the DAO that createStore
 * supplies and the base class keeps in store. The direct readers (getById, listByContainer,
 * queryItems, getHiddenSet, mapItems) query on the calling thread, and queryById and observe wrap
 * those reads in DaoBase.runTask. The save, load and query methods instead pack their arguments,
 * with a numeric kind, into task objects handed to AsyncDataStore.runOnMainThread. Lock state is
 * keyed by the row id as decimal text, which keyOf produces and mapItems and onHiddenChanged parse
 * back. Validation and delayed follow-up updates run only while
 * CoreApplication.instance.isNotDebuggable() returns true.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class HomeMetadataRepository extends AbstractHiddenAppStore {
    /** The home metadata table's DAO (HomeMetadataDao), which every reader casts store to. */
    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(false).getHomeMetadataDao();
    }

    /**
     * Checks only while isNotDebuggable() is true; otherwise every item passes. A negative
     * containerId or metaIndex throws: containerId -1 on an item labelled Notes gives "invalid
     * meta : Notes". prepareRequest and onItemsLoaded call this before scheduling any delayed
     * update, so a bad item stops the whole request.
     */
    public static void validateMeta(LauncherItemEntity m) {
        if (CoreApplication.instance.isNotDebuggable()) {
            if ((m.containerId < 0 || m.metaIndex < 0)) {
                throw new RuntimeException("invalid meta : " + m.packageLabel);
            }
        }
    }

    /**
     * Static, so the queued MultiTaskRunnable2 is built only from the item, the callback, false
     * and kind 24; no repository instance is passed.
     */
    public static void saveAsync(LauncherItemEntity meta, Callback2 onComplete) {
        AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(meta, onComplete, false, 24));
    }

    public static void saveAllAsync(List<LauncherItemEntity> metas, Callback2 onComplete) {
        // An empty list finishes at once on the calling thread: the callback runs when given, and
        // no task is queued.
        if (metas.isEmpty()) {
            if (onComplete != null) {
                onComplete.onEvent();
            }
            return;
        }
        // A non-empty list goes to an ActionRunnable6 of kind 22, which is handed the caller's
        // list object; unlike deleteAll, this method makes no copy.
        ActionRunnable6 task = new ActionRunnable6(metas, onComplete, false, 22);
        AsyncDataStore.runOnMainThread(task);
    }

    /**
     * Logs the failed query with its exception under the MetaRepository tag, then notifies
     * failure. failure must not be null, because onFailure is called without a check.
     */
    public static void logLoadFailure(String query, RuntimeException e, FailureCallback3 failure) {
        Logger5.logMessage("MetaRepository", query + " failed on home_metadata: " + e, true);
        failure.onFailure();
    }

    /**
     * Keeps a stored item's span when an incoming copy of it arrives. Nothing happens unless
     * incoming is non-null, has itemType 10000 and a positive id, and a row with that id exists.
     * The lookup runs on the calling thread.
     */
    public final void copySpanFrom(LauncherItemEntity incoming) {
        if (incoming == null) return;
        if (incoming.itemType != 10000) return;
        if (incoming.id <= 0) return;
        HomeMetadataDao dao = (HomeMetadataDao) this.store;
        LauncherItemEntity stored = dao.findById(incoming.id);
        if (stored == null) return;
        // Goes on only when at least one of the stored row and the incoming item is default
        // scaled; when neither is, incoming keeps its own span.
        if (!WallpaperStateUtils.isDefaultScaled(stored) && !WallpaperStateUtils.isDefaultScaled(incoming)) {
            return;
        }

        // When isSuccessChain accepts the stored row, given a LongMapper over the DAO with
        // argument 1, spanH and spanV are copied from the stored row onto incoming. Otherwise
        // incoming is left unchanged.
        boolean isShortcut = WallpaperStateUtils.isSuccessChain(stored, new LongMapper(dao, 1));
        if (isShortcut) {
            incoming.spanH = stored.spanH;
            incoming.spanV = stored.spanV;
        }
    }

    /**
     * Queues a TaskRunnable5 of kind 7 built from this repository, the item and the callback;
     * refreshAsync also saves through here.
     */
    public final void saveMeta(LauncherItemEntity meta, Callback2 onComplete) {
        TaskRunnable5 task = new TaskRunnable5(this, meta, onComplete, 7);
        AsyncDataStore.runOnMainThread(task);
    }

    @Override
    public final void fetchAsync(Object request, Callback2 callback) {
        throw null;
    }

    /**
     * Runs body in one transaction of the launcher database on the calling thread (a background
     * one), then tells onComplete, when given.
     */
    public final void runInTransaction(Runnable body, Callback2 onComplete) {
        LauncherDatabase.getInstance(false).runInTransaction(body);
        if (onComplete != null) {
            onComplete.onEvent();
        }
    }

    /** Runs task on the serial executor in one transaction, then callback on the main thread. */
    public final void runAsync(Runnable task, Callback2 callback) {
        ThreadUtils.executeSerial(() -> {
            // A failed transaction is logged and ends the job: the exception is not rethrown and
            // callback is not posted, so a caller waiting on the callback gets no signal of the
            // failure.
            try {
                LauncherDatabase.getInstance(false).runInTransaction(task);
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "write failed: " + e, true);
                return;
            }
            if (callback != null) {
                ThreadUtils.runOnMain(callback::onEvent);
            }
        });
    }

    /** On the DAO thread: hands the row of this id (none when it is gone) to the callback. */
    public final void queryById(long id, ResultsCallback callback) {
        DaoBase.runTask(() -> {
            // The callback is called in every case, with a fresh non-null list of at most one row.
            ArrayList rows = new ArrayList();
            LauncherItemEntity row = getById(id);
            if (row != null) {
                rows.add(row);
            }
            callback.onResults(rows);
        });
    }

    /** On the DAO thread: hands the listener the stored rows of the given items (gone ones left out). */
    public final void observe(List<LauncherItemEntity> items, ListCallback listener) {
        DaoBase.runTask(() -> {
            ArrayList rows = new ArrayList();
            // Runs one findById per item, in the order of items, so a repeated item yields its row
            // twice. The list is read on the DAO thread, so the caller must not change it while
            // the task is pending.
            for (LauncherItemEntity item : items) {
                LauncherItemEntity row = getById(item.id);
                if (row != null) {
                    rows.add(row);
                }
            }
            listener.onResult(rows);
        });
    }

    /**
     * Synchronous lookup on the calling thread; the callers shown treat a null result as meaning
     * no row has that id.
     */
    public final LauncherItemEntity getById(long id) {
        return ((HomeMetadataDao) this.store).findById(id);
    }

    /** Loads the rows of one launcher style (lo) and item type (hi) and hands them to the listener. */
    public final void loadInRange(int lo, int hi, ListCallback listener) {
        ResultTask task = new ResultTask(this, listener, lo, hi, 4);
        AsyncDataStore.runOnMainThread(task);
    }

    /** Hands the rows of one launcher style and item type to sink, one by one, on this thread. */
    public final void queryItems(int launcherStyle, int metaType, Consumer sink) {
        ((HomeMetadataDao) this.store).findByStyleAndType(launcherStyle, metaType).forEach(sink);
    }

    /**
     * Queues a ContainerLoadTask of kind 2; loadChildren is a second name for this method.
     */
    public final void loadByContainer(long containerId, ListCallback onComplete) {
        ContainerLoadTask task = new ContainerLoadTask(this, containerId, onComplete, 2);
        AsyncDataStore.runOnMainThread(task);
    }

    /**
     * Hands the items whose container is containerId to the holder on the calling thread (the
     * classic pages' empty-page check, which deletes the page when nothing is on it).
     */
    public final void lookup(long containerId, CompositeHolder callback) {
        callback.onResults(listByContainer(containerId));
    }

    /**
     * Runs the container query on the calling thread, and lookup hands this list straight to its
     * holder.
     */
    public final ArrayList listByContainer(long containerId) {
        return ((HomeMetadataDao) this.store).findByContainer(containerId);
    }

    /**
     * Queues a BackgroundTask of kind 14 carrying the query consumer, then onFailure, then
     * onSuccess. saveMetaWithFailure uses kind 13 with the same layout, and the three-argument
     * saveAllAsync uses kind 11.
     */
    public final void queryAsync(Consumer query, Callback2 onSuccess, FailureCallback3 onFailure) {
        BackgroundTask task = new BackgroundTask(this, query, onFailure, onSuccess, 14);
        AsyncDataStore.runOnMainThread(task);
    }

    public final void queryAllAsync(Consumer query, FailureCallback onFailure) {
        TaskRunnable5 task = new TaskRunnable5(this, query, onFailure, 6);
        AsyncDataStore.runOnMainThread(task);
    }

    public final void saveMetaWithFailure(LauncherItemEntity meta, Callback2 onComplete, FailureCallback3 onFailure) {
        BackgroundTask task = new BackgroundTask(this, meta, onFailure, onComplete, 13);
        AsyncDataStore.runOnMainThread(task);
    }

    /**
     * Queues a TaskRunnable5 of kind 8 with the list; updateItems is a second name for this
     * method.
     */
    public final void saveAllMeta(List<LauncherItemEntity> metas, Callback2 onComplete) {
        TaskRunnable5 task = new TaskRunnable5(this, metas, onComplete, 8);
        AsyncDataStore.runOnMainThread(task);
    }

    /**
     * The same table name appears in the SQL of getHiddenSet and mapItems and in the message of
     * logLoadFailure.
     */
    @Override
    public final String getStoreName() {
        return "home_metadata";
    }

    @Override
    public final void refreshAsync(Object request, Callback2 callback) {
        // The request must be a LauncherItemEntity; any other type throws ClassCastException here.
        LauncherItemEntity meta = (LauncherItemEntity) request;
        saveMeta(meta, null);
    }

    /**
     * Builds the set of keys of locked rows, on the calling thread. The query binds 1 for
     * is_locked, which matches how each boolean column is read back, where any nonzero value
     * counts as true. Rows of itemType 1000 are read but left out of the set, so they never count
     * as hidden.
     */
    @Override
    public final HashSet getHiddenSet() {
        HashSet hidden = new HashSet();
        HomeMetadataDao dao = (HomeMetadataDao) this.store;
        int _argCount = 1;
        String _sql = "SELECT * FROM home_metadata WHERE is_locked = ?";
        final SqliteStatement2 _statement = SqliteStatement2.obtain(_argCount, _sql);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, 1);
        RoomDatabase db = dao.__db;
        db.assertNotSuspended();
        Cursor _cursor = IconEditHelper.queryCursor(db, _statement);
        List result;
        try {
            // Column positions are looked up once, by name, before the loop; a column missing from
            // the table throws here, before any row is read.
            int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
            int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
            int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
            int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
            int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
            int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
            int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
            int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
            int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
            int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
            int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
            int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
            int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
            int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
            int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
            int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
            int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
            int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
            int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
            int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
            int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
            int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
            int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
            int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
            int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized to the row count, so it does not grow while the rows are added.
            int _cursorCount = _cursor.getCount();
            ArrayList<LauncherItemEntity> _result = new ArrayList<LauncherItemEntity>(_cursorCount);
            while (_cursor.moveToNext()) {
                LauncherItemEntity _item;
                _item = new LauncherItemEntity();
                int _tmpLauncherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
                _item.launcherStyle = _tmpLauncherStyle;
                // Text columns are tested with isNull first, so a NULL in the table stays null on
                // the entity; numeric and float columns are read directly.
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _item.owner = null;
                } else {
                    String _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                    _item.owner = _tmpOwner;
                }
                int _tmpMetaType = _cursor.getInt(_cursorIndexOfMetaType);
                _item.itemType = _tmpMetaType;
                int _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
                _item.containerType = _tmpContainerType;
                long _tmpContainerId = _cursor.getLong(_cursorIndexOfContainerId);
                _item.containerId = _tmpContainerId;
                int _tmpRow = _cursor.getInt(_cursorIndexOfRow);
                _item.row = _tmpRow;
                int _tmpColumn = _cursor.getInt(_cursorIndexOfColumn);
                _item.column = _tmpColumn;
                int _tmpGravity = _cursor.getInt(_cursorIndexOfGravity);
                _item.gravity = _tmpGravity;
                int _tmpPaddings = _cursor.getInt(_cursorIndexOfPaddings);
                _item.paddings = _tmpPaddings;
                int _tmpMetaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
                _item.metaIndex = _tmpMetaIndex;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item.packageLabel = null;
                } else {
                    String _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    _item.packageLabel = _tmpLabel;
                }
                if (_cursor.isNull(_cursorIndexOfComponent)) {
                    _item.componentName = null;
                } else {
                    String _tmpComponent = _cursor.getString(_cursorIndexOfComponent);
                    _item.componentName = _tmpComponent;
                }
                long _tmpUser = _cursor.getLong(_cursorIndexOfUser);
                _item.userId = _tmpUser;
                if (_cursor.isNull(_cursorIndexOfCore)) {
                    _item.core = null;
                } else {
                    String _tmpCore = _cursor.getString(_cursorIndexOfCore);
                    _item.core = _tmpCore;
                }
                float _tmpCellH = _cursor.getFloat(_cursorIndexOfCellH);
                _item.cellH = _tmpCellH;
                float _tmpCellV = _cursor.getFloat(_cursorIndexOfCellV);
                _item.cellV = _tmpCellV;
                float _tmpSpanH = _cursor.getFloat(_cursorIndexOfSpanH);
                _item.spanH = _tmpSpanH;
                float _tmpSpanV = _cursor.getFloat(_cursorIndexOfSpanV);
                _item.spanV = _tmpSpanV;
                if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
                    _item.displayLabel = null;
                } else {
                    String _tmpCustomLabel = _cursor.getString(_cursorIndexOfCustomLabel);
                    _item.displayLabel = _tmpCustomLabel;
                }
                if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
                    _item.customIconPath = null;
                } else {
                    String _tmpCustomIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
                    _item.customIconPath = _tmpCustomIconPath;
                }
                int _tmpIsVisible;
                _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible);
                boolean _tmpIsVisible1 = _tmpIsVisible != 0;
                _item.visible = _tmpIsVisible1;
                int _tmpIsLocked;
                _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked);
                boolean _tmpIsLocked1 = _tmpIsLocked != 0;
                _item.locked = _tmpIsLocked1;
                int _tmpIsMain;
                _tmpIsMain = _cursor.getInt(_cursorIndexOfIsMain);
                boolean _tmpIsMain1 = _tmpIsMain != 0;
                _item.isMain = _tmpIsMain1;
                int _tmpIsSingle;
                _tmpIsSingle = _cursor.getInt(_cursorIndexOfIsSingle);
                boolean _tmpIsSingle1 = _tmpIsSingle != 0;
                _item.isSingle = _tmpIsSingle1;
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.id = _tmpId;
                _result.add(_item);
            }
            result = _result;
        } finally  {
            _cursor.close();
            _statement.release();
        }
        List<LauncherItemEntity> metas = result;
        for (LauncherItemEntity item : metas) {
            if (item.itemType == 1000) {
                continue;
            }
            String key = item.getKey();
            hidden.add(key);
        }
        return hidden;
    }

    /**
     * Reads the lock flag of each id in keys with one query. Every key must be the decimal text of
     * a long, because Long.parseLong throws NumberFormatException otherwise. For keys "5" and "9",
     * 5 is bound at position 1 and 9 at position 2 of the IN list. Ids with no row are absent from
     * the returned map.
     */
    @Override
    public final HashMap mapItems(ArrayList keys) {
        ArrayList longs = new ArrayList(keys.size());
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            long parsed = Long.parseLong(key);
            longs.add(Long.valueOf(parsed));
        }
        HomeMetadataDao dao = (HomeMetadataDao) this.store;
        RoomDatabase db = dao.__db;
        StringBuilder ids = MathUtils.newBuilder("SELECT CAST(id AS TEXT) AS row_key, is_locked FROM home_metadata WHERE id IN (");
        int count = longs.size();
        // Placeholders are appended for count ids, the same count the statement is obtained with
        // below.
        LauncherUtils3.appendPlaceholders(count, ids);
        ids.append(")");
        final String _sql = ids.toString();
        final int _argCount = count;
        final SqliteStatement2 _statement = SqliteStatement2.obtain(_argCount, _sql);
        int _argIndex = 1;
        iter = longs.iterator();
        while (iter.hasNext()) {
            Long _item = (Long) iter.next();
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            ++_argIndex;
        }
        db.assertNotSuspended();
        Cursor cursor = IconEditHelper.queryCursor(db, _statement);
        List result;
        try {
            int count0 = cursor.getCount();
            ArrayList tmp = new ArrayList(count0);
            List pairs = tmp;
            while (cursor.moveToNext()) {
                LockState _item;
                _item = new LockState();
                // Columns are read by position, 0 for row_key and 1 for is_locked, so this depends
                // on the column order in the SELECT above. CAST(id AS TEXT) yields the same
                // decimal text that keyOf makes from an id.
                if (cursor.isNull(0)) {
                    _item.key = null;
                } else {
                    String _tmpKey = cursor.getString(0);
                    _item.key = _tmpKey;
                }
                int _tmpIsLocked;
                _tmpIsLocked = cursor.getInt(1);
                boolean _tmpIsLocked1 = _tmpIsLocked != 0;
                _item.locked = _tmpIsLocked1;
                pairs.add(_item);
            }
            result = pairs;
        } finally  {
            cursor.close();
            _statement.release();
        }
        List pairs = result;
        HashMap locks = LockState.toMap(pairs);
        return locks;
    }

    /**
     * A row's key is its id in decimal, so id 42 gives "42"; mapItems and onHiddenChanged parse it
     * back with Long.parseLong.
     */
    @Override
    public final String keyOf(Object request) {
        LauncherItemEntity meta = (LauncherItemEntity) request;
        long id = meta.id;
        String key = String.valueOf(id);
        return key;
    }

    /**
     * Writes the flag for one id through the DAO's prepared statement, with 1 or 0 at position 1
     * and the parsed id at position 2. A non-numeric id throws before the statement is acquired.
     * The update runs in its own transaction, which is marked successful only after executeUpdate
     * returns, so a failing update ends the transaction without that mark. The statement goes back
     * to its provider in the outer finally in every case.
     */
    @Override
    public final void onHiddenChanged(String id, boolean isHidden) {
        HomeMetadataDao dao = (HomeMetadataDao) this.store;
        long parsedId = Long.parseLong(id);
        RoomDatabase db = dao.__db;
        db.assertNotSuspended();
        LauncherStatementProvider statement = dao.__preparedStmtOfDeleteFromContainer;
        SqlStatement _stmt = statement.acquire();
        _stmt.bindLong(1, (long) (isHidden ? 1 : 0));
        _stmt.bindLong(2, parsedId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdate();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally  {
            statement.release(_stmt);
        }
    }

    @Override
    public final void prepareRequest(Object request) {
        // Casts the request, then validates it before scheduling its delayed update, so an invalid
        // item throws before anything is posted.
        LauncherItemEntity meta = (LauncherItemEntity) request;
        validateMeta(meta);
        scheduleDelayedUpdate(meta);
    }

    @Override
    public final void onItemsLoaded(ArrayList metas) {
        // Every item is validated before any update is scheduled, so one bad item throws and
        // leaves the whole batch unscheduled.
        if (CoreApplication.instance.isNotDebuggable()) {
            Iterator iterator = metas.iterator();
            while (iterator.hasNext()) {
                LauncherItemEntity meta = (LauncherItemEntity) iterator.next();
                validateMeta(meta);
            }
        }
        if (CoreApplication.instance.isNotDebuggable()) {
            Iterator iterator = metas.iterator();
            while (iterator.hasNext()) {
                LauncherItemEntity meta = (LauncherItemEntity) iterator.next();
                scheduleDelayedUpdate(meta);
            }
        }
    }

    /**
     * Runs only while isNotDebuggable() is true, and only for item types of 1000 and above other
     * than 2000. Type 999 or 2000 returns at once, while type 1500 posts a MultiTaskRunnable of
     * kind 21 through ThreadUtils.postJaxDelayed with a delay of 1000. Each call posts its own
     * task.
     */
    public final void scheduleDelayedUpdate(LauncherItemEntity m) {
        if (!CoreApplication.instance.isNotDebuggable()) return;
        int type = m.itemType;
        if (type < 1000 || type == 2000) return;

        MultiTaskRunnable task11 = new MultiTaskRunnable(this, m, false, 21);
        ThreadUtils.postJaxDelayed(task11, 1000L);
    }

    public final void saveAllAsync(List metas, Callback2 onComplete, ResultQueue adapter) {
        // A null or empty list finishes at once. Unlike the two-argument saveAllAsync, this form
        // calls onComplete without a null check, so a callback must be given.
        if (metas == null || metas.isEmpty()) {
            onComplete.onEvent();
            return;
        }
        BackgroundTask task = new BackgroundTask(this, metas, adapter, onComplete, 11);
        AsyncDataStore.runOnMainThread(task);
    }

    /** The home_metadata DAO (what createStore gives). */
    private static HomeMetadataDao homeDao() {
        // Fetched from the database on each call, rather than read from store, so the static
        // deleteAll can use it too.
        return LauncherDatabase.getInstance(false).getHomeMetadataDao();
    }

    /** Inserts the item on the calling thread and stores its new row id in it. */
    public final void insertItem(LauncherItemEntity item, Callback2 onComplete) {
        // The id is set on the item before onComplete runs, so the callback sees the new row id.
        item.id = homeDao().insert(item);
        if (onComplete != null) {
            onComplete.onEvent();
        }
    }

    /**
     * Inserts the items on the calling thread and stores each new row id in its item; the callback
     * then gets them (CompositeHolder's deep-shortcut insert counts its barrier down there).
     */
    public final void insertItems(List<LauncherItemEntity> items, ResultsCallback onComplete) {
        // An empty list skips the DAO but is still handed to the callback.
        if (!items.isEmpty()) {
            long[] ids = homeDao().insertAll(items);
            // ids[i] belongs to items.get(i). The loop stops at the shorter of the two, so any
            // item beyond the returned ids keeps its old id. Three items with three ids get
            // ids[0], ids[1] and ids[2] in list order.
            for (int i = 0; i < ids.length && i < items.size(); i++) {
                items.get(i).id = ids[i];
            }
        }
        if (onComplete != null) {
            onComplete.onResults(items);
        }
    }

    /** Inserts the items off the main thread; the callback then gets them, each with its id. */
    public final void dispatchItems(List<LauncherItemEntity> items, ListCallback onInserted) {
        // insertItems gets no callback of its own, so onInserted runs once, after the ids are
        // stored, on the same thread as the insert.
        runOnMainThread(() -> {
            insertItems(items, null);
            if (onInserted != null) {
                onInserted.onResult(items);
            }
        });
    }

    /** Inserts the item off the main thread; the callback gets the item with its id. */
    public final void insert(LauncherItemEntity item, Consumer3 onInserted) {
        runOnMainThread(() -> {
            insertItem(item, null);
            if (onInserted != null) {
                onInserted.accept(item);
            }
        });
    }

    /** Inserts the item off the main thread; the callback's onResult then gets the item with its id. */
    public final void insert(LauncherItemEntity item, ResultCallback3 onInserted) {
        runOnMainThread(() -> {
            insertItem(item, null);
            if (onInserted != null) {
                onInserted.onResult(item);
            }
        });
    }

    /** Inserts the item off the main thread; the holder then gets the item with its id. */
    public final void insertAsync(LauncherItemEntity item, MultiTypeHolder2 onInserted) {
        runOnMainThread(() -> {
            insertItem(item, null);
            if (onInserted != null) {
                onInserted.onResultReceived(item);
            }
        });
    }

    /** Writes the item's row off the main thread, as deleteAll does: update itself does. */
    public final void updateAsync(LauncherItemEntity item, Callback2 onComplete) {
        update(item, onComplete);
    }

    /** Writes the item's row, off the main thread as insert does (ClassicHomeView renumbers pages on it). */
    public final void update(LauncherItemEntity item, Callback2 onComplete) {
        runOnMainThread(() -> {
            homeDao().update(item);
            if (onComplete != null) {
                onComplete.onEvent();
            }
        });
    }

    /** Deletes the rows of these items off the main thread. */
    public static void deleteAll(List<LauncherItemEntity> items, Callback2 onComplete) {
        // An empty list completes at once with the callback, when one is given, and queues no job.
        if (items.isEmpty()) {
            if (onComplete != null) {
                onComplete.onEvent();
            }
            return;
        }
        // The copy is taken on the calling thread, so later changes to the caller's list do not
        // change which rows the queued job deletes.
        ArrayList<LauncherItemEntity> copy = new ArrayList<>(items);
        runOnMainThread(() -> {
            homeDao().deleteAll(copy);
            if (onComplete != null) {
                onComplete.onEvent();
            }
        });
    }

    public static void deleteItem(LauncherItemEntity item, Callback2 onComplete) {
        // Goes through deleteAll, which copies the one-item list before queueing it.
        deleteAll(Collections.singletonList(item), onComplete);
    }

    /** Writes the rows of these items off the main thread (the drop handler's moved items). */
    public final void updateItems(List<LauncherItemEntity> items, Callback2 onComplete) {
        saveAllMeta(items, onComplete);
    }

    /** Loads the items whose container is containerId and hands them to the callback. */
    public final void loadChildren(long containerId, ListCallback onLoaded) {
        loadByContainer(containerId, onLoaded);
    }

    /** Inserts the item off the main thread; the callback gets the item with its new id. */
    public final void addItem(LauncherItemEntity item, Consumer3 onAdded) {
        insert(item, onAdded);
    }

    /** Deletes the row of the item stored under key off the main thread. */
    public final void delete(String key, LauncherItemEntity item) {
        ArrayList<LauncherItemEntity> items = new ArrayList<>();
        items.add(item);
        deleteAll(items, null);
    }
}
