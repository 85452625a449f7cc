package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Runs one query processor on a query (kind 2), answering whether it handled it.
 */
public final class ProcessTask implements Callable<Boolean> {
    public final QueryProcessor processor;
    public final String query;
    public final JSONObject params;
    public final int kind;

    public ProcessTask(QueryProcessor processor, String query, JSONObject params, int kind) {
        this.processor = processor;
        this.query = query;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final Boolean call() {
        return processor.process(query, params);
    }
}
