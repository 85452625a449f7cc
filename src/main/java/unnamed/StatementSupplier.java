package unnamed;

import kotlin.jvm.functions.Function0;

public final class StatementSupplier implements Function0 {
	public final int kind;
	public final AppLibraryAdapter2 database;
	public final String sql;

	public StatementSupplier(AppLibraryAdapter2 database, String sql, int kind) {
		this.kind = kind;
		this.database = database;
		this.sql = sql;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				String sql = this.sql;
				AppLibraryAdapter2 database = this.database;
				DbConnection statement = database.findProvider(sql);
				SqlUtils.execute(statement, "PRAGMA query_only = 1");
				return statement;
			}
			default: {
				return database.findProvider(sql);
			}
		}
	}
}
