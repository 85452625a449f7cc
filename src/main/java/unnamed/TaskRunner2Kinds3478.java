// Kinds 7 and 8 of TaskRunner2, moved out of it (kinds 3 and 4, the label/icon edit save, went back with RunnableTask2 3/2 as this version's six-argument TaskRunnable9): another version's steps whose members this version lacks: 7, LauncherUtils2.applyLabels(RouteHolder, ...) and RouteHolder.getLabels; 8, ShortcutDao.impl as a ShortcutDaoImpl with its upsert statement and UploadHolder.complete(); `grep -rn "new TaskRunner2(" src` builds neither kind, so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunner2Kinds3478 {
    public final void run() {
        switch (this.kind) {
            case 7: {
                final RouteHolder routeHolder = (RouteHolder) this.secondArg;
                final LauncherItemEntity homeMetadata = (LauncherItemEntity) this.thirdArg;
                final ArrayList labels = routeHolder.getLabels(homeMetadata.id);
                LauncherUtils2.applyLabels(routeHolder, homeMetadata, (ArrayList) this.fourthArg, (MultiDelegate) this.firstArg, labels);
                return;
            }
            case 8: {
                final ShortcutDaoImpl daoImpl = (ShortcutDaoImpl) ((ShortcutDao) this.firstArg).impl;
                final String firstValue = (String) this.secondArg;
                final String secondValue = (String) this.thirdArg;
                final RoomDatabase database = daoImpl.database;
                database.assertNotMainThread();
                final LauncherStatementProvider sharedStatement = daoImpl.upsertStatement;
                // The shared statement goes back in the outer finally, even if the write throws.
                final SqlStatement statement = sharedStatement.acquire();
                // Null values are bound as SQL NULL. Bind indexes start at 1.
                if (firstValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, firstValue);
                }
                if (secondValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, secondValue);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                ((UploadHolder) this.fourthArg).complete();
                return;
            }
        }
    }
}
