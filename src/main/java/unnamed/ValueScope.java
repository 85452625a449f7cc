/*
 * Variable scope for a script evaluator. evaluateCall resolves a called name first as a variable
 * holding a ScriptFunction, then as the built-in hasOwnProperty, and otherwise reports an error
 * and returns null.
 */
package unnamed;

import java.util.ArrayList;

public interface ValueScope {
    void setVariable(String name, ScriptValue value);

    ScriptValue getVariable(String name);

    boolean hasVariable(String name);

    static ScriptValue evaluateCall(ValueScope scope, ScriptString call, ScriptContext context, ArrayList args) {
        String functionName = call.value;


        // A variable wins over the built-in, so a variable named hasOwnProperty that isn't a
        // function is reported as an error.
        if (scope.hasVariable(functionName)) {
            ScriptValue func = scope.getVariable(functionName);
            if (!(func instanceof ScriptFunction)) {
                Logger3.reportError(ConcatHelpers.concatTwo(functionName, " is not a function"));
                return null;
            }

            return ((ScriptFunction) func).invoke(context, args);
        } else if ("hasOwnProperty".equals(functionName)) {

            ArgumentValidator.requireExactly("hasOwnProperty", 1, args);
            // The single argument is evaluated first, and its string form is looked up in this
            // scope.
            String propertyName = ((TypedHolder) context.evaluator).resolveNode(context, (ScriptValue) args.get(0)).asString();
            boolean scoped = scope.hasVariable(propertyName);

            if (scoped) {
                return ScriptValue.TRUE;
            } else {
                return ScriptValue.FALSE;
            }

        } else {
            Logger3.reportError(ConcatHelpers.concatTwo("Object has no function ", functionName));
            return null;
        }
    }
}
