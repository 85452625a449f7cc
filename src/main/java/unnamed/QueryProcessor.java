package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/**
 * Handles a query with its parameters on its own executor; true means the query was handled and
 * no later processor is asked.
 */
public interface QueryProcessor {
    Executor getExecutor();

    boolean process(String query, JSONObject params);
}
