/*
 * A script function value that keeps parameter names, a captured scope and statement nodes. invoke
 * makes a child scope of the captured environment and binds the parameters there. It then resolves
 * the statements in order until one yields a ReturnValue. unwrap returns a copy with new name and
 * statement lists but the same captured environment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArgsFunction extends ScriptObject2 {
    public final ArrayList names;
    public final ScriptContext environment;
    public final ArrayList statements;

    @Override
    public final ScriptValue invoke(final ScriptContext evalContext, final List list) {
        final ScriptContext child = this.environment.createChildScope();
        final TypedHolder resolver = (TypedHolder) child.evaluator;
        for (int i = 0; i < this.names.size(); ++i) {
            if (i < list.size()) {
                // Arguments are resolved by the caller's evaluator in the caller's context, while
                // the body uses the child's evaluator. Extra arguments are ignored and missing
                // ones become UNDEFINED: with names [a, b] and one argument x, a gets resolved x
                // and b gets UNDEFINED.
                child.declare((String) this.names.get(i), ((TypedHolder) evalContext.evaluator).resolveNode(evalContext, (ScriptValue) list.get(i)));
            } else {
                child.declare((String) this.names.get(i), ScriptValue.UNDEFINED);
            }
        }
        for (final ScriptValue statement : (ArrayList<ScriptValue>) this.statements) {
            ScriptValue evalValue2 = resolver.resolveNode(child, statement);
            // a break signal evaluates the same statement once more
            if (evalValue2 instanceof RepeatSignal) {
                evalValue2 = resolver.resolveNode(child, statement);
            }
            // Only a ReturnValue ends the body early, and its inner value becomes the result;
            // other statement results are discarded.
            if (evalValue2 instanceof ReturnValue) {
                return ((ReturnValue) evalValue2).value;
            }
        }
        return ScriptValue.UNDEFINED;
    }

    public ArgsFunction(final ArgsFunction argsFunction) {
        super(argsFunction.name);
        this.names = new ArrayList(argsFunction.names.size());
        this.names.addAll(argsFunction.names);
        this.statements = new ArrayList(argsFunction.statements.size());
        this.statements.addAll(argsFunction.statements);
        this.environment = argsFunction.environment;
    }

    @Override
    public final ScriptValue unwrap() {
        return new ArgsFunction(this);
    }

    /**
     * s is the function name; each list element's asString becomes a parameter name, and list2 is
     * copied into a new statement list.
     */
    public ArgsFunction(final String s, final ArrayList list, final List list2, final ScriptContext environment) {
        super(s);
        this.names = new ArrayList();
        this.environment = environment;
        if (!list.isEmpty()) {
            for (final ScriptValue evalValue : (ArrayList<ScriptValue>) list) {
                this.names.add(evalValue.asString());
            }
        }
        this.statements = new ArrayList(list2);
    }
}
