/*
 * Packs several deferred launcher jobs into one Runnable: run switches on kind and casts the
 * untyped target, first, second, third and number slots to what that branch needs. Only the two
 * general constructors take kind as an argument. The AppLabelRepository constructor fixes kind 1,
 * and the ScreenTracker constructor fixes kind 6, which reaches the default branch. The branches
 * cover an icon-load callback, app label reads and updates, a home metadata update, active pending
 * item bookkeeping, forwarding to an executor and screen-view tracking. A kind whose slots hold
 * the wrong types fails with ClassCastException when run.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

public final class RunnableTask2 implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object target;
    /**
     * Its meaning depends on kind. Kind 0 checks it with isCurrent, kinds 1 to 3 use it as the
     * user value bound or looked up in the database, and the other kinds pass it on to the call
     * they make.
     */
    public final long number;
    public final int kind;

    /**
     * Fixes kind 6, which no case matches, so run takes the default branch. A null target fails
     * here rather than when the task runs.
     */
    public RunnableTask2(ScreenTracker target, Bundle first, PendingItem second, PendingItem third, long number) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * The two general constructors differ only in parameter order. This one requires first and
     * second to be strings, while the next lets second and third be any object.
     */
    public RunnableTask2(Object target, String first, String second, Object third, long number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
        this.target = target;
    }

    public RunnableTask2(Object target, String first, long number, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.number = number;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 1: first is the package, third is the activity and number is the user, all bound
     * into the app_labels query, and second receives the loaded items.
     */
    public RunnableTask2(AppLabelRepository target, ImageLoader second, String first, String third, long number) {
        kind = 1;
        this.target = target;
        this.second = second;
        this.first = first;
        this.third = third;
        this.number = number;
    }


    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                // The callback fires only if the loader still reports number and key as current,
                // so a result for an older request is dropped silently.
                IconLoader loader = (IconLoader) target;
                if (loader.isCurrent(number, (String) first))
                {
                    ((ResultCallback7) second).onCompleted((ShapedIconDrawable) third);
                }
                return;
            }

            case 1:
            {
                AppLabelRepository repo = (AppLabelRepository) target;
                repo.clearOnce();
                ImageLoader loader = (ImageLoader) second;
                AppLabelDao_Impl dao = (AppLabelDao_Impl) repo.store;
                String pkg = (String) first;
                String activity = (String) third;
                RoomDatabase database = dao.__db;

                // The three placeholders are bound as pkg, activity and user, and only rows with
                // is_enabled = 1 are returned.
                SqliteStatement2 query = SqliteStatement2.f(3, "SELECT * FROM app_labels WHERE pkg = ? AND activity = ? AND user = ? and is_enabled = 1");
                // A null pkg or activity is bound as SQL NULL. Since a comparison with NULL is
                // never true, such a call matches no rows and passes an empty list on.
                if (pkg == null)
                {
                    query.bindNull(1);
                } else
                {
                    query.bindString(1, pkg);
                }

                if (activity == null)
                {
                    query.bindNull(2);
                } else
                {
                    query.bindString(2, activity);
                }

                query.bindLong(3, number);

                database.b();

                Cursor cursor = IconEditHelper.queryCursor(database, query);

                ArrayList<LauncherAppItem> items;

                try
                {
                    // Column positions are resolved once before the loop, so each row is read by
                    // index only.
                    int labelIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
                    int customLabelIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
                    int customIconPathIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
                    int langIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
                    int sortKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
                    int categoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
                    int categoryCheckTimeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
                    int customCategoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
                    int colorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
                    int customColorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
                    int isEnabledIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
                    int isLockedIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
                    int freqIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
                    int installTimeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
                    int isMainIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
                    int isSingleIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
                    int visibilityIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
                    int appKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
                    int componentIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
                    int pkgIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
                    int activityIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
                    int userIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
                    int versionIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");

                    // The list is sized from the row count up front, so an empty result still
                    // produces a list rather than null.
                    items = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext())
                    {
                        LauncherAppItem item = new LauncherAppItem();

                        // Nullable text columns map a SQL NULL to a null field. The numeric
                        // columns below are read directly with no null check.
                        if (cursor.isNull(labelIndex))
                        {
                            item.label = null;
                        } else
                        {
                            item.label = cursor.getString(labelIndex);
                        }

                        if (cursor.isNull(customLabelIndex))
                        {
                            item.customLabel = null;
                        } else
                        {
                            item.customLabel = cursor.getString(customLabelIndex);
                        }

                        if (cursor.isNull(customIconPathIndex))
                        {
                            item.customIconPath = null;
                        } else
                        {
                            item.customIconPath = cursor.getString(customIconPathIndex);
                        }

                        if (cursor.isNull(langIndex))
                        {
                            item.language = null;
                        } else
                        {
                            item.language = cursor.getString(langIndex);
                        }

                        if (cursor.isNull(sortKeyIndex))
                        {
                            item.searchKey = null;
                        } else
                        {
                            item.searchKey = cursor.getString(sortKeyIndex);
                        }

                        item.category = cursor.getInt(categoryIndex);
                        item.categoryCheckTime = cursor.getLong(categoryCheckTimeIndex);

                        if (cursor.isNull(customCategoryIndex))
                        {
                            item.customCategory = null;
                        } else
                        {
                            item.customCategory = cursor.getString(customCategoryIndex);
                        }

                        item.rank = cursor.getInt(colorIndex);
                        item.customColor = cursor.getInt(customColorIndex);
                        // Integer flags become booleans by comparing with zero. Because the query
                        // requires is_enabled = 1, enabled is true for every item loaded here.
                        item.enabled = cursor.getInt(isEnabledIndex) != 0;
                        item.hidden = cursor.getInt(isLockedIndex) != 0;
                        item.freq = cursor.getInt(freqIndex);
                        item.firstInstallTime = cursor.getLong(installTimeIndex);
                        item.excluded = cursor.getInt(isMainIndex) != 0;
                        boolean single;
                        if (cursor.getInt(isSingleIndex) != 0)
                        {
                            single = true;
                        } else
                        {
                            single = false;
                        }

                        item.blocked = single;
                        item.flags = cursor.getInt(visibilityIndex);

                        if (cursor.isNull(appKeyIndex))
                        {
                            item.appKey = null;
                        } else
                        {
                            item.appKey = cursor.getString(appKeyIndex);
                        }

                        if (cursor.isNull(componentIndex))
                        {
                            item.component = null;
                        } else
                        {
                            item.component = cursor.getString(componentIndex);
                        }

                        if (cursor.isNull(pkgIndex))
                        {
                            item.pkg = null;
                        } else
                        {
                            item.pkg = cursor.getString(pkgIndex);
                        }

                        if (cursor.isNull(activityIndex))
                        {
                            item.activity = null;
                        } else
                        {
                            item.activity = cursor.getString(activityIndex);
                        }

                        item.user = cursor.getLong(userIndex);
                        item.version = cursor.getLong(versionIndex);

                        items.add(item);
                    }

                } finally {
                    // The cursor and statement are released even when reading a row throws, and
                    // onItemsChanged is reached only when every row was read.
                    cursor.close();
                    query.release();
                }

                loader.onItemsChanged(items);
                return;
            }

            case 2:
            {
                AppLabelRepository labelRepository = (AppLabelRepository) target;
                labelRepository.clearOnce();
                // Every row for this component and user gets the same custom label and icon path
                // and is saved one at a time. With no matching rows, nothing is written.
                for (LauncherAppItem item : ((AppLabelDao_Impl) (labelRepository.store)).getByComponentAndUser(number, (String) first)) {
                    item.customLabel = (String) second;
                    item.customIconPath = (String) third;
                    labelRepository.saveLabel(item);
                }
                return;
            }

            case 3:
            {
                // HomeMetadataRepository

                HomeMetadataRepository metadataRepository = (HomeMetadataRepository) target;
                HomeMetadataDao metadataDao = (HomeMetadataDao) metadataRepository.store;
                String user = (String) first;
                String component = (String) second;
                String pkg = (String) third;

                RoomDatabase db = metadataDao.__db;
                db.b();
                // Statement 24: UPDATE home_metadata SET custom_label = ?, custom_icon_path = ?
                // WHERE component = ? AND user = ?.
                LauncherStatementProvider clearStatement = metadataDao.__preparedStmtOfClear;
                // Parameters are bound from the slots in the order second, third, first, number,
                // and only the third parameter is checked for null before binding.
                SqlStatement stmt = clearStatement.c();
                stmt.bindString(1, component);
                stmt.bindString(2, pkg);
                if (user == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, user);
                }

                stmt.bindLong(4, number);

                try {
                    // setTransactionSuccessful is reached only when the update returns without
                    // throwing, and endTransaction runs either way.
                    db.beginTransaction();

                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // The statement goes back to its provider in the outer finally, so it is
                    // released even when the transaction calls throw.
                    clearStatement.release(stmt);
                }

                return;
            }

            case 4:
            {
                String pkg = (String) first;
                String activity = (String) second;
                ServiceHolder holder = (ServiceHolder) target;

                // A null pkg clears activeItem only when no key is active or the active key equals
                // activity. Example: activeKey "a" with activity "b" leaves both fields unchanged,
                // while a null activeKey becomes "b" with no item.
                if (pkg == null) {
                    ServiceContext context = holder.serviceContext;
                    // The session check runs before context is read or changed.
                    context.getSession().assertHeld();
                    if (context.activeKey == null || context.activeKey.equals(activity)) {
                        context.activeKey = activity;
                        context.activeItem = null;
                    }
                } else {
                    // A non-null pkg always replaces both the active key and the item, whatever
                    // key was active before.
                    String action = (String) third;
                    PendingItem newItem = new PendingItem(number, action, pkg);
                    ServiceContext context = holder.serviceContext;
                    context.getSession().assertHeld();

                    if (context.activeKey != null) {
                        context.activeKey.equals(activity);
                    }
                    context.activeKey = activity;
                    context.activeItem = newItem;
                }

                return;
            }

            case 5:
            {
                ExecutorProvider context = (ExecutorProvider) target;
                String s = (String) first;
                String t = (String) second;
                Object u = third;
                // The slots are passed on in a different order than they are stored: number,
                // third, first, second.
                context.execute(number, u, s, t);
                return;
            }

            default:
            {
                // The extras bundle is the object given to the constructor, so removing
                // screen_name and screen_class changes it for its owner too.
                Bundle extras = (Bundle) first;
                extras.remove("screen_name");
                extras.remove("screen_class");
                ScreenTracker context = (ScreenTracker) target;
                ServiceManager serviceManager = ((ComponentContext2) context.context).manager;
                // checkInitialized runs on the manager before the manager builds the screen_view
                // event from the trimmed extras.
                ComponentContext2.checkInitialized(serviceManager);
                Bundle event = serviceManager.createEvent("screen_view", extras, null, false);
                // second and third, both PendingItem, go to trackScreen together with number and
                // the built event.
                context.trackScreen((PendingItem) second, (PendingItem) third, number, true, event);
                return;
            }
        }

    }
}
