/*
 * Builds one of seven data-access objects over the same WorkManager database, chosen by an int
 * fixed at construction. Each call to invoke constructs a fresh object, and nothing is cached
 * here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.work.impl.WorkDatabase_Impl;

public final class DaoFactory
    implements Function0
{

    public DaoFactory(WorkDatabase_Impl workdatabase_impl, int i)
    {
        daoType = i;
        database = workdatabase_impl;
    }

    @Override
    public final Object invoke()
    {
        int i = daoType;
        WorkDatabase_Impl db = database;
        // Types 0 to 5 map to fixed classes. Any other value, for example 6 or -1, yields an
        // IdLookup.
        switch (i)
        {
            case 0:
                return new WorkSpecDao(db);
            case 1:
                return new ProductQuery(db);
            case 2:
                return new DependencyDao(db);
            case 3:
                return new ClientHolder(db);
            case 4:
                return new WorkTagDao(db);
            case 5:
                return new SystemIdInfoDao(db);
            default:
                return new IdLookup(db);
        }
    }

    public final int daoType;
    public final WorkDatabase_Impl database;
}
