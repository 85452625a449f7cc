/*
 * Shared provider whose constructor wraps one new ProvidedInstance in a ConstantSupplier; get
 * returns that supplier's value, cast back.
 */
package unnamed;

public final class LazyProvider2 implements Provider3 {
    public static final LazyProvider2 INSTANCE = new LazyProvider2();
    public final ConstantSupplier lazy;

    public LazyProvider2() {
        ProvidedInstance instance = new ProvidedInstance();
        this.lazy = new ConstantSupplier(instance);
    }

    @Override
    public final Object get() {
        return (ProvidedInstance) this.lazy.value;
    }
}
