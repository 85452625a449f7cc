/*
 * Runs one database query when called, picked by the operation code: 0 and 1 call queryRecords,
 * and every other code calls queryEntries, each with the three string arguments in the same order.
 * The result is returned as a raw Object from call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DatabaseQueryCallable implements Callable {
    public final int operation;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final SessionOwner owner;

    public DatabaseQueryCallable(SessionOwner owner, String firstArg, String secondArg, String thirdArg, int operation) {
        this.operation = operation;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        String thirdArg = this.thirdArg;
        String secondArg = this.secondArg;
        String firstArg = this.firstArg;
        SessionOwner sessionOwner = this.owner;
        switch (this.operation) {
            case 0:
            case 1:
                // checkReady runs before the database field is read, and that database is passed
                // to ComponentContext2.checkInitialized before the query; the default branch keeps
                // the same order.
                sessionOwner.service.checkReady();
                SessionDatabase sessionDatabase = sessionOwner.service.database;
                ComponentContext2.checkInitialized(sessionDatabase);
                return sessionDatabase.queryRecords(firstArg, secondArg, thirdArg);
            default:
                sessionOwner.service.checkReady();
                SessionDatabase sessionDatabase2 = sessionOwner.service.database;
                ComponentContext2.checkInitialized(sessionDatabase2);
                return sessionDatabase2.queryEntries(firstArg, secondArg, thirdArg);
        }
    }
}
