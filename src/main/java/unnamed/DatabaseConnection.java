package unnamed;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
   CoroutineState3 getStatement();

   String getDatabaseName();

   void setWriteAheadLoggingEnabled(boolean enabled);
}
