/*
 * invoke returns the bound receiver's simple class name. reflect returns this same instance after
 * touching ReflectionHelper.factory, so it throws if factory is null.
 */
package unnamed;

public final class SimpleNameReference extends ReflectiveReference2 implements LazyValue {
    @Override
    public final Object invoke() {
        return boundReceiver.getClass().getSimpleName();
    }

    @Override
    public final ReflectedCallable reflect() {
        ReflectionHelper.factory.getClass();
        return this;
    }

    public SimpleNameReference(Object target, Class owner, String name, String signature, int flags) {
        super(target, owner, name, signature, flags);
    }
}
