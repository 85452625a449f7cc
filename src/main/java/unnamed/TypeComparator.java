/*
 * Orders script values for sorting: undefined values go last, and the rest compare either by
 * string form or by the sign of a supplied compare function's result.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class TypeComparator implements Comparator<ScriptValue> {

	public final ScriptFunction functions;
	public final ScriptContext context;

	public TypeComparator(ScriptFunction functions, ScriptContext context) {
		this.functions = functions;
		this.context = context;
	}

	@Override
	public final int compare(ScriptValue first, ScriptValue second) {
		if (first instanceof UndefinedValue) {
			// Two undefined values are equal, and an undefined first value sorts after anything
			// defined.
			return second instanceof UndefinedValue ? 0 : 1;
		}

		if (second instanceof UndefinedValue) return -1;

		if (functions == null) {
			// Without a function the order is lexicographic by string form, not numeric.
			return first.asString().compareTo(second.asString());
		}

		ScriptValue result = functions.call(context,  Arrays.asList(first, second));
		// NaN gives 0 and only the sign of the result is used.
		return (int) Math.signum(result.asDouble().doubleValue());
	}
}
