package unnamed;

public final class DatabaseStatementSupplier implements LazyValue {
   public final int mode;
   public final MultiTypeHolder database;
   public final String sql;

   public DatabaseStatementSupplier(MultiTypeHolder database, String sql, int mode) {
      super();
      this.mode = mode;
      this.database = database;
      this.sql = sql;
   }

   @Override
   public final Object invoke() {
      int currentMode = this.mode;
      String name = this.sql;
      MultiTypeHolder holder = this.database;
      switch (currentMode) {
         case 0:
            DbConnection connection = holder.openDatabase(name);
            // SQLite rejects writes on this connection from now on, so mode-0 callers get a
            // read-only handle.
            SqlUtils.execute(connection, "PRAGMA query_only = 1");
            return connection;
         default:
            return holder.openDatabase(name);
      }
   }
}
