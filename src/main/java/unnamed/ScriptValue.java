/*
 * Defines the value type of a script runtime. It provides shared constants for undefined, null,
 * the continue/break/return control signals, both booleans and the empty string. Every value
 * supports calls by name, unwrapping, Boolean/Double/String conversion and iteration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    UndefinedValue UNDEFINED = new UndefinedValue();
    NullValue NULL = new NullValue();

    ControlValue CONTINUE = new ControlValue("continue");
    ControlValue BREAK = new ControlValue("break");
    ControlValue RETURN = new ControlValue("return");

    BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    ScriptString EMPTY_STRING = new ScriptString("");

    ScriptValue invoke(String name, ScriptContext ctx, ArrayList args);

    ScriptValue unwrap();

    Boolean asBoolean();

    Double asDouble();

    String asString();

    Iterator iterator2();
}
