/*
 * Contract for a handler that tests whether a JSON object and a string match it, and names the
 * executor its callbacks run on.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ExecutorJsonHandler {
    Executor getCallbackExecutor();

    boolean matches(JSONObject jSONObject, String str);
}
