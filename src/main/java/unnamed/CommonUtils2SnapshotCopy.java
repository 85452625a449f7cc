// CommonUtils2.loadDatabaseSnapshot, moved out of it: reads a legacy database into a snapshot through SnapshotBuilder (which this version lacks); called only from LegacyClassicRebuildTask kinds 1 and 3, which nothing builds (see LegacyClassicRebuildTaskKinds0To3); `grep -rn "loadDatabaseSnapshot(" src` .java/.kt -> only those cases, so it stays out of the build (left-out.txt).
package unnamed;

final class CommonUtils2SnapshotCopy {
    /**
     * Never returns null. A missing file, a missing Page or META table, or any RuntimeException
     * all give an empty holder.
     */
    public static CompositeHolder loadDatabaseSnapshot(File dbFile, SwitchCallback callback) {
        if (dbFile == null || !dbFile.isFile()) {
            List empty = Collections.EMPTY_LIST;
            return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
        }

        SQLiteDatabase db = null;
        try {
            // Flag 1 is SQLiteDatabase.OPEN_READONLY, so the snapshot never writes to the file.
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, 1);

            boolean hasPageTable = false;
            Cursor c1 = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { "Page" });
            try {
                hasPageTable = c1.moveToFirst();
            } finally {
                c1.close();
            }

            if (!hasPageTable) {
                List empty = Collections.EMPTY_LIST;
                return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
            }

            boolean hasMetaTable = false;
            Cursor c2 = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { "META" });
            try {
                hasMetaTable = c2.moveToFirst();
            } finally {
                c2.close();
            }

            if (!hasMetaTable) {
                List empty = Collections.EMPTY_LIST;
                return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
            }

            // Runs only after both tables are confirmed to exist in sqlite_master.
            ArrayList pageRows = readPageRows(db);
            ArrayList metaItems = readMetaItems(db);
            return SnapshotBuilder.build(pageRows, metaItems, callback);
        } catch (RuntimeException e) {
            List empty = Collections.EMPTY_LIST;
            return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
