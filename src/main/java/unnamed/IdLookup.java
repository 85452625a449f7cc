/*
 * Looks up a Long id for a string key by running a QueryBlock against the database through
 * ProfileUtils.runBlockingSafely, then casting the result.
 */
package unnamed;

public final class IdLookup {
    public final Database database;
    public final ResultCache cache;

    public IdLookup(Database database) {
        this.database = database;
        this.cache = new ResultCache(1);
    }

    public final Long queryLongId(String key) {
        Object result = ProfileUtils.runBlockingSafely(
                this.database, true, false,
                new QueryBlock(key, 3));
        return (Long) result;
    }
}
