/*
 * Subclass of FunctionReferenceBase whose constructors pass every argument straight through,
 * supplying CallableDefaults.NO_RECEIVER when no receiver is given.
 */
package unnamed;

public abstract class AdaptedFunctionReference extends FunctionReferenceBase {

    public AdaptedFunctionReference(int arity, Class owner, String name, String signature, int flags)
    {
        super(arity, CallableDefaults.NO_RECEIVER, owner, name, signature, flags);
    }

    public AdaptedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags)
    {
        super(arity, receiver, owner, name, signature, flags);
    }
}
