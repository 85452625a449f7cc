// Kinds 3, 4, 7 and 8 of TaskRunner2, moved out of it: another version's label/metadata sync steps (a six-argument TaskRunnable9(repository, package, user, text, text, kind) form, LauncherUtils2.applyLabels(RouteHolder, ...), ShortcutDao.impl as a ShortcutDaoImpl with its upsert statement: none in this version); `grep -rn "new TaskRunner2(" src` builds kinds 0, 1, 2, 9, 10, 11, 13, 17, 18, 19, 21 only, so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunner2Kinds3478 {
    public final void run() {
        switch (this.kind) {
            case 3: {
                final HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                final AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                final LauncherItemEntity homeMetadata = (LauncherItemEntity) this.secondArg;
                // The record is written on this thread before the follow-up tasks are posted.
                homeMetadataRepository.saveMeta(homeMetadata, null);
                final TaskRunnable9 taskRunnable11 = new TaskRunnable9(homeMetadataRepository, homeMetadata.packageName, homeMetadata.userSerial, (String) this.thirdArg, (String) this.fourthArg, 3);
                AsyncDataStore.runOnMainThread(taskRunnable11);
                final TaskRunnable9 taskRunnable12 = new TaskRunnable9(appLabelRepository, homeMetadata.packageName, homeMetadata.userSerial, (String) this.thirdArg, (String) this.fourthArg, 2);
                AsyncDataStore.runOnMainThread(taskRunnable12);
                ThreadUtils.runOnMain(new ActionTask3(3, this));
                return;
            }
            case 4: {
                final AppLabelRepository appLabelRepository2 = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                final HomeMetadataRepository homeMetadataRepository2 = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                final LauncherAppItem launcherAppItem = (LauncherAppItem) this.secondArg;
                // The item is written on this thread before the follow-up tasks are posted.
                appLabelRepository2.refreshAsync(launcherAppItem, null);
                final TaskRunnable9 taskRunnable13 = new TaskRunnable9(homeMetadataRepository2, launcherAppItem.pkg, launcherAppItem.user, (String) this.thirdArg, (String) this.fourthArg, 3);
                AsyncDataStore.runOnMainThread(taskRunnable13);
                ThreadUtils.runOnMain(new ActionTask3(4, this));
                return;
            }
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
