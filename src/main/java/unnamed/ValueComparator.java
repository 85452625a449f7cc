/*
 * A Comparator for script values that puts every undefined value after all defined ones and treats
 * two undefined values as equal. Defined values are ordered by their string forms when no compare
 * function is given; otherwise the function's numeric result decides.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Compares two EvalValues, using an optional compare function.
 */
public final class ValueComparator implements Comparator {
    public final ScriptContext scope;
    public final ScriptObject2 function;

    public ValueComparator(ScriptObject2 function, ScriptContext scope) {
        this.function = function;
        this.scope = scope;
    }

    @Override
    public final int compare(Object leftObject, Object rightObject) {
        ScriptValue left = (ScriptValue) leftObject;
        ScriptValue right = (ScriptValue) rightObject;
        if (left instanceof UndefinedValue) {
            if (!(right instanceof UndefinedValue)) {
                return 1;
            } else {
                return 0;
            }
        }
        if (right instanceof UndefinedValue) {
            return -1;
        }

        if (function == null) {
            return left.asString().compareTo(right.asString());
        }

        // The function receives a two-element list, left first. A result of -3.5 maps to -1, and
        // NaN, being neither below nor above 0, maps to 0.
        final double value = function.invoke(scope, Arrays.asList(new ScriptValue[]{left, right})).asDouble();
        // The sign of the number decides the order.
        return value < 0 ? -1 : (value > 0 ? 1 : 0);
    }

}
