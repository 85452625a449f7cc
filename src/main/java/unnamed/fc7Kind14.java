// Kind 14 of fc7 (first commit), moved out of it: another version's DAO count update (reads AppSource.database/countStatement and ItemListListener.onCountChanged, which this version lacks; its SQL is unknown); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind14 {
            case 14:
                AppSource appSource = (AppSource) ((AppSourceHolder) this.target).source;
                RoomDatabase localDatabase = appSource.database;
                // Must run off the main thread.
                localDatabase.assertNotMainThread();
                StatementPool statementPool = appSource.countStatement;
                // Binds 1 to the first parameter.
                SqlStatement statement = statementPool.acquire();
                statement.bindLong(1, 1L);
                int count;
                try {
                    localDatabase.beginTransaction();
                    try {
                        count = statement.executeUpdate();
                        localDatabase.setTransactionSuccessful();
                    } finally {
                        localDatabase.endTransaction();
                    }
                } finally {
                    // The statement returns to the pool even when the update throws; in that case
                    // the listener is never called.
                    statementPool.release(statement);
                }
                ((ItemListListener) this.payload).onCountChanged(count);
                return;
}
