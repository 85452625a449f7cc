package unnamed;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
   SqliteDbConnection getStatement();

   String getDatabaseName();

   void setWriteAheadLoggingEnabled(boolean enabled);
}
