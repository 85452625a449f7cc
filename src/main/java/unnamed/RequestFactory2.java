/*
 * Single-method factory that turns a ScriptValue into a ScriptContext.
 */
package unnamed;

public interface RequestFactory2 {

    ScriptContext create(ScriptValue values);
}
