/*
 * Publishes NullTernaryFunction.INSTANCE as FUNCTION after checkArity(3) runs at class load.
 */
package unnamed;

public abstract class FunctionHolder {
  public static final TripleFunction FUNCTION;

  static {
    NullTernaryFunction function = NullTernaryFunction.INSTANCE;
    ArgbUtils.checkArity(3, function);
    FUNCTION = function;
  }
}
