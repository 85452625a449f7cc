/*
 * A single-method contract that turns Arguments into a result object.
 */
package unnamed;

public interface Evaluator {

    public Object evaluate(Arguments context);
}
