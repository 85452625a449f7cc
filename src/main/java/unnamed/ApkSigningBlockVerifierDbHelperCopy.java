// ApkSigningBlockVerifier.setDatabasePermissions and verifyTableColumns, moved out of it: copies of Google Analytics/Firebase measurement's database helper (owner-only file permissions and table/column check over its monitor's warn/error loggers: ConsentState.warnLog/errorLog, which the tree's ConsentState lacks; measurement internals are not served); nothing in this version calls either, so they stay out of the build (left-out.txt).
final class ApkSigningBlockVerifierDbHelperCopy {
    /**
     * Ends with the database file readable and writable by its owner only. Permissions are first
     * removed for everyone, then granted back to the owner.
     */
    public static void setDatabasePermissions(ConsentState input, SQLiteDatabase dbExtractionHelper) {
        if (input != null) {
            MonitorLogger logger = input.warnLog;
            File file = new File(dbExtractionHelper.getPath());
            if (!file.setReadable(false, false)) {
                logger.logMessage("Failed to turn off database read permission");
            }

            if (!file.setWritable(false, false)) {
                logger.logMessage("Failed to turn off database write permission");
            }

            if (!file.setReadable(true, true)) {
                logger.logMessage("Failed to turn on database read permission for owner");
            }

            if (!file.setWritable(true, true)) {
                logger.logMessage("Failed to turn on database write permission for owner");
            }
        } else {
            ErrorReporter.illegalArgument("Monitor must not be null");
        }
    }

    /**
     * Creates the table if missing, then requires every column in columnSpecs, adds each absent
     * optional column, and logs any columns left over.
     */
    public static void verifyTableColumns(ConsentState monitor, SQLiteDatabase db, String tableName, String createSql, String columnSpecs, String[] sqlArgs) {
        if (monitor == null) {
            ErrorReporter.illegalArgument("Monitor must not be null");
            return;
        }

        boolean tableExists = false;
        Cursor cursor = null;

        try {
            cursor = db.query("SQLITE_MASTER", new String[]{"name"},
                    "name=?", new String[]{tableName}, null, null, null);

            if (cursor.moveToFirst()) {
                tableExists = true;
            }
        } catch (SQLiteException e) {
            monitor.warnLog.logWithArgs(tableName, e, "Error querying for table");
        } finally {
            if (cursor != null) cursor.close();
        }

        if (!tableExists) {
            db.execSQL(createSql);
        }

        try {
            final MonitorLogger logger = monitor.warnLog;
            Set<String> loadedColumns = new HashSet<>();

            // LIMIT 0 returns no rows but still reports the table's column names.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            Cursor cursor1 = db.rawQuery(sql, null);
            try {
                Collections.addAll(loadedColumns, cursor1.getColumnNames());
            } finally {
                cursor1.close();
            }

            // Spec names are split on commas only, so a spec with spaces does not match its
            // column.
            String[] requiredSpecs = columnSpecs.split(",");
            for (String spec : requiredSpecs) {
                // Removing matched names leaves only the columns no rule mentions.
                if (!loadedColumns.remove(spec)) {
                    throw new SQLiteException(
                            "Table " + tableName + " is missing required column: " + spec);
                }
            }

            // sqlArgs holds pairs of (optional column name, SQL that adds it)
            if (sqlArgs != null) {
                for (int i = 0; i < sqlArgs.length; i += 2) {
                    if (!loadedColumns.remove(sqlArgs[i])) {
                        db.execSQL(sqlArgs[i + 1]);
                    }
                }
            }

            if (!loadedColumns.isEmpty()) {
                logger.logWithArgs(tableName, TextUtils.join(", ", loadedColumns),
                        "Table has extra columns. table, columns");
            }
        } catch (SQLiteException e) {
            monitor.errorLog.logWithArg(tableName, "Failed to verify columns on table that was just created");
            throw e;
        }
    }

}
