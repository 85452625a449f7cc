/*
 * A user-defined script function that keeps parameter names, a copied list of body statements and
 * the scope it was defined in. A call runs the body in a child of that scope. Arguments are
 * resolved in the caller's scope and statements in the new one, and the first ReturnValue ends the
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomFunction extends ScriptFunction {
    public final ArrayList body;
    public final ScriptContext context;
    public final ArrayList paramNames;

    /**
     * Each param is a ScriptValue reduced to its string form. The body is copied, so later changes
     * to the caller's list do not alter the function.
     */
    public CustomFunction(String name, ArrayList params, List body, ScriptContext context) {
        super(name);
        this.paramNames = new ArrayList<>();
        this.context = context;
        if (!params.isEmpty()) {
            for (ScriptValue paramImplement : (ArrayList<ScriptValue>) params) {
                this.paramNames.add(paramImplement.asString());
            }
        }
        this.body = new ArrayList<>(body);
    }

    /**
     * Copy constructor used by copy(): the name and body lists are new, but the defining context
     * is shared with the original.
     */
    public CustomFunction(CustomFunction other) {
        super(other.name);
        this.paramNames = new ArrayList<>(other.paramNames.size());
        this.paramNames.addAll(other.paramNames);
        this.body = new ArrayList<>(other.body.size());
        this.body.addAll(other.body);
        this.context = other.context;
    }

    @Override
    public final ScriptValue copy() {
        return new CustomFunction(this);
    }

    @Override
    public final ScriptValue call(ScriptContext scriptContext, List arguments) {
        // The scope is a child of the defining scope, not of the caller's, so the body sees the
        // variables from where the function was declared.
        ScriptContext context1 = this.context.createChildScope();
        TypedHolder callableImplement = (TypedHolder) context1.evaluator;
        for (int i = 0; i < this.paramNames.size(); i++) {
            // Missing arguments become UNDEFINED and extra arguments are ignored; for example,
            // params (a, b) called with one argument bind b to UNDEFINED.
            if (i < arguments.size()) {
                context1.declare((String) this.paramNames.get(i),
                        ((TypedHolder) scriptContext.evaluator).resolveNode(scriptContext, (ScriptValue) arguments.get(i)));
            } else {
                context1.declare((String) this.paramNames.get(i), ScriptValue.UNDEFINED);
            }
        }
        for (ScriptValue scriptValue : (ArrayList<ScriptValue>) this.body) {
            ScriptValue temp = callableImplement.resolveNode(context1, scriptValue);
            // A repeat signal makes the statement run once more.
            if (temp instanceof RepeatSignal) {
                // There is only one retry: a second RepeatSignal is dropped and the loop moves on.
                temp = callableImplement.resolveNode(context1, scriptValue);
            }
            if (temp instanceof ReturnValue) {
                return ((ReturnValue) temp).value;
            }
        }
        // Reached when no statement yields a ReturnValue, including when the body is empty.
        return ScriptValue.UNDEFINED;
    }
}
