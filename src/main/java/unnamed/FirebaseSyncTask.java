/*
 * Runnable that carries one of several background jobs, chosen by taskType, which the constructor
 * sets; owner, target and payload hold job-specific objects that run casts back. Type 0 writes a
 * trimmed label row, notifies listeners and completes a holder. Type 1 collects home metadata rows
 * for a component path and user, passes them to ShortcutUtils.insertShortcuts along with rows of
 * page containers that are now empty, then posts a callback to the main thread. Types 2 to 7 query
 * label or home metadata stores and hand the results on. Any other type, including 8, syncs a
 * Firebase instance-ID token, optionally holding a wake lock.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseSyncTask implements Runnable {
    /**
     * FirebaseInstanceId for the token branch; otherwise a holder, item list, text or callback,
     * depending on the type.
     */
    public final Object target;
    /**
     * User id that scopes every query and write.
     */
    public final long userId;
    /**
     * Label or component text in most branches; the wake lock in the token branch.
     */
    public final Object payload;
    /**
     * Picks the branch in run. The first four constructors fix it at 0, 2, 8 and 1, and the fifth
     * takes it from the caller, who must pass a type whose casts in run match the objects given.
     */
    public final int taskType;
    public final Object owner;

    // Constructor 1: type 0
    public FirebaseSyncTask(ListenerStore listenerStore, String text, long userId, TaggedHolder4 taggedHolder4) {
        this.taskType = 0;
        this.owner = listenerStore;
        this.payload = text;
        this.userId = userId;
        this.target = taggedHolder4;
    }

    // Constructor 2: type 2
    public FirebaseSyncTask(AppLabelRepository appLabelRepository, String payloadText, String targetText, long userId) {
        this.taskType = 2;
        this.owner = appLabelRepository;
        this.payload = payloadText;
        this.target = targetText;
        this.userId = userId;
    }

    // Constructor 3: type 8
    public FirebaseSyncTask(FirebaseInstanceId firebaseInstanceId, long userId) {
        this.taskType = 8;
        this.owner = CliSetupUtils.createExecutor();
        this.target = firebaseInstanceId;
        this.userId = userId;
        // getContext reads target, so target has to be assigned before this line. Level 1 is
        // PowerManager.PARTIAL_WAKE_LOCK.
        PowerManager.WakeLock newWakeLock = ((PowerManager) getContext().getSystemService("power")).newWakeLock(1, "fiid-sync");
        this.payload = newWakeLock;
        // The lock is not reference-counted, so a single release undoes any number of acquires.
        newWakeLock.setReferenceCounted(false);
    }

    // Constructor 4: type 1
    public FirebaseSyncTask(String payload, long userId, List items, Callback6 callback) {
        this.taskType = 1;
        this.payload = payload;
        this.userId = userId;
        this.target = items;
        this.owner = callback;
    }

    // Constructor 5: type given by the caller
    public FirebaseSyncTask(AbstractHiddenAppStore abstractHiddenAppStore, ListCallback listCallback, String payload, long userId, int taskType) {
        this.taskType = taskType;
        this.owner = abstractHiddenAppStore;
        this.target = listCallback;
        this.payload = payload;
        this.userId = userId;
    }

    /**
     * Valid only while target holds a FirebaseInstanceId, which is the token branch.
     * checkNotDeleted runs before the context is read.
     */
    public Context getContext() {
        AppInstance app = ((FirebaseInstanceId) this.target).b;
        app.checkNotDeleted();
        return app.applicationContext;
    }

    /**
     * Returns true when no fetch was needed or a token was fetched, and false when the caller
     * should retry later. IOExceptions whose message is not one of the three transient ones, and
     * is not null, propagate to run, which logs them as hard failures and stops retrying.
     */
    public boolean retrieveToken() throws IOException {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.target;
        // b() is called only when h accepts the entry that e returns for the resolved sender id
        // and scope "*". Otherwise the method returns true without fetching.
        if (firebaseInstanceId.h(firebaseInstanceId.e(ExpandableDialogController.resolveSenderId(firebaseInstanceId.b), "*"))) {
            try {
                // A null result from b() is logged and treated as retryable.
                if (firebaseInstanceId.b() == null) {
                    Log.e("FirebaseInstanceId", "Token retrieval failed: null");
                    return false;
                }
                Log.isLoggable("FirebaseInstanceId", 3);
                return true;
            } catch (IOException e) {
                // The three transient service messages fall through to the retry log below. A null
                // message is also retryable, and any other message is rethrown.
                if (! "SERVICE_NOT_AVAILABLE".equals(e.getMessage()) && ! "INTERNAL_SERVER_ERROR".equals(e.getMessage()) && ! "InternalServerError".equals(e.getMessage())) {
                    if (e.getMessage() != null) {
                        throw e;
                    }
                    Log.w("FirebaseInstanceId", "Token retrieval failed without exception message. Will retry token retrieval");
                    return false;
                }
                String message = e.getMessage();
                // 52 is the combined length of the fixed text, 24 for "Token retrieval failed: "
                // plus 28 for ". Will retry token retrieval".
                StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 52);
                sb.append("Token retrieval failed: ");
                sb.append(message);
                sb.append(". Will retry token retrieval");
                Log.w("FirebaseInstanceId", sb.toString());
                return false;
            } catch (SecurityException e) {
                // A SecurityException is treated as retryable, not as a hard failure.
                Log.w("FirebaseInstanceId", "Token retrieval failed with SecurityException. Will retry token retrieval");
                return false;
            }
        }
        return true;
    }

    /**
     * Each case casts owner, target and payload to the types its constructor stored, so a wrong
     * taskType from the fifth constructor ends in a ClassCastException.
     */
    @Override
    public final void run() {
        List list;
        int i = this.taskType;
        boolean connected = false;
        switch (i) {
            case 0:
                long labelUserId = this.userId;
                ListenerStore listenerStore = (ListenerStore) this.owner;
                // Trims, then cuts the text to at most 32 chars. For example, a 40-char label
                // keeps its first 32 chars.
                String text = ((String) this.payload).trim();
                if (text.length() > 32) {
                    text = text.substring(0, 32);
                }
                // Empty or whitespace-only text skips the write and the notification, but the
                // holder below is still completed.
                if (!TextUtils.isEmpty(text)) {
                    DrawerFolderQuery repository = listenerStore.dao;
                    long currentTimeMillis = System.currentTimeMillis();
                    RoomDatabase database = repository.database;
                    database.b();
                    SqliteConnectionBase connection = repository.statementHolder;
                    SqlStatement statement = connection.acquire();
                    // Binds text, timestamp and user id to positions 1 to 3 of the shared prepared
                    // statement.
                    statement.bindString(1, text);
                    statement.bindLong(2, currentTimeMillis);
                    statement.bindLong(3, labelUserId);
                    try {
                        // execute runs between c and q, and v is reached only when execute does
                        // not throw. The inner finally makes q run on failure too, and the outer
                        // finally returns the statement to the connection afterwards.
                        database.c();
                        try {
                            statement.execute();
                            database.v();
                        } finally {
                            database.q();
                        }
                    } finally {
                        connection.release(statement);
                    }
                    // Listeners are told only after the write.
                    listenerStore.notifySyncCompleted();
                }
                ((TaggedHolder4) this.target).complete();
                break;
            case 1:
                LauncherDatabase launcherDatabase = LauncherDatabase.getInstance(true);
                HomeMetadataDao metadataDao = launcherDatabase.getHomeMetadataDao();
                LinkedHashSet containerIds = new LinkedHashSet();
                StringBuilder builder = new StringBuilder();
                String payload = (String) this.payload;
                // Builds the component path from payload and "/" through TextJoiner, and uses that
                // path for the page-container lookup.
                String componentPath = TextJoiner.appendAndBuild(builder, payload, "/");
                long userId = this.userId;
                // Container ids are captured before any writes, so that the end of this branch can
                // check which of them became empty.
                containerIds.addAll(metadataDao.findPageContainerIds(userId, componentPath));
                LinkedHashSet components = new LinkedHashSet();
                Iterator itemIterator = ((List) this.target).iterator();
                while (itemIterator.hasNext()) {
                    LauncherAppItem launcherAppItem = (LauncherAppItem) itemIterator.next();
                    // Only non-null items of the same user that have a component contribute. The
                    // LinkedHashSet drops duplicate components and keeps their first-seen order.
                    if (launcherAppItem != null && launcherAppItem.user == userId) {
                        String component = launcherAppItem.component;
                        if (component != null) {
                            components.add(component);
                        }
                    }
                }
                // Rows are keyed by id, so a row found both by component and by the prefix query
                // is kept once, and the later put replaces the earlier one.
                LinkedHashMap merged = new LinkedHashMap();
                Iterator componentIterator = components.iterator();
                while (componentIterator.hasNext()) {
                    String componentKey = (String) componentIterator.next();
                    Iterator metadataIterator = metadataDao.findByComponent(userId, componentKey).iterator();
                    while (metadataIterator.hasNext()) {
                        LauncherItemEntity metadata = (LauncherItemEntity) metadataIterator.next();
                        merged.put(Long.valueOf(metadata.id), metadata);
                    }
                }
                String componentPrefix = payload + "/";
                RoomDatabase metadataDatabase = metadataDao.__db;
                // The substr test matches components that start with payload + "/". For example,
                // payload "com.example.app" matches "com.example.app/Main" but not
                // "com.example.application/Main". Only meta_type 30000 rows are read.
                SqliteStatement2 typeQuery = SqliteStatement2.obtain(3, "SELECT * FROM home_metadata WHERE substr(component, 1, length(?)) = ? AND user = ? AND meta_type = 30000");
                typeQuery.bindString(1, componentPrefix);
                typeQuery.bindString(2, componentPrefix);
                typeQuery.bindLong(3, userId);
                metadataDatabase.b();
                Cursor cursor = IconEditHelper.queryCursor(metadataDatabase, typeQuery);
                try {
                    // Column indexes are resolved once before the loop, not per row.
                    int launcherStyleCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "launcher_style");
                    int ownerCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "owner");
                    int metaTypeCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "meta_type");
                    int containerTypeCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "container_type");
                    int containerIdCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "container_id");
                    int rowCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "row");
                    int columnCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "column");
                    int gravityCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "gravity");
                    int paddingsCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "paddings");
                    int metaIndexCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "meta_index");
                    int labelCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
                    int componentCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
                    int userCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
                    int coreCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "core");
                    int cellHCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "cell_h");
                    int cellVCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "cell_v");
                    int spanHCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "span_h");
                    int spanVCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "span_v");
                    int customLabelCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
                    int customIconPathCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
                    int isVisibleCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_visible");
                    int isLockedCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
                    int isMainCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
                    int isSingleCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
                    int idCol = ActionDispatcher.getColumnIndexOrThrow(cursor, "id");
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LauncherItemEntity item = new LauncherItemEntity();
                        item.launcherStyle = cursor.getInt(launcherStyleCol);
                        // Each nullable text column is checked with isNull first, so SQL NULL maps
                        // to a Java null and never to a string.
                        if (cursor.isNull(ownerCol)) {
                            item.owner = null;
                        } else {
                            item.owner = cursor.getString(ownerCol);
                        }
                        item.itemType = cursor.getInt(metaTypeCol);
                        item.containerType = cursor.getInt(containerTypeCol);
                        item.containerId = cursor.getLong(containerIdCol);
                        item.row = cursor.getInt(rowCol);
                        item.column = cursor.getInt(columnCol);
                        item.gravity = cursor.getInt(gravityCol);
                        item.paddings = cursor.getInt(paddingsCol);
                        item.metaIndex = cursor.getInt(metaIndexCol);
                        if (cursor.isNull(labelCol)) {
                            item.packageLabel = null;
                        } else {
                            item.packageLabel = cursor.getString(labelCol);
                        }
                        if (cursor.isNull(componentCol)) {
                            item.componentName = null;
                        } else {
                            item.componentName = cursor.getString(componentCol);
                        }
                        item.userId = cursor.getLong(userCol);
                        if (cursor.isNull(coreCol)) {
                            item.core = null;
                        } else {
                            item.core = cursor.getString(coreCol);
                        }
                        item.cellH = cursor.getFloat(cellHCol);
                        item.cellV = cursor.getFloat(cellVCol);
                        item.spanH = cursor.getFloat(spanHCol);
                        item.spanV = cursor.getFloat(spanVCol);
                        if (cursor.isNull(customLabelCol)) {
                            item.displayLabel = null;
                        } else {
                            item.displayLabel = cursor.getString(customLabelCol);
                        }
                        if (cursor.isNull(customIconPathCol)) {
                            item.customIconPath = null;
                        } else {
                            item.customIconPath = cursor.getString(customIconPathCol);
                        }
                        // Integer flag columns map to booleans, and any non-zero value counts as
                        // true.
                        item.visible = cursor.getInt(isVisibleCol) != 0;
                        item.locked = cursor.getInt(isLockedCol) != 0;
                        item.isMain = cursor.getInt(isMainCol) != 0;
                        item.isSingle = cursor.getInt(isSingleCol) != 0;
                        item.id = cursor.getLong(idCol);
                        rows.add(item);
                    }
                    list = rows;
                } finally {
                    // The cursor is closed and the statement released on every path, including a
                    // throw while mapping rows.
                    cursor.close();
                    typeQuery.release();
                }
                Iterator resultIterator = list.iterator();
                while (resultIterator.hasNext()) {
                    LauncherItemEntity found = (LauncherItemEntity) resultIterator.next();
                    merged.put(Long.valueOf(found.id), found);
                }
                // When no rows were gathered, the insert call is skipped.
                if (!merged.isEmpty()) {
                    ShortcutUtils.insertShortcuts(launcherDatabase, new ArrayList(merged.values()));
                }
                ArrayList orphans = new ArrayList();
                Iterator containerIterator = containerIds.iterator();
                while (containerIterator.hasNext()) {
                    Long containerId = (Long) containerIterator.next();
                    // A container with a countPageItems of zero or less has its children and its
                    // own row collected. Null ids are skipped.
                    if (containerId != null && metadataDao.countPageItems(containerId.longValue()) <= 0) {
                        List children = metadataDao.findByContainer(containerId.longValue());
                        if (!children.isEmpty()) {
                            orphans.addAll(children);
                        }
                        LauncherItemEntity container = metadataDao.findById(containerId.longValue());
                        if (container != null) {
                            orphans.add(container);
                        }
                    }
                }
                if (!orphans.isEmpty()) {
                    ShortcutUtils.insertShortcuts(launcherDatabase, orphans);
                }
                // The callback is posted to the main thread only after both insert passes have
                // finished.
                ThreadUtils.runOnMain((Callback6) this.owner);
                break;
            case 2:
                AppLabelRepository appLabelRepository = (AppLabelRepository) this.owner;
                String payloadText = (String) this.payload;
                String targetText = (String) this.target;
                long requestUserId = this.userId;
                ImageLoader imageLoader = new ImageLoader(2, this);
                // Hands the repository, the loader, both texts and the user id to
                // AsyncDataStore.runOnMainThread inside a RunnableTask2. run returns without
                // waiting for it.
                AsyncDataStore.runOnMainThread(new RunnableTask2(appLabelRepository, imageLoader, payloadText, targetText, requestUserId));
                break;
            case 3:
                AppLabelRepository labelRepository = (AppLabelRepository) this.owner;
                // clearOnce runs before the query, so the callback gets rows that are read after
                // it.
                labelRepository.clearOnce();
                ((ListCallback) this.target).onResult(((AppLabelDao_Impl) labelRepository.store).getEnabledByPkgAndUser(this.userId, (String) this.payload));
                break;
            // Same lookup style as case 3, but by component, without clearOnce, and the result
            // goes to a DispatchingHandler.
            case 4:
                ((DispatchingHandler) this.target).onResult(((AppLabelDao_Impl) ((AppLabelRepository) this.owner).store).getEnabledByComponentAndUser(this.userId, (String) this.payload));
                break;
            case 5:
                ListCallback2 resultCallback = (ListCallback2) this.target;
                // Appending "/" keeps sibling names out of the match: "com.example.app/" does not
                // match components of "com.example.application".
                String prefix = ((String) this.payload).concat("/");
                HomeMetadataDao homeMetadataDao = (HomeMetadataDao) ((HomeMetadataRepository) this.owner).store;
                long queryUserId = this.userId;
                RoomDatabase queryDatabase = homeMetadataDao.__db;
                // Same prefix match as in case 1, but accepting four meta_type values.
                SqliteStatement2 prefixQuery = SqliteStatement2.obtain(3, "SELECT * FROM home_metadata WHERE substr(component, 1, length(?)) = ? AND user = ? AND (meta_type = 10000 OR meta_type = 20000 OR meta_type = 20001 OR meta_type = 30000)");
                prefixQuery.bindString(1, prefix);
                prefixQuery.bindString(2, prefix);
                prefixQuery.bindLong(3, queryUserId);
                queryDatabase.b();
                Cursor prefixCursor = IconEditHelper.queryCursor(queryDatabase, prefixQuery);
                try {
                    int launcherStyleColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "launcher_style");
                    int ownerColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "owner");
                    int metaTypeColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "meta_type");
                    int containerTypeColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "container_type");
                    int containerIdColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "container_id");
                    int rowColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "row");
                    int columnColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "column");
                    int gravityColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "gravity");
                    int paddingsColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "paddings");
                    int metaIndexColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "meta_index");
                    int labelColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "label");
                    int componentColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "component");
                    int userColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "user");
                    int coreColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "core");
                    int cellHColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "cell_h");
                    int cellVColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "cell_v");
                    int spanHColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "span_h");
                    int spanVColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "span_v");
                    int customLabelColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "custom_label");
                    int customIconPathColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "custom_icon_path");
                    int isVisibleColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "is_visible");
                    int isLockedColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "is_locked");
                    int isMainColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "is_main");
                    int isSingleColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "is_single");
                    int idColumn = ActionDispatcher.getColumnIndexOrThrow(prefixCursor, "id");
                    ArrayList results = new ArrayList(prefixCursor.getCount());
                    while (prefixCursor.moveToNext()) {
                        LauncherItemEntity entry = new LauncherItemEntity();
                        entry.launcherStyle = prefixCursor.getInt(launcherStyleColumn);
                        if (prefixCursor.isNull(ownerColumn)) {
                            entry.owner = null;
                        } else {
                            entry.owner = prefixCursor.getString(ownerColumn);
                        }
                        entry.itemType = prefixCursor.getInt(metaTypeColumn);
                        entry.containerType = prefixCursor.getInt(containerTypeColumn);
                        entry.containerId = prefixCursor.getLong(containerIdColumn);
                        entry.row = prefixCursor.getInt(rowColumn);
                        entry.column = prefixCursor.getInt(columnColumn);
                        entry.gravity = prefixCursor.getInt(gravityColumn);
                        entry.paddings = prefixCursor.getInt(paddingsColumn);
                        entry.metaIndex = prefixCursor.getInt(metaIndexColumn);
                        if (prefixCursor.isNull(labelColumn)) {
                            entry.packageLabel = null;
                        } else {
                            entry.packageLabel = prefixCursor.getString(labelColumn);
                        }
                        if (prefixCursor.isNull(componentColumn)) {
                            entry.componentName = null;
                        } else {
                            entry.componentName = prefixCursor.getString(componentColumn);
                        }
                        entry.userId = prefixCursor.getLong(userColumn);
                        if (prefixCursor.isNull(coreColumn)) {
                            entry.core = null;
                        } else {
                            entry.core = prefixCursor.getString(coreColumn);
                        }
                        entry.cellH = prefixCursor.getFloat(cellHColumn);
                        entry.cellV = prefixCursor.getFloat(cellVColumn);
                        entry.spanH = prefixCursor.getFloat(spanHColumn);
                        entry.spanV = prefixCursor.getFloat(spanVColumn);
                        if (prefixCursor.isNull(customLabelColumn)) {
                            entry.displayLabel = null;
                        } else {
                            entry.displayLabel = prefixCursor.getString(customLabelColumn);
                        }
                        if (prefixCursor.isNull(customIconPathColumn)) {
                            entry.customIconPath = null;
                        } else {
                            entry.customIconPath = prefixCursor.getString(customIconPathColumn);
                        }
                        entry.visible = prefixCursor.getInt(isVisibleColumn) != 0;
                        entry.locked = prefixCursor.getInt(isLockedColumn) != 0;
                        entry.isMain = prefixCursor.getInt(isMainColumn) != 0;
                        entry.isSingle = prefixCursor.getInt(isSingleColumn) != 0;
                        entry.id = prefixCursor.getLong(idColumn);
                        results.add(entry);
                    }
                    list = results;
                } catch (Throwable error) {
                    prefixCursor.close();
                    prefixQuery.release();
                    throw error;
                }
                prefixCursor.close();
                prefixQuery.release();
                resultCallback.onResult(list);
                break;
            case 6:
                ListCallback launchTracker = (ListCallback) this.target;
                // Passes the "/"-suffixed component path, as case 1 does, and delivers the
                // container ids to the callback.
                launchTracker.onResult(((HomeMetadataDao) ((HomeMetadataRepository) this.owner).store).findPageContainerIds(this.userId, ((String) this.payload).concat("/")));
                break;
            // Looks up by the bare payload, with no "/" suffix, unlike cases 5 and 6.
            case 7:
                ((ListCallback) this.target).onResult(((HomeMetadataDao) ((HomeMetadataRepository) this.owner).store).findByComponent(this.userId, (String) this.payload));
                break;
            default:
                // Token sync; the wake lock, when permitted, is held until the run ends
                FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.target;
                // This is the wake lock created by the token constructor.
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.payload;
                // The same permission check guards the release in the finally, so release is
                // attempted only under the condition that allowed the acquire.
                if (MultiDelegate.getInstance().hasWakeLockPermission(getContext())) {
                    wakeLock.acquire();
                }
                try {
                    try {
                        synchronized (firebaseInstanceId) {
                            // g is set under the instance's monitor before any work, and it is
                            // cleared on each path that will not retry.
                            firebaseInstanceId.g = true;
                        }
                        // When f() is false, g is reset and nothing more runs.
                        if (!firebaseInstanceId.f()) {
                            synchronized (firebaseInstanceId) {
                                firebaseInstanceId.g = false;
                            }
                        } else {
                            // Connectivity is checked only when the network permission is held.
                            // Without that permission, the fetch is attempted right away.
                            if (MultiDelegate.getInstance().hasNetworkPermission(getContext())) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
                                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                    connected = true;
                                }
                                if (!connected) {
                                    // The receiver points back at this task. On this path g stays
                                    // set, and the finally still releases the wake lock.
                                    DispatchingReceiver dispatchingReceiver = new DispatchingReceiver(20);
                                    dispatchingReceiver.target = this;
                                    Log.isLoggable("FirebaseInstanceId", 3);
                                    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                                    ((FirebaseSyncTask) dispatchingReceiver.target).getContext().registerReceiver(dispatchingReceiver, intentFilter);
                                    // Offline: wait for a connectivity change instead of retrieving the token now
                                    break;
                                }
                            }
                            // On success g is cleared. On a retryable failure g(userId) is called,
                            // and g stays set.
                            if (retrieveToken()) {
                                synchronized (firebaseInstanceId) {
                                    firebaseInstanceId.g = false;
                                }
                            } else {
                                firebaseInstanceId.g(this.userId);
                            }
                        }
                    } catch (IOException e) {
                        // A hard IOException from retrieveToken is logged and g is cleared, with
                        // no retry scheduled.
                        String message = e.getMessage();
                        // 93 is the combined length of the fixed text, 65 for the leading sentence
                        // and 28 for ". Won't retry the operation.".
                        StringBuilder logBuilder = new StringBuilder(String.valueOf(message).length() + 93);
                        logBuilder.append("Topic sync or token retrieval failed on hard failure exceptions: ");
                        logBuilder.append(message);
                        logBuilder.append(". Won't retry the operation.");
                        Log.e("FirebaseInstanceId", logBuilder.toString());
                        synchronized (firebaseInstanceId) {
                            firebaseInstanceId.g = false;
                        }
                    }
                    break;
                } finally {
                    // This also runs on the offline break, so the lock is released before any
                    // connectivity broadcast arrives.
                    if (MultiDelegate.getInstance().hasWakeLockPermission(getContext())) {
                        wakeLock.release();
                    }
                }
        }
    }
}
