/*
 * Wraps a boolean as a script value with fixed conversions: true gives 1.0 and "true", false gives
 * 0.0 and "false". Equality and hash follow the wrapped boolean, so any two instances with the
 * same value are equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Represents a boolean evaluation value. */
public final class BooleanValue implements ScriptValue {
  public final boolean value;

  public BooleanValue(Boolean b) {
    // A null Boolean is stored as false.
    value = (b != null) ? b : false;
  }

  @Override
  public final boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (that instanceof BooleanValue) {
      BooleanValue that2 = (BooleanValue) that;
      return value == that2.value;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Boolean.valueOf(value).hashCode();
  }

  @Override
  public final Iterator iterator2() {
    // No iterator: a boolean has nothing to iterate.
    return null;
  }

  @Override
  public final Boolean asBoolean() {
    return Boolean.valueOf(value);
  }

  @Override
  public final ScriptValue invoke(String methodName, ScriptContext context, ArrayList args) {
    // Only toString is callable; any other name throws, e.g. false.foo gives "false.foo is not a
    // function."
    if (!"toString".equals(methodName)) {
      throw new IllegalArgumentException(Boolean.toString(value) + "." + methodName + " is not a function.");
    }
    return new ScriptString(Boolean.toString(value));
  }

  @Override
  public final Double asDouble() {
    return true == value ? 1.0 : 0.0;
  }

  @Override
  public final ScriptValue unwrap() {
    return new BooleanValue(value);
  }

  @Override
  public final String toString() {
    return String.valueOf(value);
  }

  @Override
  public final String asString() {
    return Boolean.toString(value);
  }

}
