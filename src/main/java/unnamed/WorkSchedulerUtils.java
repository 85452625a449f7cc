/*
 * Passes work specs to listeners after recording when they were scheduled. scheduleWork, inside
 * one database transaction, runs two queries, the second given config.maxSchedulerLimit, stamps
 * every spec they return with the current time, and runs a third query; after the transaction, the
 * combined first set goes to listeners whose hasPendingUpdates is true and the third set to those
 * where it is false.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public abstract class WorkSchedulerUtils {
    public static final int DEFAULT_VALUE = 0;

    static {
        Logger.createTag("Schedulers");
    }

    public static void markScheduledTimes(WorkSpecStore clone, LegacyRebuildHelper clock, List<WorkSpec> transaction) {
        if (transaction.size() > 0) {
            // getClass only forces a null check on clock; the timestamp comes from
            // System.currentTimeMillis and is shared by every spec in the list.
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator<WorkSpec> it = transaction.iterator();
            while (it.hasNext()) {
                clone.markScheduled(currentTimeMillis, it.next().id);
            }
        }
    }

    public static void scheduleWork(WorkConfiguration config, WorkDatabase item, List<LauncherUpdateListener> context) {
        // A null or empty listener list returns before any database access.
        if (context == null || context.size() == 0) {
            return;
        }
        WorkSpecStore clone = item.workSpecDao();
        item.beginTransaction();
        List configuration;
        List images;
        try {
            WorkSpecStore transaction = clone;
            RoomDb clock = transaction.database;
            List connection = (List) DatabaseRunner.performBlocking(clock, true, false, new WorkSpecQuery(5));
            markScheduledTimes(transaction, config.clock, connection);
            int i = config.maxSchedulerLimit;
            clock = transaction.database;
            configuration = (List) DatabaseRunner.performBlocking(clock, true, false, new LimitedWorkSpecQuery(i));
            markScheduledTimes(transaction, config.clock, configuration);
            // The first query's specs are appended after the second's, so listeners see the second
            // query's specs first.
            configuration.addAll(connection);
            clock = transaction.database;
            images = (List) DatabaseRunner.performBlocking(clock, true, false, new WorkSpecQuery(8));
            item.setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so
            // a failing query leaves no spec marked scheduled.
            item.endTransaction();
        }
        Object clone2 = null;
        if (configuration.size() > 0) {
            clone2 = configuration.toArray(new WorkSpec[configuration.size()]);
            Iterator it = context.iterator();
            while (it.hasNext()) {
                LauncherUpdateListener update = (LauncherUpdateListener) it.next();
                if (update.hasPendingUpdates()) {
                    update.onItemsUpdated((WorkSpec[]) clone2);
                }
            }
        }
        if (images.size() > 0) {
            clone2 = images.toArray(new WorkSpec[images.size()]);
            Iterator it2 = context.iterator();
            while (it2.hasNext()) {
                LauncherUpdateListener check = (LauncherUpdateListener) it2.next();
                if (!check.hasPendingUpdates()) {
                    check.onItemsUpdated((WorkSpec[]) clone2);
                }
            }
        }
    }
}
