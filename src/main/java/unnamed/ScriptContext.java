package unnamed;

import java.util.HashMap;

/**
 * A scope of a running script: the variables declared in it, the scope it is nested in, and the
 * evaluator that resolves nodes. A lookup walks out to the enclosing scopes.
 */
public final class ScriptContext {
    public final ScriptContext parent;
    public final Object evaluator;
    public final HashMap<String, ScriptValue> variables = new HashMap<>();

    public ScriptContext(ScriptContext parent, Object evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public ScriptContext createChildScope() {
        return new ScriptContext(this, evaluator);
    }

    /** Declares name in this scope, hiding any outer variable of the same name. */
    public void declare(String name, ScriptValue value) {
        variables.put(name, value);
    }

    public boolean hasVariable(String name) {
        for (ScriptContext scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                return true;
            }
        }
        return false;
    }

    /** The innermost variable of that name; like a map, null when none is declared. */
    public ScriptValue getVariable(String name) {
        for (ScriptContext scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                return scope.variables.get(name);
            }
        }
        return null;
    }
}
