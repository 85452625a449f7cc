/*
 * Defines a closeable SQLite connection handle. Both default accessors return the SQLiteDatabase
 * held by getStatement(), so implementers only supply the statement, the name and the
 * write-ahead-logging switch.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
   SqliteDbConnection getStatement();

   String getDatabaseName();

   void setWriteAheadLoggingEnabled(boolean enabled);

   /** The database behind the open statement connection. */
   default SQLiteDatabase getWritableDatabase() {
      return getStatement().database;
   }

   default SQLiteDatabase writableDatabase() {
      return getWritableDatabase();
   }
}
