package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArgsFunction extends ScriptObject2 {
    public final ArrayList names;
    public final EvalContext environment;
    public final ArrayList statements;

    @Override
    public final EvalValue invoke(final EvalContext evalContext, final List list) {
        final EvalContext child = this.environment.createChild();
        final EvalValueResolver resolver = (EvalValueResolver) child.resolver;
        for (int i = 0; i < this.names.size(); ++i) {
            if (i < list.size()) {
                child.setVariable((String) this.names.get(i), ((EvalValueResolver) evalContext.resolver).evaluate(evalContext, (EvalValue) list.get(i)));
            } else {
                child.setVariable((String) this.names.get(i), EvalValue.UNDEFINED);
            }
        }
        for (final EvalValue statement : (ArrayList<EvalValue>) this.statements) {
            EvalValue evalValue2 = resolver.evaluate(child, statement);
            // a break signal evaluates the same statement once more
            if (evalValue2 instanceof EvalBreakSignal) {
                evalValue2 = resolver.evaluate(child, statement);
            }
            if (evalValue2 instanceof EvalReturnSignal) {
                return ((EvalReturnSignal) evalValue2).value;
            }
        }
        return EvalValue.UNDEFINED;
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
    public final EvalValue toPrimitive() {
        return new ArgsFunction(this);
    }

    public ArgsFunction(final String s, final ArrayList list, final List list2, final EvalContext environment) {
        super(s);
        this.names = new ArrayList();
        this.environment = environment;
        if (!list.isEmpty()) {
            for (final EvalValue evalValue : (ArrayList<EvalValue>) list) {
                this.names.add(evalValue.getClassName());
            }
        }
        this.statements = new ArrayList(list2);
    }
}
