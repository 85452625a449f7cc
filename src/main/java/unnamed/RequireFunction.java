/*
 * Implements the script function "require", which takes exactly one argument, evaluates it to a
 * name and returns a module. A module already loaded comes from loadedModules. Otherwise the
 * module is built by apiProvider's factory for that name, and only results that are ScriptObject2
 * are cached. An unknown name yields UNDEFINED without caching, and a factory that throws is
 * logged and gives Java null.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class RequireFunction extends ScriptObject2 {

    public final HashMap<String, ScriptObject2> loadedModules = new HashMap<>();

    public final Monitor apiProvider;

    public RequireFunction(Monitor apiProvider) {
        super("require");
        this.apiProvider = apiProvider;
    }

    @Override
    public final ScriptValue invoke(ScriptContext evalContext, List list) {
        ArgumentValidator.requireExactly("require", 1, list);
        String asString = ((TypedHolder) evalContext.evaluator).resolveNode(evalContext, (ScriptValue) list.get(0)).asString();
        // Because the cache is checked first, a factory whose result is a ScriptObject2 runs only
        // once per name.
        if (this.loadedModules.containsKey(asString)) {
            return (ScriptValue) loadedModules.get(asString);
        }
        ScriptValue evalValue = ScriptValue.UNDEFINED;
        if (apiProvider.apis.containsKey(asString)) {
            try {
                evalValue = (ScriptValue) apiProvider.apis.get(asString).call();
            } catch (Exception e) {
                Logger3.error("Failed to create API implementation: " + asString);
                return null;
            }
        }
        if (evalValue instanceof ScriptObject2) {
            loadedModules.put(asString, (ScriptObject2) evalValue);
        }

        return evalValue;
    }
}
