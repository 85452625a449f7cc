/*
 * Script objects keep named values, and callMethod dispatches a method call on one of them. A
 * stored name must hold a callable value, which is invoked with the context and arguments.
 * Otherwise the built-in hasOwnProperty is served, and any other name is reported as an error and
 * yields null.
 */
package unnamed;

import java.util.ArrayList;

public interface ScriptObject {

    static ScriptValue callMethod(ScriptObject object, ScriptString methodName, ScriptContext context, ArrayList args) {
        String name = methodName.value;

        if (object.hasFunction(name)) {
            ScriptValue function = object.getFunction(name);
            // A name that exists but holds a non-callable value throws instead of falling through
            // to the built-in.
            if (function instanceof ScriptObject2) {
                return ((ScriptObject2) function).invoke(context, args);
            } else {
                throw new IllegalArgumentException(name + " is not a function");
            }
        }

        if ("hasOwnProperty".equals(name)) {
            // Exactly one argument is required; it is evaluated in the context and turned into a
            // string before the name lookup.
            ArgumentValidator.requireExactly("hasOwnProperty", 1, args);

            ScriptValue key = (ScriptValue) args.get(0);
            String propertyName = ((TypedHolder) context.evaluator).resolveNode(context, key).asString();

            return object.hasFunction(propertyName) ? ScriptValue.TRUE : ScriptValue.FALSE;
        }

        Logger3.reportError(ConcatHelpers.concatTwo("Object has no function ", name));
        return null;
    }

    ScriptValue getFunction(String name);

    void putFunction(String name, ScriptValue obj);

    boolean hasFunction(String name);
}
