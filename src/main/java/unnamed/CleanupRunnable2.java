package unnamed;

/**
 * Drops the stored icons of an icon pack that belong to any other version than the current one,
 * so icons of an updated pack are loaded again.
 */
public final class CleanupRunnable2 implements Runnable {
    public final ShortcutDao store;
    public final String iconPackPkg;
    public final long iconPackVersion;

    public CleanupRunnable2(ShortcutDao store, String iconPackPkg, long iconPackVersion) {
        this.store = store;
        this.iconPackPkg = iconPackPkg;
        this.iconPackVersion = iconPackVersion;
    }

    @Override
    public final void run() {
        ResourceDao dao = this.store.dao;
        RoomDatabase database = dao.database;
        database.assertNotMainThread();
        // "DELETE FROM resources WHERE icon_pack_pkg = ? AND icon_pack_version != ?"
        SqlQueryProvider statement = dao.statementMode5;
        SqlStatement bound = statement.acquire();
        if (this.iconPackPkg == null) {
            bound.bindNull(1);
        } else {
            bound.bindString(1, this.iconPackPkg);
        }
        bound.bindLong(2, this.iconPackVersion);
        try {
            database.beginTransaction();
            try {
                bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
    }
}
