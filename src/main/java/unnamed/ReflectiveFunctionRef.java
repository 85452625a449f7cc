/*
 * Callable reference with no bound receiver, built from an owner class, name and descriptor;
 * computeReflected returns the instance itself after checking that ReflectionHolder.factory is
 * set.
 */
package unnamed;

public final class ReflectiveFunctionRef extends PropertyRefBase implements PropertyAccessor, SingleArgFunction {
    public ReflectiveFunctionRef(Class owner, String name, String descriptor) {
        super(CallableDefaults.NO_RECEIVER, owner, name, descriptor, 0);
    }

    public final void invokeTarget() {
        ((ReflectiveFunctionRef) getReflected()).invokeTarget();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object p1) {
        invokeTarget();
        throw null;
    }

    @Override
    public final Object get(Object p1) {
        throw null;
    }

}
