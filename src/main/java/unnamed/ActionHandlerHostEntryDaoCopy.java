// The default body of ActionHandlerHost.onDatabaseReady, moved out of it (default now just breaks): another version's entry load (LauncherDatabase.getDao(EntryDao.class), a CallbackTask(host, db, dao, false, 13) form and TaskRunner.execute(DaoTask), none of which this version has); only kind 17 (AppDrawerPreviewView, its own case) is ever handed to the database as a DatabaseReadyCallback (`grep -rn "new ActionHandlerHost(" src --include=*.java --include=*.kt`: the other kinds go to QuickPanelView, ReleaseCounter, fc7, addSubPage, MultiTaskRunnable, a Glide signature, AppDrawerAdapter.folderOwner, PrivateSpaceBurstController.viewPool and AppDrawerPanel's insets), so it stays out of the build (left-out.txt).
final class ActionHandlerHostEntryDaoCopy {
                // Throws NullPointerException if db is null, before the DAO is fetched.
                db.getClass();
                EntryDao dao = (EntryDao) LauncherDatabase.getDao(EntryDao.class);
                CallbackTask action = new CallbackTask(this, db, dao, false, 13);
                TaskRunner.execute(new DaoTask(19, dao, action));
}
