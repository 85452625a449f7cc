/*
 * Holds a query's data source, result items, error holder and message in final fields. The items
 * list is kept by the reference passed in, not copied, so its contents can still change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryResult {

    public static final int CODE_NONE;
    public final DataSource source;
    public final List<?> items;
    public final WuHolder error;
    public final String message;

    static {
        CODE_NONE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public QueryResult(DataSource source, List<?> items, WuHolder error,
                       String message) {
        this.source = source;
        this.items = items;
        this.error = error;
        this.message = message;
    }
}
