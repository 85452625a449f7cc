/*
 * A property reference for a synthetic Java property that reports itself as its own reflection
 * object. ensureReflectionSupported resolves the reflected callable; if that is only this object,
 * it throws ReflectionNotFoundError, and otherwise it repeats the check on the result. A synthetic
 * property goes to Logger2.fail instead. invoke never returns a value: after the check, "throw
 * null" raises a NullPointerException.
 */
package unnamed;

public final class SyntheticPropertyReference extends ReflectiveReference2 implements ReflectProperty, ValueFunction {
    public SyntheticPropertyReference(Class owner, String name, String signature) {
        super(ReceiverMarker.NONE, owner, name, signature, 0);
    }

    @Override
    public final ReflectCallable getReflection() {
        ReflectionHelper.factory.getClass();
        return this;
    }

    public final void ensureReflectionSupported() {
        if (!syntheticProperty) {
            ReflectCallable oa = resolveReflected();
            if (oa == this) {
                throw new ReflectionNotFoundError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticPropertyReference) (ReflectProperty) oa).ensureReflectionSupported();
            return;
        }
        Logger2.fail("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }

    @Override
    public final Object invoke(Object receiver) {
        ensureReflectionSupported();
        throw null;
    }
}
