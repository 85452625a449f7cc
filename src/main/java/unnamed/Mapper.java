/*
 * Single-method contract turning a ScriptValue result into a ScriptContext; usable as a lambda.
 */
package unnamed;

@FunctionalInterface
public interface Mapper {

    ScriptContext map(ScriptValue result);
}
